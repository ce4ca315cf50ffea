/*
 * Drives the login flows end to end under Robolectric: the WeChat auth callback delivered to
 * WXEntryActivity, account login through LoginHttpManager, and sign-out from SettingsActivity.
 * Each test checks the token and user kept statically on MyApplication and in the "userinfo"
 * shared preferences. Replies come from background HTTP calls, so tests poll with waitFor instead
 * of asserting straight away. An EventCodes created before a call records the posted event codes.
 * Code 1 follows both a good and a wrong password, so only the stored token tells them apart. Code
 * 2 follows a failed request.
 */
package com.xy.jdd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xy.jdd.net.manager.LoginHttpManager;
import com.xy.jdd.ui.Login.WeixinAuthLoginActivity;
import com.xy.jdd.ui.MainActivity;
import com.xy.jdd.ui.mine.NoviceTutorialActivity;
import com.xy.jdd.ui.mine.SettingsActivity;
import com.xy.jdd.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestSupport {

    @Test
    public void wechatCallbackRegistersNewUserStoresLoginAndNextStartRestoresIt() throws Exception {
        // The login screen is started first so the test can see the callback finish it once the
        // reply has been handled.
        WeixinAuthLoginActivity login = start(WeixinAuthLoginActivity.class, null);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // A code made unique by nanoTime is one the server has never seen, so the callback must
        // take the new-user registration path on every run.
        entry.onResp(authResp("wx-new-" + System.nanoTime()));
        assertTrue(entry.isFinishing());
        waitFor(login::isFinishing);
        String token = MyApplication.getXTOKEN();
        String nickname = MyApplication.getUserinfo().getNickname();
        assertNotNull(token);
        // The assertion message carries the nickname, so a failure shows what the registered user
        // was actually called.
        assertTrue(nickname, nickname.startsWith("微信用户"));
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0);
        assertEquals(token, sp.getString("xtoken", null));
        assertEquals(nickname, sp.getString("nickname", null));

        // Clearing the static login and rerunning Application.onCreate proves the values come back
        // from shared preferences and not from memory left over from before.
        MyApplication.setXTOKEN(null);
        MyApplication.setUserinfo(null);
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(token, MyApplication.getXTOKEN());
        assertEquals(nickname, MyApplication.getUserinfo().getNickname());
    }

    @Test
    public void wechatCallbackForAKnownUserSignsInWithoutRegistering() throws Exception {
        WeixinAuthLoginActivity login = start(WeixinAuthLoginActivity.class, null);
        // This fixed code is the one the server already maps to user 1, so the callback signs in
        // instead of registering.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(authResp("wx-code-test"));
        waitFor(login::isFinishing);
        assertNotNull(MyApplication.getXTOKEN());
        assertEquals("1", MyApplication.getUserinfo().getId());
        assertEquals("测试用户", MyApplication.getUserinfo().getNickname());
    }

    @Test
    public void wechatButtonWithoutWeChatToastsAndDisclaimerLinkOpensH5() throws Exception {
        WeixinAuthLoginActivity login = start(WeixinAuthLoginActivity.class, null);
        // With no WeChat client present in the test device, the button only toasts and the login
        // screen stays open.
        click(login, R.id.wx_login);
        assertEquals("请您先安装微信客户端！", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        click(login, R.id.exemption_instruction);
        Intent h5 = waitForStarted(login);
        assertEquals(NoviceTutorialActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals("免责声明", h5.getStringExtra("title"));
        assertEquals(server.baseUrl() + "/h5/help/id/54", h5.getStringExtra("uri"));
    }

    @Test
    public void accountLoginSetsTokenAndUserAndPostsEvent1() throws Exception {
        // Created before the call so that an event posted by a fast reply is not missed.
        EventCodes events = new EventCodes();
        new LoginHttpManager().accountLogin("13800000000", "abc123");
        waitFor(() -> events.codes.contains(1));
        assertNotNull(MyApplication.getXTOKEN());
        assertEquals("小明", MyApplication.getUserinfo().getNickname());
    }

    @Test
    public void accountLoginWithWrongPasswordLeavesNoToken() throws Exception {
        EventCodes events = new EventCodes();
        new LoginHttpManager().accountLogin("13800000000", "wrong");
        // A wrong password still ends in event code 1; only the null token and null user show that
        // the login was refused.
        waitFor(() -> events.codes.contains(1));
        assertNull(MyApplication.getXTOKEN());
        assertNull(MyApplication.getUserinfo());
    }

    @Test
    public void accountLoginPostsThePasswordOutsideTheUrlAndReportsAFailedRequest() throws Exception {
        final List<String> requests = new CopyOnWriteArrayList<>();
        // Port 0 lets the OS pick a free port. Every request is answered with status 500 and no
        // body (length -1) and is recorded as "METHOD URI".
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", ex -> {
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        failing.start();
        try {
            // The app is pointed at the failing server here, and the finally block points it back
            // so later tests reach the usual server.
            MyApplication.setUrlPrefix("http://127.0.0.1:" + failing.getAddress().getPort());
            EventCodes events = new EventCodes();
            new LoginHttpManager().accountLogin("13800000000", "abc123");
            waitFor(() -> events.codes.contains(2));
            // Exactly one request arrives, a POST whose URI has no query string, so the password
            // cannot have been sent in the URL.
            assertEquals("[POST /api/account/login_act]", requests.toString());
            assertNull(MyApplication.getXTOKEN());
        } finally {
            failing.stop(0);
            MyApplication.setUrlPrefix(server.baseUrl());
        }
    }

    @Test
    public void signOutRowShowsOnlyWhenLoggedInAndQuitClearsStoredLoginAndRestartsMain() throws Exception {
        // Before login the sign-out row is hidden.
        assertEquals(View.GONE, start(SettingsActivity.class, null).findViewById(R.id.log_out).getVisibility());
        login();
        SettingsActivity settings = start(SettingsActivity.class, null);
        // The login is written to preferences first, so that emptying them on quit can be
        // observed.
        settings.saveUserinfoInSP(MyApplication.getXTOKEN(), MyApplication.getUserinfo());
        click(settings, R.id.log_out);
        Intent main = waitForStarted(settings);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set so the restarted main screen replaces the old task.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.isFinishing());
        assertNull(MyApplication.getXTOKEN());
        assertNull(MyApplication.getUserinfo());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).getAll().isEmpty());
    }

    /**
     * errCode 0 is the success value, so the entry activity goes on to exchange the code with the
     * server.
     */
    private static SendAuth.Resp authResp(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        return resp;
    }

}
