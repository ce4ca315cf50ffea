// Stand-in for the Umeng common SDK: keeps and logs its settings.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private static final String TAG = "UMConfigure";

    public static final int DEVICE_TYPE_PHONE = 1;

    public static boolean initialised;
    public static boolean logEnabled;
    public static boolean encryptEnabled;

    public static void init(Context context, int deviceType, String pushSecret) {
        // pushSecret is ignored and nothing is set up, while Umeng's init starts its SDKs.
        initialised = true;
        Log.d(TAG, "init: deviceType=" + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }
}
