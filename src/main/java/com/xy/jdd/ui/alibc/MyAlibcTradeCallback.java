/*
 * Receives e-commerce SDK trade results, discarding success results and logging each failure's
 * code and message as a warning.
 */
package com.xy.jdd.ui.alibc;

import android.util.Log;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.TradeResult;

/**
 * 继承AlibcTradeCallback接口，重写onTradeSuccess和onFailure方法，处理交易成功和失败的回调
 */
public class MyAlibcTradeCallback implements AlibcTradeCallback {
    private static final String TAG = "MyAlibcTradeCallback";

    @Override
    public void onTradeSuccess(TradeResult tradeResult) {
        //打开电商组件,用户操作中成功信息回调。tradeResult：成功信息（结果类型：加购，支付；支付结果）
    }

    @Override
    public void onFailure(int code, String msg) {
        //打开电商组件,用户操作中错误信息回调。code：错误码；msg：错误信息
        Log.w(TAG, "onFailure: 电商SDK出错,错误码=" + code + " / 错误消息=" + msg);
    }
}
