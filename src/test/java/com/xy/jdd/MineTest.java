/*
 * Covers the Mine tab of MainActivity together with the screens it opens: settings, the H5 help
 * page, the update dialog, feedback, and a demo screen fed by an event. Static MyApplication flags
 * and URLs are set before a screen starts or before a row is clicked, because the screens read
 * them at those moments. Started activities are read back either through waitForStarted or from
 * the shadow's next-started queue. The confirm helper clicks the positive button of the latest
 * alert and drains the main looper. The text helper reads a TextView's text.
 */
package com.xy.jdd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.xy.jdd.eventbus.Event;
import com.xy.jdd.eventbus.EventBusUtils;
import com.xy.jdd.models.CouponGoodBean;
import com.xy.jdd.models.ResultBean;
import com.xy.jdd.ui.Login.WeixinAuthLoginActivity;
import com.xy.jdd.ui.MainActivity;
import com.xy.jdd.ui.goodetail.DetailActivity;
import com.xy.jdd.ui.mine.NoviceTutorialActivity;
import com.xy.jdd.ui.mine.SettingsActivity;
import com.xy.jdd.ui.mine.UpdateDialog;
import com.xy.jdd.ui.mine.UserFeedBackActivity;
import com.xy.jdd.utils.FastJsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestSupport {

    @Test
    public void mineTabShowsNotLoggedInAndGuessGridOpensDetail() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // Without a login the nickname row shows the not-logged-in label.
        click(main, R.id.tab_mine);
        assertEquals("未登录", text(main, R.id.mine_nickname));
        final RecyclerView grid = main.findViewById(R.id.fragment_mine_recommended_list);
        // The recommended grid fills from an HTTP reply, so the test waits for both adapter items
        // and laid-out children before reading the first one.
        waitFor(() -> grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0);
        String title = ((TextView) grid.getChildAt(0).findViewById(R.id.good_name)).getText().toString();
        grid.getChildAt(0).performClick();
        Intent detail = waitForStarted(main);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(title, ((CouponGoodBean) detail.getSerializableExtra("detailinfo")).getTitle());
    }

    @Test
    public void nicknameFollowsLoginOnResumeAndOpensLoginOnlyWhenLoggedOut() throws Exception {
        // The controller is kept so the activity can be paused and resumed after the login below.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        click(main, R.id.tab_mine);
        click(main, R.id.mine_nickname);
        // While logged out, clicking the nickname opens the WeChat login screen.
        assertEquals(WeixinAuthLoginActivity.class.getName(), waitForStarted(main).getComponent().getClassName());
        login();
        // The nickname is refreshed in onResume, so a pause and resume is what makes the new login
        // show.
        c.pause().resume();
        assertEquals("测试用户", text(main, R.id.mine_nickname));
        // Once logged in, the click must start nothing new.
        click(main, R.id.mine_nickname);
        // the latest start is still MainActivity's permission request (no component), no login screen
        assertNull(shadowOf(main).getNextStartedActivity().getComponent());
    }

    @Test
    public void mineShortcutsOpenOrdersMarketSettingsAndFeedback() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tab_mine);
        click(main, R.id.mine_order);
        // Each shortcut starts one activity, read off the queue in order: orders by URL, the
        // market page, settings, then feedback.
        assertEquals("https://h5.m.taobao.com/mlapp/olist.html", shadowOf(main).getNextStartedActivity().getDataString());
        click(main, R.id.five_star);
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.xy.jdd", market.getDataString());
        click(main, R.id.settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.user_feedback);
        assertEquals(UserFeedBackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // no app store on the phone
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(main, R.id.five_star);
        assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noviceGuideOpensH5PageWithTitleAndUrl() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tab_mine);
        click(main, R.id.novice_guide);
        // Starting the page from the captured intent hands it the title and uri extras chosen by
        // the Mine tab.
        NoviceTutorialActivity page = start(NoviceTutorialActivity.class, waitForStarted(main));
        assertEquals("新手指南", text(page, R.id.title_bar_txt));
        assertEquals(server.baseUrl() + "/h5/help/id/4", shadowOf(page.<WebView>findViewById(R.id.noviceTutorial_webview)).getLastLoadedUrl());
    }

    @Test
    public void settingsShowCacheAndVersionClearCacheAndOpenDisclaimer() throws Exception {
        // 12288 bytes is 12 × 1024, shown as "12.0KB"; after clearing, the size reads "0.0Byte"
        // and the file is gone.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[12288]);
        }
        // The flag is set before the screen starts, because the update marker's visibility is
        // decided when settings is shown.
        MyApplication.setIsHasNewVersion(true);
        SettingsActivity settings = start(SettingsActivity.class, null);
        assertEquals("12.0KB", text(settings, R.id.cacheSize));
        assertEquals("1.0.1", text(settings, R.id.version_settings_txt));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.version_settings_txt_update).getVisibility());
        // Clearing happens only after the confirm dialog's positive button is pressed.
        click(settings, R.id.clean_settings);
        confirm();
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0Byte", text(settings, R.id.cacheSize));
        assertFalse(junk.exists());
        click(settings, R.id.mianze_settings);
        Intent disclaimer = waitForStarted(settings);
        assertEquals("免责声明", disclaimer.getStringExtra("title"));
        assertEquals(server.baseUrl() + "/h5/help/id/54", disclaimer.getStringExtra("uri"));
    }

    @Test
    public void settingsTaobaoRowAuthorizesThenRevokesAfterConfirm() throws Exception {
        // A null openId means not authorised when the screen opens.
        AlibcLogin.getInstance().getSession().openId = null;
        SettingsActivity settings = start(SettingsActivity.class, null);
        assertEquals("未授权", text(settings, R.id.ali_login_explain));
        // Authorising needs no confirmation.
        click(settings, R.id.taobao_settings);
        assertEquals("已授权", text(settings, R.id.ali_login_explain));
        // Revoking first shows a confirm dialog; after the positive button, openId is null again.
        click(settings, R.id.taobao_settings);
        confirm();
        assertEquals("淘宝授权已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("未授权", text(settings, R.id.ali_login_explain));
        assertNull(AlibcLogin.getInstance().getSession().openId);
    }

    @Test
    public void versionRowShowsForcedOrAdviceUpdateDialogOnlyWhenFlagged() throws Exception {
        // The URL and message are set first. With no new-version flag, the first click shows no
        // dialog at all.
        MyApplication.setDownUrl(server.baseUrl() + "/download/jdd-1.0.2.apk");
        MyApplication.setUpdateMark("1. 修复已知问题");
        SettingsActivity settings = start(SettingsActivity.class, null);
        click(settings, R.id.version_settings);
        assertNull(ShadowDialog.getLatestDialog());
        MyApplication.setIsHasNewVersion(true);
        // A forced update gives a dialog that cannot be cancelled and has no later button.
        MyApplication.setIsForceUpdate(true);
        click(settings, R.id.version_settings);
        UpdateDialog forced = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(forced.isShowing());
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.updateTHENButton.getVisibility());
        assertEquals("1. 修复已知问题", ((TextView) forced.findViewById(R.id.tv_update_msg)).getText().toString());
        // Clearing the force flag gives a new dialog instance that can be cancelled and shows the
        // later button.
        MyApplication.setIsForceUpdate(false);
        click(settings, R.id.version_settings);
        Dialog advice = ShadowDialog.getLatestDialog();
        assertTrue(advice != forced && advice.isShowing() && shadowOf(advice).isCancelable());
        assertEquals(View.VISIBLE, ((UpdateDialog) advice).updateTHENButton.getVisibility());
    }

    @Test
    public void feedbackCountsCharsAndSubmitToastsAndFinishes() throws Exception {
        login();
        UserFeedBackActivity feedback = start(UserFeedBackActivity.class, null);
        ((EditText) feedback.findViewById(R.id.contentEdit)).setText("很好用，希望券再多些");
        assertEquals("10/200", text(feedback, R.id.editCharLen));
        click(feedback, R.id.sumbitComplain);
        waitFor(feedback::isFinishing);
        assertEquals("反馈提交成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackTheServerRejectsKeepsTheScreen() throws Exception {
        login();
        // The HttpCallBack log count taken before submitting is the baseline; a new entry marks
        // the server's reply.
        final int answered = ShadowLog.getLogsForTag("HttpCallBack").size();
        UserFeedBackActivity feedback = start(UserFeedBackActivity.class, null);
        ((EditText) feedback.findViewById(R.id.contentEdit)).setText("   ");
        click(feedback, R.id.sumbitComplain);
        waitFor(() -> ShadowLog.getLogsForTag("HttpCallBack").size() > answered);
        // Idling lets work posted to the main looper by the reply run before the screen is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(feedback.isFinishing());
        assertEquals("3/200", text(feedback, R.id.editCharLen));
    }

    @Test
    public void demoScreenShowsRetMsgOfAPostedResult() {
        DemoActivity demo = start(DemoActivity.class, null);
        // The JSON is parsed into a ResultBean and posted as a DELETEFAV_SUCCESS event. The
        // assertion right after sendEvent shows the demo screen updates during the post itself.
        ResultBean result = new FastJsonUtil().getResultBean("{\"ret_code\":0,\"ret_msg\":\"删除成功\"}");
        EventBusUtils.sendEvent(new Event<>(EventBusUtils.EventHttpCode.DELETEFAV_SUCCESS, result));
        assertEquals("删除成功", text(demo, R.id.textview1));
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
