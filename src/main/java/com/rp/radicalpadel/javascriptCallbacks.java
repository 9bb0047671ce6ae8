package com.rp.radicalpadel;

import android.content.Context;
import android.webkit.JavascriptInterface;

/**
 * Methods here are meant to be called from page script and forward to the owning WebViewActivity.
 */
public class javascriptCallbacks {
    
    Context mContext;
    WebViewActivity webViewActivity;
    
    /** Instantiate the interface and set the context */
    javascriptCallbacks(Context c, WebViewActivity webViewActivity) {
        mContext = c;
        this.webViewActivity = webViewActivity;
    }

    /** Store the user id received from the web page */
    @JavascriptInterface
    public void setUserId(String userId) {
        webViewActivity.guardarIdUsuario(userId);
    }
}
