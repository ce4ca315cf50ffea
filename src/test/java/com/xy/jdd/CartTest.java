/*
 * Checks the cart tab of MainActivity. With Taobao login accepted, the login layout hides and the
 * WebView loads the cart page URL; an error title swaps in the error layout; a refused login shows
 * a login button that retries; a login answer that arrives after the view is detached is dropped.
 * App start, screens and tab changes report page start and end to MobclickAgent and JAnalytics.
 * AlibcLogin's refuse flag is reset before and after each test.
 */
package com.xy.jdd;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xy.jdd.ui.MainActivity;
import com.xy.jdd.ui.cart.CartFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartTest extends AppTestSupport {
    /**
     * The cart page URL the WebView must load once Taobao login succeeds.
     */
    private static final String CART = "https://h5.m.taobao.com/mlapp/cart.html";

    /**
     * Running both before and after each test keeps a refused login set by one test from reaching
     * the next.
     */
    @Before
    @After
    public void acceptTaobaoLogin() {
        AlibcLogin.setRefuseLogin(false);
    }

    @Test
    public void cartTabSignsInToTaobaoAndShowsTheCart() throws Exception {
        View cart = cartTab();
        WebView web = cart.findViewById(R.id.shopCart_webview);
        assertEquals(CART, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.ali_login_lay).getVisibility());
        assertTrue(AlibcLogin.getInstance().getSession().openId != null);
    }

    @Test
    public void errorTitleShowsErrorLayoutUntilANormalTitleArrives() throws Exception {
        View cart = cartTab();
        WebView web = cart.findViewById(R.id.shopCart_webview);
        // The title is handed straight to the fragment's WebChromeClient, as the fragment would
        // get it from a loaded page.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "404 Not Found");
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.error_lay).getVisibility());
        // A later normal title on its own must bring the WebView back and hide the error layout.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "购物车");
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.error_lay).getVisibility());
    }

    @Test
    public void refusedTaobaoLoginShowsLoginButtonThatRetries() throws Exception {
        AlibcLogin.setRefuseLogin(true);
        View cart = cartTab();
        WebView web = cart.findViewById(R.id.shopCart_webview);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ali_login_lay).getVisibility());
        // While login is refused, no URL is loaded at all.
        assertNull(shadowOf(web).getLastLoadedUrl());
        AlibcLogin.setRefuseLogin(false);
        cart.findViewById(R.id.ali_login_btn).performClick();
        // Idling lets the login answer after the button click reach the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.ali_login_lay).getVisibility());
        assertEquals(CART, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void loginAnswerAfterTheViewIsGoneIsDroppedAndTheNextViewSignsInAgain() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        CartFragment cart = new CartFragment();
        main.changeFragment(cart);
        main.getSupportFragmentManager().executePendingTransactions(); // login asked, not answered
        // Detaching destroys the fragment's view while the login answer is still pending; the idle
        // that follows delivers that answer, which must not touch the gone view.
        main.getSupportFragmentManager().beginTransaction().detach(cart).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Re-attaching builds a new view that asks for login again and loads the cart.
        main.getSupportFragmentManager().beginTransaction().attach(cart).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CART, shadowOf((WebView) cart.getView().findViewById(R.id.shopCart_webview)).getLastLoadedUrl());
    }

    @Test
    public void appStartsAnalyticsAndPushAndScreensAndTabsReportTheirPages() throws Exception {
        // The flags are cleared first to prove that Application.onCreate sets all three.
        UMConfigure.initialised = false;
        JAnalyticsInterface.initialised = false;
        JPushInterface.initialised = false;
        // The application's onCreate is called again by hand to rerun its SDK set-up.
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(UMConfigure.initialised && JAnalyticsInterface.initialised && JPushInterface.initialised);

        MobclickAgent.events.clear();
        JAnalyticsInterface.events.clear();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        String main = MainActivity.class.getName(), home = "com.xy.jdd.ui.home.HomeFragment", cart = CartFragment.class.getName();
        // MainActivity reports start and resume to MobclickAgent, and the home tab, shown first,
        // reports its start.
        assertTrue(MobclickAgent.events.containsAll(Arrays.asList("start:" + main, "resume:" + main, "start:" + home)));
        assertTrue(JAnalyticsInterface.events.containsAll(Arrays.asList("start:" + main, "start:" + home)));
        // Switching tabs ends the home page in JAnalytics and starts the cart page.
        click(c.get(), R.id.tab_cart);
        assertTrue(MobclickAgent.events.contains("start:" + cart));
        assertTrue(JAnalyticsInterface.events.containsAll(Arrays.asList("end:" + home, "start:" + cart)));

        MobclickAgent.events.clear();
        JAnalyticsInterface.events.clear();
        // Pausing ends the activity and, for MobclickAgent, both tab pages, the hidden home tab
        // included.
        c.pause();
        assertTrue(MobclickAgent.events.containsAll(Arrays.asList("end:" + main, "pause:" + main, "end:" + home, "end:" + cart)));
        // the hidden home tab was already reported ended when it was hidden
        assertTrue(JAnalyticsInterface.events.containsAll(Arrays.asList("end:" + main, "end:" + cart)));
        assertFalse(JAnalyticsInterface.events.contains("end:" + home));
    }

    private View cartTab() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tab_cart);
        // Returns the first CartFragment in the manager; the tab click must already have added it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CartFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no cart fragment");
    }
}
