// Stand-in for the Taobao sign-in SDK: activity results it would consume (none here).
package com.ali.auth.third.ui.context;

import android.content.Intent;

public class CallbackContext {

    /**
     * Empty here, while the real SDK passes the result on to its pending sign-in.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
