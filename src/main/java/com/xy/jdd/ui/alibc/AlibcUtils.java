/*
 * Static wrappers around AlibcTrade.show for two ways of opening an e-commerce page. One shows it
 * inside a WebView with clients supplied by the caller, the other lets the SDK display the page
 * itself. Every argument passes through unchanged, and both attach a new MyAlibcTradeCallback, so
 * trade failures are logged as warnings and successful results are ignored.
 */
package com.xy.jdd.ui.alibc;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;

import java.util.Map;

public class AlibcUtils {
    private static final String TAG = "AlibcUtils";

    public static void showAlibcPageWithMyActivity(Activity activity, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient, AlibcBasePage alibcPage, AlibcShowParams showParams, AlibcTaokeParams alibcTaokeParams, Map<String, String> trackParams) {
        AlibcTrade.show(activity, webView, webViewClient, webChromeClient, alibcPage, showParams, alibcTaokeParams, trackParams, new MyAlibcTradeCallback());
    }

    public static void showAlibcPageWithTaobao(Activity activity, AlibcBasePage base, AlibcShowParams showParams, AlibcTaokeParams alibcTaokeParams, Map<String, String> trackParams) {
        AlibcTrade.show(activity, base, showParams, alibcTaokeParams, trackParams, new MyAlibcTradeCallback());
    }
}
