// Stand-in for the LeanCloud Android SDK: keeps the app id and key for the REST queries.
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    static String applicationId;
    static String clientKey;

    public static void initialize(Context context, String applicationId, String clientKey) {
        AVOSCloud.applicationId = applicationId;
        AVOSCloud.clientKey = clientKey;
    }

    /** The server address, from the system property "leancloud.server". */
    static String server() {
        // The real SDK uses LeanCloud's servers; this reads a property and falls back to
        // localhost.
        return System.getProperty("leancloud.server", "http://127.0.0.1:8080");
    }
}
