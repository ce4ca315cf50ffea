// Stand-in for the Taobao sign-in SDK: the answer to a sign-out.
package com.ali.auth.third.login.callback;

public interface LogoutCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
