/*
 * Exercises ListActivity in its modes: type 1 search, 5 category, and 2 to 4 for the signed-in
 * user's coupon, favourite and history lists. It also covers the mine tab buttons that open them.
 * Screens open through list(), which sets the static ListActivity.type before building the
 * activity. waitIdle() takes a stopped spinner to mean no request is pending. Tests on personal
 * lists sign in a new user and store rows on the server over HTTP, so the counts are exact. Event
 * codes are waited on to catch late answers that must be dropped.
 */
package com.xy.jdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xy.jdd.net.manager.LoginHttpManager;
import com.xy.jdd.net.manager.MineHttpManager;
import com.xy.jdd.ui.Login.WeixinAuthLoginActivity;
import com.xy.jdd.ui.MainActivity;
import com.xy.jdd.ui.list.ListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods list tools and my lists, with the paging, price-range and token rules under them. */
public class ListTest extends AppTestSupport {
    /**
     * Class name compared with the component of started intents.
     */
    private static final String LOGIN = WeixinAuthLoginActivity.class.getName();

    @Test
    public void searchListToolsFilterSortSwitchLayoutRefreshAndLoadMore() throws Exception {
        // Search mode with keyword extra; the adapter count of 8 stays the same through the end
        // scroll and refresh below, so the answer is a single page.
        ListActivity a = list(1, "input_keyword", "男").get();
        RecyclerView rows = a.findViewById(R.id.list);
        waitIdle(a);
        assertEquals(8, rows.getAdapter().getItemCount());

        // At the end of a single page no request adds rows; only the no-more footer shows.
        scrollToEnd(rows);
        waitFor(() -> texts(a, R.id.footer_tips).equals(Arrays.asList("没有更多了")));
        assertEquals(8, rows.getAdapter().getItemCount());

        // the pull: what the refresh layout calls when pulled far enough
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // The listener is a private field of SwipeRefreshLayout, so reflection lets onRefresh run
        // without a pull gesture.
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(a.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        waitIdle(a);
        assertEquals(8, rows.getAdapter().getItemCount());
        // After a refresh the footer goes back to the loading text.
        assertEquals(Arrays.asList("正在加载更多..."), texts(a, R.id.footer_tips));

        // The server's order; the coupon-only tool keeps all five, as each has coupon info.
        List<String> dataOrder = Arrays.asList("¥118.00", "¥79.00", "¥99.00", "¥69.90", "¥199.00");
        assertEquals(dataOrder, tool(a, R.id.chosecounpgoods, R.id.good_price));
        assertEquals(5, texts(a, R.id.good_couponinfo).size());
        assertEquals(Arrays.asList("券后¥78.00", "券后¥69.00", "券后¥79.00", "券后¥59.90", "券后¥149.00"), texts(a, R.id.good_newprice));
        // Each tap on the price tool flips the order: ascending first, then descending.
        assertEquals(Arrays.asList("¥69.90", "¥79.00", "¥99.00", "¥118.00", "¥199.00"), tool(a, R.id.price_id, R.id.good_price));
        assertEquals(Arrays.asList("¥199.00", "¥118.00", "¥99.00", "¥79.00", "¥69.90"), tool(a, R.id.price_id, R.id.good_price));
        // The sales tool works the same way, ascending then descending.
        assertEquals(Arrays.asList("销量1600", "销量2600", "销量3800", "销量4500", "销量8800"), tool(a, R.id.sales_id, R.id.good_volume));
        assertEquals(Arrays.asList("销量8800", "销量4500", "销量3800", "销量2600", "销量1600"), tool(a, R.id.sales_id, R.id.good_volume));
        // The comprehensive tool restores the server's order.
        assertEquals(dataOrder, tool(a, R.id.comprehensive, R.id.good_price));

        // The layout button switches to a two-span grid and back to a non-grid manager.
        click(a, R.id.chang_layout);
        assertEquals(2, ((GridLayoutManager) rows.getLayoutManager()).getSpanCount());
        assertEquals(5, texts(a, R.id.good_price).size());
        click(a, R.id.chang_layout);
        assertFalse(rows.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void priceRangeNeedsBothBoundsInOrderThenFiltersCategoryList() throws Exception {
        // Category mode with catid 2 and catname, which becomes the title.
        ListActivity a = list(5, "catid", 2, "catname", "男装").get();
        waitIdle(a);
        assertEquals("男装", ((TextView) a.findViewById(R.id.title_bar_txt)).getText().toString());
        assertEquals(7, texts(a, R.id.good_price).size());
        click(a, R.id.screen_price);

        ((EditText) a.findViewById(R.id.edit_down_price)).setText("100");
        click(a, R.id.sure_dialog_btn);
        // With only the lower bound filled, the empty-range toast shows.
        assertEquals("价格区间不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edit_top_price)).setText("149.5");
        click(a, R.id.sure_dialog_btn);
        // 100 to 149.5 is rejected with the same toast as 100 to 50 below.
        assertEquals("请输入正确的价格区间", ShadowToast.getTextOfLatestToast());
        // Clearing toasts makes the next check see a new toast, not the one just shown.
        ShadowToast.reset();
        ((EditText) a.findViewById(R.id.edit_top_price)).setText("50");
        click(a, R.id.sure_dialog_btn);
        assertEquals("请输入正确的价格区间", ShadowToast.getTextOfLatestToast());
        // A rejected range leaves the seven rows untouched.
        assertEquals(7, texts(a, R.id.good_price).size());

        ((EditText) a.findViewById(R.id.edit_down_price)).setText("70");
        ((EditText) a.findViewById(R.id.edit_top_price)).setText("100");
        click(a, R.id.sure_dialog_btn);
        waitIdle(a);
        // 70 to 100 keeps the three goods priced in that range, in server order.
        assertEquals(Arrays.asList("¥79.00", "¥88.00", "¥99.00"), texts(a, R.id.good_price));
        // the next page keeps the category and the range: nothing more comes
        RecyclerView rows = a.findViewById(R.id.list);
        scrollToEnd(rows);
        waitFor(() -> texts(a, R.id.footer_tips).equals(Arrays.asList("没有更多了")));
        assertEquals(3, texts(a, R.id.good_price).size());
    }

    @Test
    public void mineListsAskForLoginThenOpenCouponFavouriteAndRecordLists() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tab_mine);
        int[] ids = {R.id.mine_coupon, R.id.mine_fav, R.id.mine_record};
        for (int id : ids) {
            click(main, id);
            // Without login each button starts the login screen.
            assertEquals(LOGIN, next(main));
        }
        login();
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            assertEquals(ListActivity.class.getName(), next(main));
            // After login the buttons open ListActivity as types 2, 3 and 4, in button order.
            assertEquals(i + 2, ListActivity.type);
        }
    }

    @Test
    public void myListsShowEmptyLayoutsThenTheUsersRecordsNewestFirstAndPageOnlyForward() throws Exception {
        // A new user, so each list first shows its empty layout and hides the refresh layout.
        newUser();
        int[] empty = {R.id.no_coupon_lay, R.id.no_fav_lay, R.id.no_his_lay};
        for (int i = 0; i < 3; i++) {
            ActivityController<ListActivity> c = list(i + 2);
            View layout = c.get().findViewById(empty[i]);
            waitFor(() -> layout.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, c.get().findViewById(R.id.swipeRefreshLayout).getVisibility());
            // Each screen is destroyed before the next opens, so only one reacts to events.
            c.pause().stop().destroy();
        }
        // Eleven rows per list, goods 1 to 11, one more than the first page holds.
        for (int i = 1; i <= 11; i++) {
            add("addJump", i, "coupon");
            add("addFav", i, "goods");
            add("addHis", i, "goods");
        }
        // Event codes awaited for each list's page-1 answer, paired by index with page1.
        int[] codes = {35, 23, 21};
        MineHttpManager mine = new MineHttpManager();
        Runnable[] page1 = {() -> mine.fetchMyCouponList(1), () -> mine.fetchMyFavouriteList(1), () -> mine.fetchMyBrowseHistoryList(1)};
        EventCodes seen = new EventCodes();
        for (int i = 0; i < 3; i++) {
            ActivityController<ListActivity> c = list(i + 2);
            ListActivity a = c.get();
            RecyclerView rows = a.findViewById(R.id.list);
            waitIdle(a);
            // Page 1 gives ten rows plus footer; the end scroll loads goods 1 for 12, newest
            // (goods 11) first.
            assertEquals(11, rows.getAdapter().getItemCount());
            scrollToEnd(rows);
            waitFor(() -> rows.getAdapter().getItemCount() == 12);
            List<String> names = texts(a, R.id.good_name);
            assertEquals("商品11", names.get(0));
            assertEquals("商品1", names.get(10));
            assertEquals(Arrays.asList("没有更多了"), texts(a, R.id.footer_tips));
            // a late answer for page 1 is dropped, not appended
            seen.codes.clear();
            page1[i].run();
            int code = codes[i];
            waitFor(() -> seen.codes.contains(code));
            // The late page-1 answer leaves the count at 12.
            assertEquals(12, rows.getAdapter().getItemCount());
            c.pause().stop().destroy();
        }
    }

    @Test
    public void deletingAFavouriteReloadsTheListFromPageOne() throws Exception {
        // A new user with eleven favourites, opened in favourite mode (type 3).
        newUser();
        for (int i = 1; i <= 11; i++) {
            add("addFav", i, "goods");
        }
        ListActivity a = list(3).get();
        waitIdle(a);
        RecyclerView rows = a.findViewById(R.id.list);
        assertEquals("商品11", texts(a, R.id.good_name).get(0));
        // Deleting the top row (goods 11) reloads from page 1: ten rows starting at goods 10, with
        // the no-more footer.
        rows.getChildAt(0).findViewById(R.id.fav_delete).performClick();
        waitFor(() -> texts(a, R.id.good_name).size() == 10 && texts(a, R.id.good_name).get(0).equals("商品10"));
        assertEquals(Arrays.asList("没有更多了"), texts(a, R.id.footer_tips));
    }

    @Test
    public void listAnsweredForARejectedOrMissingTokenSendsTheUserToLogin() throws Exception {
        // A rejected token in favourite mode and a missing one in coupon mode both send the user
        // to login and finish the list.
        MyApplication.setXTOKEN("no-such-token");
        ActivityController<ListActivity> c = list(3);
        assertEquals(LOGIN, waitForStarted(c.get()).getComponent().getClassName());
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();

        MyApplication.setXTOKEN(null);
        ListActivity b = list(2).get();
        assertEquals(LOGIN, waitForStarted(b).getComponent().getClassName());
        assertTrue(b.isFinishing());
    }

    /** Starts the list screen in the given mode; extras are key/value pairs (String or int values). */
    private static ActivityController<ListActivity> list(int type, Object... extras) {
        // The mode is a static field, set before the activity is built; it stays set for later
        // screens.
        ListActivity.type = type;
        Bundle b = new Bundle();
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                // Integer values go in as ints, every other value is cast to String.
                b.putInt((String) extras[i], (Integer) extras[i + 1]);
            } else {
                b.putString((String) extras[i], (String) extras[i + 1]);
            }
        }
        return Robolectric.buildActivity(ListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ListActivity.class).putExtras(b)).setup();
    }

    /** Taps a tool, waits for the reload and reads the texts of the views with the id. */
    private static List<String> tool(Activity a, int tool, int id) throws Exception {
        // Taps the tool, waits for the spinner to stop and reads the texts.
        click(a, tool);
        waitIdle(a);
        return texts(a, id);
    }

    /** Waits until the screen has no request pending (its spinner is off). */
    private static void waitIdle(Activity a) throws Exception {
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipeRefreshLayout);
        waitFor(() -> !swipe.isRefreshing());
    }

    /** A new WeChat user (signed in through the WeChat callback), so its lists hold only what the test adds. */
    private static void newUser() throws Exception {
        // Signs in with a random code and waits for the token.
        new LoginHttpManager().oauthLogin("list-" + UUID.randomUUID());
        waitFor(() -> MyApplication.getXTOKEN() != null);
    }

    /** Stores goods i ("商品i") for the user straight on the stand-in server. */
    private static void add(String op, int i, String type) throws Exception {
        // Posts a form to /api/me/ with the user's token; e.g. i 3 stores num_iid 9003 with the
        // given type and price 9.90.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/me/" + op).openConnection();
        c.setRequestProperty("X-token", MyApplication.getXTOKEN());
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("num_iid=" + (9000 + i) + "&title=%E5%95%86%E5%93%81" + i + "&zk_final_price=9.90&type=" + type).getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter reads the whole answer as one token, which must report ret_code 0.
            assertTrue(in.useDelimiter("\\A").next().contains("\"ret_code\":0"));
        }
    }

}
