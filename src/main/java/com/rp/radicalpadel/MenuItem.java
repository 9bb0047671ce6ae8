package com.rp.radicalpadel;

import android.graphics.Bitmap;
import android.text.TextUtils;

/**
 *
 * contiene el título y el índice del elemento del menú.
 */
public class MenuItem implements Comparable<MenuItem>{
    public String tituloPagina;
    public String itemMenu;
    public boolean clickable;
    public String icon;
    public String iconOn;
    public boolean isSubMenu;
    public boolean isHeader;
    public String url;
    public String id;
    public String idPadre;
    public Bitmap bitmap;
    public Bitmap bitmapOn;
    public boolean separator;
    public String parentId;
    public boolean muestraMenu;


    /**
     * Only some fields get defaults here. id, parentId, idPadre, iconOn and both bitmaps start as
     * null.
     */
    public MenuItem(){
        tituloPagina="";
        itemMenu="";
        clickable=false;
        icon="";
        isSubMenu=false;
        isHeader=false;
        url="";
        separator=false;
        muestraMenu=true;
    }

    /**
     * Items with the same parent are ordered by id, compared as strings after left-padding to 4
     * characters, so "7" sorts before "12". Ids longer than 4 characters are compared unpadded.
     * Items of parent "0" come first; items of other parents are ordered by parent id the same way.
     */
    @Override
    public int compareTo(MenuItem o) {
        // TextUtils.equals treats two null parent ids as equal. If only this item's parentId is
        // null, the equals calls below throw.
        if(TextUtils.equals(this.parentId, o.parentId)){
            return MenuItem.padLeft(this.id,"0",4).compareTo(MenuItem.padLeft(o.id,"0",4));
        }
        else if(this.parentId.equals("0")){
            return -1;
        }
        else if(o.parentId.equals("0")){
            return +1;
        }
        return MenuItem.padLeft(this.parentId,"0",4).compareTo(MenuItem.padLeft(o.parentId,"0",4));
    }

    /**
     * A null input throws. Input already at the target length or longer is returned unchanged.
     */
    public static String padLeft(String inputString, String padChar, int length) {
        // padChar is prepended whole, so a padChar longer than one character can overshoot: "7"
        // with "ab" and 4 gives "abab7".
        while (inputString.length() < length) {
            inputString = padChar + inputString;
        }
        return inputString;
    }

}
