/*
 * Drives the start guide, the home tab of MainActivity and the lists it opens, using the test
 * server's categories, banner, union list and coupon goods. loadedMain() waits until the goods,
 * union and banner views are filled, and every check starts from that state. Helpers read
 * RecyclerView adapters directly. They idle the main looper before looking up view holders or
 * sizes, so pending layout is applied first. ListActivity.type is static and set by the tapped
 * item, so tests that check it reset it first, or a value left from an earlier test could pass.
 */
package com.xy.jdd;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xy.jdd.eventbus.Event;
import com.xy.jdd.eventbus.EventBusUtils;
import com.xy.jdd.models.UatmBean;
import com.xy.jdd.models.UatmListRespBean;
import com.xy.jdd.ui.MainActivity;
import com.xy.jdd.ui.classify.ClassificationFragment;
import com.xy.jdd.ui.home.HomeFragment;
import com.xy.jdd.ui.list.ListActivity;
import com.xy.jdd.ui.start.StartPageActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestSupport {

    @Test
    public void guideOpensMainAndFinishes() throws Exception {
        // No intent is passed, so the guide starts as on a first launch.
        StartPageActivity guide = start(StartPageActivity.class, null);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.start_page_guide).getVisibility());
        click(guide, R.id.start_page_enter);
        assertEquals(MainActivity.class.getName(), waitForStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void homeTabShowsCategoryTabsBannerUnionsAndCouponGoods() throws Exception {
        MainActivity main = loadedMain();
        TabLayout tabs = main.findViewById(R.id.tabs);
        // Seven category tabs, with the recommended tab first and selected.
        assertEquals(7, tabs.getTabCount());
        assertEquals("推荐精品", tabs.getTabAt(0).getText());
        assertEquals("女装", tabs.getTabAt(1).getText());
        assertEquals(0, tabs.getSelectedTabPosition());
        // Three banner pages and three union entries come from the server's home data.
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.banner)).getChildCount());
        assertEquals(3, count(main, R.id.uatmlist_lay));
        assertEquals(10 + 1, count(main, R.id.goodslist_lay)); // first page of 26 coupon goods + footer
        View first = row(main, R.id.goodslist_lay, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.couponinfo_lay).getVisibility());
    }

    @Test
    public void loadMoreAtScrollBottomStopsAtTotalResults() throws Exception {
        final MainActivity main = loadedMain();
        // Each scroll to the bottom loads one more page of ten: 10, then 20, then the last 6 for
        // 26, always plus the footer row.
        scrollToBottom(main);
        waitFor(() -> count(main, R.id.goodslist_lay) == 20 + 1);
        scrollToBottom(main);
        waitFor(() -> count(main, R.id.goodslist_lay) == 26 + 1);
        // After the last page arrives, the footer still shows the loading text; the end is marked
        // only on the next scroll.
        assertEquals("正在加载更多...", footer(main));
        // all 26 are shown: the bottom now only marks the end, synchronously, with no request
        scrollToBottom(main);
        assertEquals("没有更多了", footer(main));
    }

    @Test
    public void pickingCategoryTabLoadsItsGoodsAndChildrenAndHidesBannerAndUnions() throws Exception {
        final MainActivity main = loadedMain();
        // Category tab 1 loads its own five goods and three child categories, and hides the banner
        // and union list.
        tapTab(main, 1);
        waitFor(() -> count(main, R.id.goodslist_lay) == 5 + 1 && childCats(main).getAdapter().getItemCount() == 3);
        assertEquals("夏季碎花雪纺连衣裙女中长款", ((TextView) row(main, R.id.goodslist_lay, 0).findViewById(R.id.good_name)).getText());
        assertEquals(View.GONE, main.findViewById(R.id.banner).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.uatmlist_lay).getVisibility());

        // Going back to tab 0 restores ten goods and the home-only views, and clears the child
        // categories.
        tapTab(main, 0);
        waitFor(() -> count(main, R.id.goodslist_lay) == 10 + 1);
        assertEquals(0, childCats(main).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.uatmlist_lay).getVisibility());
    }

    @Test
    public void horizontalFlingBelowY750SwitchesTabs() throws Exception {
        final MainActivity main = loadedMain();
        TabLayout tabs = main.findViewById(R.id.tabs);
        // At y 300 a fling does nothing; at y 800 a right-to-left fling moves to the next tab and
        // left-to-right moves back, each loading that tab's goods.
        fling(main, 400, 100, 300);
        assertEquals(0, tabs.getSelectedTabPosition());
        fling(main, 400, 100, 800);
        assertEquals(1, tabs.getSelectedTabPosition());
        waitFor(() -> count(main, R.id.goodslist_lay) == 5 + 1);
        fling(main, 100, 400, 800);
        assertEquals(0, tabs.getSelectedTabPosition());
        waitFor(() -> count(main, R.id.goodslist_lay) == 10 + 1);

        // a recreated home view leaves one touch listener behind it, not two, and still swipes
        HomeFragment home = fragment(main, HomeFragment.class);
        // Detaching and attaching recreates HomeFragment's view, which must not leave a second
        // listener in MainActivity's onTouchListeners.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(main, "onTouchListeners")).size());
        fling(main, 400, 100, 800);
        assertEquals(1, ((TabLayout) main.findViewById(R.id.tabs)).getSelectedTabPosition());
    }

    @Test
    public void bannerClickOpensItsUrlThroughBaichuan() throws Exception {
        MainActivity main = loadedMain();
        // A banner click starts an ACTION_VIEW intent for the server URL of that banner.
        main.findViewById(R.id.banner).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.baseUrl() + "/item/1001", view.getDataString());
    }

    @Test
    public void unionItemOpensItsGoodsListWithPaging() throws Exception {
        // Reset first, so the check against 6 proves the union click set it.
        ListActivity.type = 0;
        MainActivity main = loadedMain();
        // The third union entry opens ListActivity in type 6, with its favorites id in the favId
        // extra.
        row(main, R.id.uatmlist_lay, 2).findViewById(R.id.fg_home_list_uatmitem_linearlay).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, ListActivity.type);
        assertEquals("19003", next.getStringExtra("favId"));

        final ListActivity list = start(ListActivity.class, next);
        assertEquals("品质好物", ((TextView) list.findViewById(R.id.title_bar_txt)).getText().toString());
        // The first page shows ten goods plus footer; scrolling to the end adds the last two, for
        // 12 plus footer.
        waitFor(() -> count(list, R.id.list) == 10 + 1);
        scrollToEnd(list.findViewById(R.id.list));
        waitFor(() -> count(list, R.id.list) == 12 + 1);
    }

    @Test
    public void childCategoryOpensCategoryListFromHomeAndFromClassifyTab() throws Exception {
        // Reset first, so the check against 5 proves the child category click set it.
        ListActivity.type = 0;
        final MainActivity main = loadedMain();
        tapTab(main, 1);
        // The wait also needs a laid-out holder at position 0, because the click goes to its item
        // view.
        waitFor(() -> childCats(main).getAdapter().getItemCount() == 3 && childCats(main).findViewHolderForAdapterPosition(0) != null);
        childCats(main).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, ListActivity.type);
        assertEquals(101, next.getIntExtra("catid", 0));
        assertEquals("连衣裙", next.getStringExtra("catname"));

        ListActivity.type = 0;
        // tab_browseRecord shows the ClassificationFragment, whose child category list opens the
        // same list type with its own catid.
        click(main, R.id.tab_browseRecord);
        final RecyclerView classify = fragment(main, ClassificationFragment.class).getView().findViewById(R.id.childcatlist);
        waitFor(() -> classify.getAdapter().getItemCount() == 3 && classify.findViewHolderForAdapterPosition(1) != null);
        classify.findViewHolderForAdapterPosition(1).itemView.performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(5, ListActivity.type);
        assertEquals(102, next.getIntExtra("catid", 0));

        final ListActivity list = start(ListActivity.class, next);
        assertEquals("T恤", ((TextView) list.findViewById(R.id.title_bar_txt)).getText().toString());
        // The T-shirt category holds three goods, shown plus the footer.
        waitFor(() -> count(list, R.id.list) == 3 + 1);
    }

    @Test
    public void unionListShowsAtMostFour() throws Exception {
        MainActivity main = loadedMain();
        UatmListRespBean six = new UatmListRespBean();
        List<UatmBean> beans = new ArrayList<>();
        // Six unions with ids 29001 to 29006 and names U1 to U6, more than the home view shows.
        for (int i = 1; i <= 6; i++) {
            UatmBean b = new UatmBean();
            b.setFavorites_id("2900" + i);
            b.setName("U" + i);
            beans.add(b);
        }
        six.setRet_data(beans);
        // Sent as event code 5 over EventBus; MainActivity must cut the list to four.
        EventBusUtils.sendEvent(new Event<>(5, six));
        // Idling the main looper runs anything the event posted before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, count(main, R.id.uatmlist_lay));

        six.setRet_data(new ArrayList<UatmBean>());
        // Called directly with an empty list; the test passes if no exception is thrown.
        main.onEvent(new Event<>(5, six)); // an empty union list is no index error
    }

    private MainActivity loadedMain() throws Exception {
        // Ready only when goods show more than the footer row and the union list and banner have
        // content.
        final MainActivity main = start(MainActivity.class, null);
        waitFor(() -> count(main, R.id.goodslist_lay) > 1 && count(main, R.id.uatmlist_lay) > 0
                && ((ViewGroup) main.findViewById(R.id.banner)).getChildCount() > 0);
        return main;
    }

    private static int count(android.app.Activity a, int id) {
        // The count includes the footer row for the goods and list views.
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    private static View row(android.app.Activity a, int id, int position) {
        // Idling first applies pending layout, so the holder exists; a position that is not laid
        // out gives a NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) a.findViewById(id)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView childCats(MainActivity main) {
        // Searched inside the home scroll view because ClassificationFragment also has a view with
        // the childcatlist id.
        return main.findViewById(R.id.nestedScrollView).findViewById(R.id.childcatlist);
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails the test when MainActivity holds no fragment of the type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void tapTab(MainActivity main, int index) {
        TabLayout tabs = main.findViewById(R.id.tabs);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
    }

    private static void scrollToBottom(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        NestedScrollView v = main.findViewById(R.id.nestedScrollView);
        // Scrolls so the content's bottom meets the viewport's bottom, e.g. content 3000 and
        // viewport 1200 give scrollTo(0, 1800).
        v.scrollTo(0, v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight());
    }

    /** The footer's text as the goods adapter binds it now, without running the main looper. */
    private static String footer(MainActivity main) {
        RecyclerView goods = main.findViewById(R.id.goodslist_lay);
        RecyclerView.Adapter adapter = goods.getAdapter();
        // The footer is the adapter's last position.
        int last = adapter.getItemCount() - 1;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(goods, adapter.getItemViewType(last));
        adapter.bindViewHolder(holder, last);
        return ((TextView) holder.itemView.findViewById(R.id.footer_tips)).getText().toString();
    }

    private static void fling(MainActivity main, float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        // DOWN, a MOVE at the midpoint and UP, 10 ms apart on one y, e.g. fling(main, 400, 100,
        // 800) moves through x 250.
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, y, 0));
        // Idling lets any tab switch the gesture triggered finish before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
