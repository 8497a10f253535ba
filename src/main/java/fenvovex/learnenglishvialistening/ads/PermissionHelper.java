/*
 * Checks runtime permissions, and asks for external storage read and write access when either of
 * them is missing.
 */
package fenvovex.learnenglishvialistening.ads;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class PermissionHelper {
    /**
     * Returns true below API 23 and when context or permissions is null. Otherwise it returns
     * false as soon as any listed permission is not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= 23 && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * An instance method, unlike hasPermissions, so callers need a PermissionHelper object. The
     * activity's permission-result callback receives request code 1.
     */
    public void requestStoragePermissions(Activity activity) {
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (!hasPermissions(activity, PERMISSIONS_STORAGE)) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 1);
        }
    }
}
