// Stand-in for the Baichuan trade SDK's Taobao sign-in: signing in always succeeds (unless a test refuses it) and holds a session until logout.
package com.alibaba.baichuan.android.trade.adapter.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ali.auth.third.login.callback.LogoutCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;

import java.util.UUID;

public class AlibcLogin {
    private static final String TAG = "AlibcLogin";
    private static final AlibcLogin instance = new AlibcLogin();
    private static boolean refuseLogin;

    private final Session session = new Session();

    public static class Session {
        /** null while nobody is signed in */
        public String openId;
    }

    public static AlibcLogin getInstance() {
        return instance;
    }

    /** Test hook: while true, showLogin answers onFailure. */
    public static void setRefuseLogin(boolean refuse) {
        refuseLogin = refuse;
    }

    public Session getSession() {
        return session;
    }

    public void showLogin(Activity activity, final AlibcLoginCallback callback) {
        // No sign-in page is shown: it succeeds with a random openId that is kept across calls
        // until logout, while the real SDK shows the Taobao sign-in, which the user may cancel.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (refuseLogin) {
                    Log.i(TAG, "showLogin: refused");
                    callback.onFailure(-1, "login refused");
                    return;
                }
                if (session.openId == null) {
                    session.openId = UUID.randomUUID().toString();
                }
                Log.i(TAG, "showLogin: " + session.openId);
                callback.onSuccess();
            }
        });
    }

    public void logout(Activity activity, final LogoutCallback callback) {
        session.openId = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }
}
