package com.rp.radicalpadel;

import android.graphics.BitmapFactory;
import android.os.Environment;

import com.rp.radicalpadel.lazylist.ImageLoader;
import com.rp.radicalpadel.lazylist.MemoryCache;

/**
 * Static holder for storage paths and a shared in-memory image cache used across the app.
 */
public class Utils {
    public static final String APP_NAME = "com.rp.radicalpadel";

    public static final String STORAGE = "Android/data/"+ APP_NAME + "/";
    public static final String CACHE_IMAGES = "Android/data/"+ APP_NAME + "/cache/";
    /**
     * Resolved once when the class loads, so it reflects the external storage directory at that
     * moment.
     */
    public static final String STORAGE_IMAGES = Environment.getExternalStorageDirectory() + "/Android/data/"+ APP_NAME + "/images/";

    public static MemoryCache memoryCache=new MemoryCache();
    public static ImageLoader imageLoaderContacts;

    // Calc Sample Size in order to change resolution of bitmap obtained for store in disk
    // Return insample size to use for compression.
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Images already within both requested bounds keep a sample size of 1, meaning no
        // downscaling.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height/2;
            final int halfWidth = width/2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight/inSampleSize > reqHeight && halfWidth/inSampleSize > reqWidth) {
                // Doubling keeps the result a power of two; e.g. 4000x3000 with 500x500 requested
                // gives halves 2000x1500, loop stops at 4, decoding at 1000x750.
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
