// Stand-in for the Baichuan trade SDK: opens a page's address in the given WebView, or in whatever app views it.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;

import java.util.Map;

public class AlibcTrade {

    public static void show(Activity activity, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient,
                            AlibcBasePage page, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                            Map<String, String> trackParams, AlibcTradeCallback callback) {
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }
        if (webChromeClient != null) {
            webView.setWebChromeClient(webChromeClient);
        }
        // showParams, taokeParams and trackParams are ignored and onTradeSuccess is never called;
        // the real SDK uses them to choose the Taobao app or H5 and to credit the sale.
        webView.loadUrl(page.getUrl());
    }

    public static void show(Activity activity, AlibcBasePage page, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                            Map<String, String> trackParams, AlibcTradeCallback callback) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page.getUrl())));
        } catch (ActivityNotFoundException e) {
            callback.onFailure(-1, "no app to open " + page.getUrl());
        }
    }
}
