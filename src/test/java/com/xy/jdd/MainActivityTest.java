/*
 * Covers MainActivity behaviour: paging, keeping and refreshing the jump list shown by
 * BrowserecordFragment, the double-back exit and the handling of a denied storage permission. The
 * jump-list test adds records through DetailHttpManager.addJump. It then waits until the OkHttp
 * dispatcher behind OkHttpUtils has no calls left, reading its private static client by
 * reflection. FirstPageRows subscribes on the event bus and captures the adapter's row count at
 * the moment a page-1 reply is handled. The exit test installs a SecurityManager that turns
 * System.exit into an exception. pullToRefresh calls the swipe layout's listener directly.
 */
package com.xy.jdd;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.xy.jdd.eventbus.Event;
import com.xy.jdd.eventbus.EventBusUtils;
import com.xy.jdd.eventbus.EventBusUtils.EventHttpCode;
import com.xy.jdd.models.CouponGoodBean;
import com.xy.jdd.models.JumpListRespBean;
import com.xy.jdd.net.manager.DetailHttpManager;
import com.xy.jdd.ui.MainActivity;
import com.xy.jdd.ui.browserecord.BrowserecordFragment;
import com.xy.jdd.ui.goodetail.DetailActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestSupport {

    @Test
    public void jumpListPagesRefreshesAndOpensDetail() throws Exception {
        // Logging in first makes the added jumps belong to the signed-in user, whose list is shown
        // later.
        login();
        // enough jumps of user 1 for a second page (the seed has four)
        String[] ids = {"1001", "1002", "1003", "2001", "2002", "2003", "3001"};
        for (String id : ids) {
            CouponGoodBean bean = new CouponGoodBean();
            bean.setNum_iid(id);
            bean.setTitle("跳转" + id);
            bean.setZk_final_price("9.90");
            new DetailHttpManager().addJump(bean);
        }
        // addJump posts no event: wait until the http stand-in's client has no call left
        Field client = OkHttpUtils.class.getDeclaredField("client");
        client.setAccessible(true);
        final Dispatcher http = ((OkHttpClient) client.get(null)).dispatcher();
        waitFor(() -> http.runningCallsCount() + http.queuedCallsCount() == 0);

        MainActivity main = start(MainActivity.class, null);
        BrowserecordFragment jumps = new BrowserecordFragment();
        // the list loads its next page by itself once it rests at its end, so the rows are
        // counted as the first page's reply is handled
        FirstPageRows first = new FirstPageRows(jumps);
        main.changeFragment(jumps);
        waitFor(() -> first.rows >= 0);
        // The count taken when page 1 is handled is 10 + 1; page 2 has not been appended yet at
        // that moment.
        assertEquals(10 + 1, first.rows);
        final RecyclerView list = jumps.getView().findViewById(R.id.list);
        // Rows exist only after the RecyclerView has laid out, so the test waits for a holder at
        // position 0.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        String newest = ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.good_name)).getText().toString();
        assertTrue(newest, newest.startsWith("跳转"));

        // Scrolling to the end and letting the main looper run for two seconds lets the smooth
        // scroll settle at the end of the list, which triggers the next page load.
        list.smoothScrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> list.getAdapter().getItemCount() > 10 + 1);

        // a recreated view keeps every page loaded, not only the last one
        int loaded = list.getAdapter().getItemCount();
        // Detaching and reattaching with commitNow destroys and recreates the fragment's view
        // synchronously; the new list must show every page loaded so far.
        main.getSupportFragmentManager().beginTransaction().detach(jumps).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(jumps).commitNow();
        final RecyclerView shown = jumps.getView().findViewById(R.id.list);
        assertEquals(loaded, shown.getAdapter().getItemCount());

        // no page request is left out, so the refresh's reply is the next one
        waitFor(() -> http.runningCallsCount() + http.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh subscriber is needed because the first one unregistered after its page-1 reply.
        FirstPageRows refreshed = new FirstPageRows(jumps);
        pullToRefresh(jumps.getView().findViewById(R.id.swipeRefreshLayout));
        waitFor(() -> refreshed.rows >= 0);
        assertEquals(10 + 1, refreshed.rows); // page 1 again, not appended
        shown.scrollToPosition(0);
        waitFor(() -> shown.findViewHolderForAdapterPosition(0) != null);
        // Clicking the first row's item_lay opens DetailActivity with that row's bean under
        // "detailinfo", so its title must match the newest row seen earlier.
        shown.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_lay).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(newest, ((CouponGoodBean) detail.getSerializableExtra("detailinfo")).getTitle());
    }

    @Test
    public void backShowsToastAndSecondBackWithinTwoSecondsExits() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // Resetting toasts makes the final shownToastCount count only this test's toasts.
        ShadowToast.reset();
        back(main);
        assertEquals("再按一次退出领券购物", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The previous manager is kept and restored in finally. The no-op checkPermission
        // overrides allow everything else, including putting the old manager back.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing from checkExit stops the JVM exit and carries the status, so the test
                // can assert that exit was called with 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            back(main);
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
        // Only the first back toasted; the second exited directly.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void deniedStoragePermissionOffersAppSettings() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // The storage request is made by the activity on start with request code 10000.
        assertEquals(10000, shadowOf(main).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        shadowOf(main).clearNextStartedActivities(); // the system's permission request
        int ok = PackageManager.PERMISSION_GRANTED, no = PackageManager.PERMISSION_DENIED;

        // All granted shows no dialog. A result under another request code is ignored even when
        // everything is denied.
        main.onRequestPermissionsResult(10000, asked, new int[]{ok, ok});
        main.onRequestPermissionsResult(1, asked, new int[]{no, no});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A single denial among the results under code 10000 is enough to show the dialog.
        main.onRequestPermissionsResult(10000, asked, new int[]{ok, no});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The positive button opens the system app-details settings for this app's own package.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    private static void back(MainActivity main) {
        // Only a key-down event is dispatched; it alone triggers the back handling checked here.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** The jump list's row count right after the fragment has handled a reply for page 1. */
    public static class FirstPageRows {
        /**
         * The row count stays -1 until a page-1 reply has been handled; waitFor polls it through
         * the volatile field.
         */
        private final BrowserecordFragment jumps;
        volatile int rows = -1;

        FirstPageRows(BrowserecordFragment jumps) {
            this.jumps = jumps;
            EventBusUtils.register(this);
        }

        /**
         * Priority -1 is below the default 0, so this subscriber runs after default-priority
         * subscribers have handled the same event.
         */
        @Subscribe(priority = -1)
        public void on(Event event) {
            if (event.getCode() == EventHttpCode.FETCHJUMPLIST_SUCCESS
                    && ((JumpListRespBean) event.getData()).getPagingBean().getIndex() == 1) {
                rows = ((RecyclerView) jumps.getView().findViewById(R.id.list)).getAdapter().getItemCount();
                // Unregistering after the first match keeps each instance to a single reading;
                // later replies leave it alone.
                EventBusUtils.unregister(this);
            }
        }
    }

    /**
     * What the pull gesture ends in: SwipeRefreshLayout calls its listener when the spinner's view
     * animation ends, which Robolectric never reports to the view.
     */
    private static void pullToRefresh(SwipeRefreshLayout refresh) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }
}
