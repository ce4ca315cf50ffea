// Stand-in for the Baichuan trade SDK: the answer to a Taobao sign-in.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcLoginCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
