// Stand-in for the Umeng analytics SDK: records the events it is told ("resume:<class>", "pause:<class>", "start:<page>", "end:<page>").
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static final List<String> events = new ArrayList<>();

    /**
     * Events go only to this list and the log, while Umeng's agent reports them to its service.
     */
    private static void record(String event) {
        events.add(event);
        Log.d(TAG, event);
    }

    public static void onResume(Context context) {
        record("resume:" + context.getClass().getName());
    }

    public static void onPause(Context context) {
        record("pause:" + context.getClass().getName());
    }

    public static void onPageStart(String pageName) {
        record("start:" + pageName);
    }

    public static void onPageEnd(String pageName) {
        record("end:" + pageName);
    }
}
