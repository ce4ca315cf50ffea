// Stand-in for the JiGuang analytics SDK: records the page events it is told ("start:<page>", "end:<page>").
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class JAnalyticsInterface {
    private static final String TAG = "JAnalyticsInterface";

    public static boolean initialised;
    public static boolean debugMode;
    public static final List<String> events = new ArrayList<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialised = true;
        Log.d(TAG, "init");
    }

    public static void onPageStart(Context context, String pageName) {
        // Pages go only to this list and the log, while JiGuang's SDK reports them to its service.
        events.add("start:" + pageName);
        Log.d(TAG, "start:" + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        events.add("end:" + pageName);
        Log.d(TAG, "end:" + pageName);
    }
}
