/*
 * Deletes the app's stored files. cleanCache removes the cache directory, and clearApplicationData
 * removes every entry in that directory's parent. Both rely on deleteDir, which removes a tree
 * depth-first.
 */
package com.rp.radicalpadel.clases;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class CleanFilesApp {

    static final String LOGTAG = "CleanFilesApp";


    public static void cleanCache(Context context) {
        try{
            File file1 = context.getCacheDir(); // Caché
            if (file1!=null&&file1.isDirectory()) {
                // The outcome is only logged; callers get no indication of whether the deletion
                // succeeded.
                if (deleteDir(file1))
                    Log.i(LOGTAG+"_method_cleanCache","Caché eliminada");
                else
                    Log.i(LOGTAG+"_method_cleanCache","ERROR: Caché NO eliminada");
            }
        } catch (Exception e){
            Log.i(LOGTAG+"_method_cleanCache","ERROR: Caché NO eliminada " + e.toString());
        }
    }

    public static void clearApplicationData(Context context) {

        File cacheDirectory = context.getCacheDir(); // Caché
        // The cache directory's parent is the app's own data directory, so this loop removes the
        // cache along with every other entry beside it.
        File applicationDirectory = new File(cacheDirectory.getParent());
        if (applicationDirectory.exists()) {
            String[] fileNames = applicationDirectory.list();
            for (String fileName : fileNames) {

                if (deleteDir(new File(applicationDirectory, fileName)))
                    Log.i(LOGTAG+"_method_cleanApplicationData","Datos eliminados");
                else
                    Log.i(LOGTAG+"_method_cleanApplicationData","ERROR: Datos NO eliminados");

            }
        }
    }

    /**
     * Deletes children before the directory itself, because File.delete fails on a non-empty
     * directory. It stops at the first failure and returns false, leaving later entries in place.
     */
    public static boolean deleteDir(File dir) {
        if (dir!=null&&dir.isDirectory()) {
            String[] children = dir.list();
            for (int i=0;i < children.length;i++) {
                boolean success = deleteDir(new File(dir , children[i]));
                if(!success)
                    return false; // false == error
            }
        }
        // A plain file skips the loop and is deleted directly.
        return dir.delete(); // Elemino directorios y ficheros
    }

}
