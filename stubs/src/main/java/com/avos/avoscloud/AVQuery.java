// Stand-in for the LeanCloud Android SDK: a class query sent as a REST GET to <leancloud.server>/1.1/classes/<className>.
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AVQuery<T extends AVObject> {
    private static final OkHttpClient client = new OkHttpClient();

    private final String className;
    private String order;
    private String include;

    public AVQuery(String className) {
        this.className = className;
    }

    public AVQuery<T> orderByDescending(String key) {
        order = "-" + key;
        return this;
    }

    public AVQuery<T> include(String key) {
        // Keeps only the last key, while LeanCloud's include adds each key to those it sends.
        include = key;
        return this;
    }

    public void findInBackground(final FindCallback<T> callback) {
        HttpUrl base = HttpUrl.parse(AVOSCloud.server() + "/1.1/classes/" + className);
        if (base == null) {
            deliver(callback, null, new AVException("bad server address: " + AVOSCloud.server(), null));
            return;
        }
        HttpUrl.Builder url = base.newBuilder();
        if (order != null) {
            url.addQueryParameter("order", order);
        }
        if (include != null) {
            url.addQueryParameter("include", include);
        }
        Request.Builder request = new Request.Builder().url(url.build());
        if (AVOSCloud.applicationId != null) {
            request.header("X-LC-Id", AVOSCloud.applicationId);
        }
        if (AVOSCloud.clientKey != null) {
            request.header("X-LC-Key", AVOSCloud.clientKey);
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, new AVException(e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        deliver(callback, null, new AVException("HTTP " + response.code() + ": " + body, null));
                        return;
                    }
                    JSONArray results = new JSONObject(body).getJSONArray("results");
                    List<T> list = new ArrayList<>();
                    for (int i = 0; i < results.length(); i++) {
                        list.add(toObject(results.getJSONObject(i)));
                    }
                    deliver(callback, list, null);
                } catch (Exception e) {
                    deliver(callback, null, new AVException(e.getMessage(), e));
                } finally {
                    response.close();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private T toObject(JSONObject json) {
        // Always a plain AVObject, while the real query builds the subclass registered for the
        // class.
        return (T) new AVObject(json);
    }

    private void deliver(final FindCallback<T> callback, final List<T> list, final AVException e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.done(list, e);
            }
        });
    }
}
