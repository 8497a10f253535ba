/*
 * Reports external storage state: readable when it is mounted read-write or read-only, and
 * writable only when it is fully mounted.
 */
package fenvovex.learnenglishvialistening.ads;

import android.os.Environment;

public class StorageChecker {
    public static boolean isStorageMounted() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static boolean isStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
