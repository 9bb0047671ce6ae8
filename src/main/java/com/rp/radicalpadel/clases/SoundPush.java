package com.rp.radicalpadel.clases;

import android.net.Uri;

/**
 * A notification sound: the name shown to the user and the Uri that plays it.
 */
public class SoundPush {

    /**
     * Both fields are fixed at construction, so a different sound needs a new SoundPush.
     */
    private final String name;
    private final Uri uri;

    public SoundPush(String name, Uri uri) {
        this.name = name;
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    public Uri getUri() {
        return uri;
    }
}
