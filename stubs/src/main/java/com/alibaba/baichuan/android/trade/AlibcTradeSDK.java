// Stand-in for the Baichuan trade SDK: set-up always succeeds, reported on the main thread.
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {

    public static void asyncInit(Application application, final AlibcTradeInitCallback callback) {
        // Always succeeds and does no set-up, while the real one can fail.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static void destory() {
    }
}
