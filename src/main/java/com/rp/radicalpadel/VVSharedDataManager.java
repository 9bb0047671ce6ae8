/*
 * Keeps one eagerly created, process-wide instance whose string-keyed map lets any code pass
 * objects to other code; a later setData with the same key replaces the earlier value.
 */
package com.rp.radicalpadel;

import java.util.HashMap;
import java.util.Map;

public class VVSharedDataManager {

    //Singleton class
    private static VVSharedDataManager ourInstance = new VVSharedDataManager();

    public static VVSharedDataManager getInstance() {
        return ourInstance;
    }

    private Map<String, Object> map = new HashMap<String, Object>();


    private VVSharedDataManager() {

    }

    public void setData (String key  , Object val){
        map.put(key , val);
    }

    public <T> T getData(String key){
        Object val = map.get(key);
        // The cast is unchecked, so a wrong expected type fails only where the caller uses the
        // result, as a ClassCastException.
        return (T) val;
    }

}
