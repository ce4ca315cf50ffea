/*
 * Checks and requests the two external storage permissions as a pair.
 */
package com.xy.jdd.ui.download;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class AndroidPermissionUtils {

    private static String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Returns true only when every permission in the array is granted; the loop stops at the first
     * one that is not.
     */
    public static boolean hasAndroidPermission(Context context) {
        boolean permissionAccepted = true;
        for (String permission : permissions) {
            int permissionCheck = ContextCompat.checkSelfPermission(context, permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                permissionAccepted = false;
                break;
            }
        }
        return permissionAccepted;
    }

    /**
     * Below Android M nothing is requested. Otherwise the answer arrives later in the activity's
     * permission result callback under the given request code.
     */
    public static void requestAndroidPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
