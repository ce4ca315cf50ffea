/*
 * StringCallback base whose handlers only log: errors as a fixed message without the exception,
 * and responses with the full body. Subclasses override either handler and may call super to keep
 * the logging.
 */
package com.xy.jdd.net;

import android.util.Log;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public abstract class HttpCallBack extends StringCallback {

    private static final String TAG = "HttpCallBack";

    @Override
    public void onError(Call call, Exception e, int id) {

        Log.i(TAG, "onError: ");
    }

    @Override
    public void onResponse(String response, int id) {

        Log.i(TAG, "onResponse: " + response);
    }
}
