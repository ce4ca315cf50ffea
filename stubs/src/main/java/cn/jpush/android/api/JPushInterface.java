// Stand-in for the JiGuang push SDK: keeps and logs its settings.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    public static boolean initialised;
    public static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        // Only sets a flag; the real init starts the push service.
        initialised = true;
        Log.d(TAG, "init");
    }
}
