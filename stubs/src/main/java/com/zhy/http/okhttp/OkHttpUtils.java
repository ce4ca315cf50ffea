// Stand-in for the OkHttpUtils wrapper library: get/post builders over OkHttp, answers delivered on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static OkHttpClient client;

    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static Builder get() {
        return new Builder(false);
    }

    public static Builder post() {
        return new Builder(true);
    }

    private static OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static class Builder {
        private final boolean isPost;
        private String url;
        private Map<String, String> headers;
        private Map<String, String> params;

        Builder(boolean isPost) {
            this.isPost = isPost;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(this);
        }
    }

    public static class RequestCall {
        private final Builder b;

        RequestCall(Builder b) {
            this.b = b;
        }

        /**
         * Only onError or onResponse is ever called, once and on the main thread; the library's
         * callbacks also get onBefore, inProgress and onAfter, which this stub neither has nor
         * calls.
         */
        public void execute(final StringCallback callback) {
            Request request;
            try {
                request = toRequest();
            } catch (IllegalArgumentException e) {
                // e.g. a url without scheme: reported like a failed request
                fail(callback, null, e);
                return;
            }
            client().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    fail(callback, call, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        final String body = response.body().string();
                        if (!response.isSuccessful()) {
                            fail(callback, call, new IOException("HTTP " + response.code() + ": " + body));
                            return;
                        }
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // The id is always 0 here; the library passes the id set on the
                                // builder, and this stub's Builder has no id method.
                                callback.onResponse(body, 0);
                            }
                        });
                    } catch (IOException e) {
                        fail(callback, call, e);
                    } finally {
                        response.close();
                    }
                }
            });
        }

        private Request toRequest() {
            Request.Builder rb = new Request.Builder().url(b.url);
            if (b.headers != null) {
                for (Map.Entry<String, String> h : b.headers.entrySet()) {
                    // the form body brings its own content type
                    if (b.isPost && "Content-Type".equalsIgnoreCase(h.getKey())) {
                        continue;
                    }
                    rb.header(h.getKey(), h.getValue());
                }
            }
            // A get request never sends the params: the library's GET builder appends them to the
            // url as a query string, but this stub drops them.
            if (b.isPost) {
                FormBody.Builder form = new FormBody.Builder();
                if (b.params != null) {
                    for (Map.Entry<String, String> p : b.params.entrySet()) {
                        form.add(p.getKey(), p.getValue());
                    }
                }
                rb.post(form.build());
            }
            return rb.build();
        }

        private static void fail(final StringCallback callback, final Call call, final Exception e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(call, e, 0);
                }
            });
        }
    }
}
