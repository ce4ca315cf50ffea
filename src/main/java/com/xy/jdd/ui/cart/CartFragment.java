/*
 * Shows the user's shopping cart from the Alibc trade SDK inside an embedded WebView, gated on an
 * Alibc login. onCreateView binds the views, starts a login and routes the Back key through the
 * WebView's history. The login callback decides whether the WebView or the login panel is visible,
 * and a successful login hands the WebView to AlibcUtils with the cart page. A WebChromeClient
 * then watches page titles to swap in an error panel. onDestroyView tears down the SDK and the
 * WebView and clears the field that the callbacks test.
 */
package com.xy.jdd.ui.cart;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.xy.jdd.BaseFragment;
import com.xy.jdd.R;
import com.xy.jdd.eventbus.Event;
import com.xy.jdd.ui.alibc.AlibcUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; after unbind the
     * bound view fields are null.
     */
    Unbinder unbinder;

    @BindView(R.id.shopCart_webview)
    WebView shopCartWebview;
    @BindView(R.id.error_lay)
    LinearLayout errorLayout;
    @BindView(R.id.ali_login_lay)
    LinearLayout aliLoginLayout;
    @BindView(R.id.ali_login_btn)
    Button aliLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        // Binding must come before login and the key listener, since both use shopCartWebview.
        unbinder = ButterKnife.bind(this, view);
        login(shopCartWebview);
        shopCartWebview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {       //设置WebView按键事件，实现返回网页上层而不是退出程序
                // With no page history left the method returns false, so Back falls through to the
                // normal handling instead of being swallowed.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && shopCartWebview.canGoBack()) {   //表示按返回键 时的操作
                    shopCartWebview.goBack();   //后退
                    return true;    //已处理
                }
                return false;
            }
        });

        return view;
    }


    /**
     * 提供给外部调用的登录方法
     */
    public void login(View view) {
        AlibcLogin.getInstance().showLogin(getActivity(), new AlibcLoginCallback() {
            @Override
            public void onSuccess() {
                // Success is the only path that loads the cart page. Failure just swaps in the
                // login layout, whose button calls login again. An answer that comes after
                // onDestroyView is dropped: the next onCreateView logs in again.
                if (shopCartWebview == null) return;
                shopCartWebview.setVisibility(View.VISIBLE);
                aliLoginLayout.setVisibility(View.GONE);
                webviewShow();
            }

            //登录失败
            @Override
            public void onFailure(int code, String msg) {
                if (shopCartWebview == null) return;
                shopCartWebview.setVisibility(View.GONE);
                aliLoginLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void webviewShow() {
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.H5, false);
        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        AlibcMyCartsPage alibcPage = new AlibcMyCartsPage();
        // Any title containing one of the four markers hides the page and shows errorLayout. For
        // example, a title "HTTP 500" hides it, while a later normal title shows the WebView again
        // and hides the panel.
        WebChromeClient mWebChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("无法打开")) {
                    view.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                }
            }

        };
        shopCartWebview.setWebChromeClient(mWebChromeClient);
        // The same chrome client is also passed to AlibcUtils along with the cart page, the show
        // params and the extra parameters.
        AlibcUtils.showAlibcPageWithMyActivity(getActivity(),shopCartWebview,null,mWebChromeClient,alibcPage,alibcShowParams, null, exParams);
    }


    /**
     * As a sticky subscriber it also receives the last sticky Event posted before registration,
     * delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(Event event) {
        event.getCode();
    }

    @Override
    public void onDestroyView() {
        AlibcTradeSDK.destory();
        super.onDestroyView();
        // unbind() clears the bound WebView field, so destroy it first
        shopCartWebview.destroy();
        unbinder.unbind();
        // Nulling the field lets the login callbacks detect a destroyed view.
        shopCartWebview=null;
    }


    @OnClick(R.id.ali_login_btn)
    public void onClick() {
        login(shopCartWebview);
    }
}
