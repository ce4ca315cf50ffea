/*
 * Drives classification and search through their screens with data from StubServer. The classify
 * tab and ClassificationActivity show a category column and the picked category's children, and a
 * category without children shows the empty layout. Every search entry starts ListActivity with
 * its keyword and saves it, and the history keeps ten distinct keywords, newest first. The helpers
 * read the vertical tab column, tap views and then run the looper, and check each started search
 * intent with ListActivity.type and the saved history string.
 */
package com.xy.jdd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.xy.jdd.net.manager.HomeHttpManager;
import com.xy.jdd.ui.MainActivity;
import com.xy.jdd.ui.classify.ClassificationActivity;
import com.xy.jdd.ui.classify.ClassificationFragment;
import com.xy.jdd.ui.list.ListActivity;
import com.xy.jdd.ui.search.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Classification (tab and screen) and search, with the search history rules. */
public class ClassifySearchTest extends AppTestSupport {

    @Test
    public void homeOpensClassificationAndSearchAndClassifyTabShowsChildrenOfThePickedCategory() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // classification and search_button sit on the home tab, which MainActivity shows first.
        click(main, R.id.classification);
        assertEquals(ClassificationActivity.class.getName(), next(main));
        click(main, R.id.search_button);
        assertEquals(SearchActivity.class.getName(), next(main));
        // tab_browseRecord brings up the ClassificationFragment that classifyTab looks up next.
        click(main, R.id.tab_browseRecord);
        View root = classifyTab(main);
        // The first category's three children come from the server, so the test waits for them
        // instead of reading at once.
        waitFor(() -> texts(root, R.id.catname).size() == 3);
        assertEquals(Arrays.asList("女装", "男装", "美妆", "食品", "数码", "家居"), tabs(root));
        assertEquals(Arrays.asList("连衣裙", "T恤", "半身裙"), texts(root, R.id.catname));

        // Position 3 is the fourth tab, 食品, whose children are 零食 and 茶饮.
        tap(tabView(root, 3));
        waitFor(() -> texts(root, R.id.catname).equals(Arrays.asList("零食", "茶饮")));

        tap(root.findViewById(R.id.search_lay));
        assertEquals(SearchActivity.class.getName(), next(main));
    }

    @Test
    public void classificationScreenShowsChildrenOfThePickedCategoryOpensSearchAndGoesBack() throws Exception {
        ClassificationActivity a = start(ClassificationActivity.class, null);
        View root = a.getWindow().getDecorView();
        waitFor(() -> texts(root, R.id.catname).equals(Arrays.asList("连衣裙", "T恤", "半身裙")));
        assertEquals(6, tabs(root).size());
        // Position 4 is 数码 among the same six tabs.
        tap(tabView(root, 4));
        waitFor(() -> texts(root, R.id.catname).equals(Arrays.asList("手机壳", "数据线", "耳机")));

        click(a, R.id.search_lay);
        assertEquals(SearchActivity.class.getName(), next(a));
        click(a, R.id.left_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void categoryWithoutChildrenShowsEmptyLayoutUntilOneWithChildrenIsPicked() throws Exception {
        ClassificationActivity a = start(ClassificationActivity.class, null);
        View root = a.getWindow().getDecorView();
        View empty = a.findViewById(R.id.no_classify_lay);
        View grid = a.findViewById(R.id.childcatlist);
        waitFor(() -> texts(root, R.id.catname).size() == 3);
        // The request goes straight through HomeHttpManager rather than a tab; its answer has no
        // children, and the screen must show no_classify_lay and hide the grid.
        new HomeHttpManager().fetchClassificationList(999, -1, false);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.getVisibility());

        // Picking tab 5, 家居, brings the grid back with its two children.
        tap(tabView(root, 5));
        waitFor(() -> grid.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(Arrays.asList("保温杯", "收纳"), texts(root, R.id.catname));
    }

    @Test
    public void everySearchEntryOpensTheKeywordListAndSavesTheKeyword() throws Exception {
        // History lives in the searchKeywordsHis preferences under mykeywords; clearing it keeps
        // earlier tests' keywords out of the final string.
        history().edit().clear().commit();
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity s = c.get();
        ViewGroup hot = s.findViewById(R.id.wly_lyt_warp);
        // The server sends eight hot keywords; the first is 连衣裙.
        waitFor(() -> hot.getChildCount() == 8);
        hot.getChildAt(0).performClick();
        assertSearched(s, "连衣裙");

        EditText edit = s.findViewById(R.id.searchEdit);
        edit.setText("口红");
        View suggestions = s.findViewById(R.id.keywords_autocomplete);
        // Typing shows the server's suggestions and hides the hot and history panel and the cancel
        // button.
        waitFor(() -> suggestions.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, s.findViewById(R.id.keywords_hotAndHis).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.cancleBtn).getVisibility());
        // The search button searches the typed text, not a suggestion.
        click(s, R.id.serachBtn);
        assertSearched(s, "口红");
        List<String> words = texts(suggestions, R.id.keywords_autocomplete_txt);
        assertEquals("丝绒哑光口红显白", words.get(1));
        ((RecyclerView) suggestions).getChildAt(1).performClick();
        assertSearched(s, "丝绒哑光口红显白");

        edit.requestFocus();
        // Robolectric's activity reports its current focus only as set here
        shadowOf(s).setCurrentFocus(edit);
        edit.setText("面膜");
        // Enter is sent as a down event and an up event through the EditText's own key handling.
        enter(edit);
        assertSearched(s, "面膜");
        // Whitespace counts as empty: the suggestions hide and the hot and history panel comes
        // back.
        edit.setText("  ");
        assertEquals(View.GONE, suggestions.getVisibility());
        assertEquals(View.VISIBLE, s.findViewById(R.id.keywords_hotAndHis).getVisibility());
        // Enter on blank text shows a toast and starts nothing.
        enter(edit);
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(s).getNextStartedActivity());

        // Pause and resume make the screen read the saved history again, newest chip first.
        c.pause().resume();
        TextView newest = (TextView) ((ViewGroup) s.findViewById(R.id.wly_lyt_warp_history)).getChildAt(0);
        assertEquals("面膜", newest.getText().toString());
        newest.performClick();
        assertSearched(s, "面膜");
        // Each save adds a comma and the keyword, which explains the leading comma; 面膜, searched
        // twice, is stored once.
        assertEquals(",连衣裙,口红,丝绒哑光口红显白,面膜", history().getString("mykeywords", null));
    }

    @Test
    public void historyShowsTheTenNewestFirstKeepsOneOfEachAndClears() throws Exception {
        history().edit().clear().commit();
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity s = c.get();
        ViewGroup his = s.findViewById(R.id.wly_lyt_warp_history);
        assertEquals(0, his.getChildCount());
        // a keyword that is part of an earlier one is an entry of its own; no blank chip
        s.saveInSP("searchKeywordsHis", "mykeywords", "儿童保温杯带吸管");
        s.saveInSP("searchKeywordsHis", "mykeywords", "保温杯");
        c.pause().resume();
        // The chips have no id, so texts collects them with View.NO_ID, in display order.
        assertEquals(Arrays.asList("保温杯", "儿童保温杯带吸管"), texts(his, View.NO_ID));

        for (int i = 1; i <= 12; i++) {
            s.saveInSP("searchKeywordsHis", "mykeywords", "kw" + (i < 10 ? "0" : "") + i);
        }
        // Saving kw05 again adds no second chip and does not move it: it stays between kw06 and
        // kw04 among the ten newest, kw12 to kw03.
        s.saveInSP("searchKeywordsHis", "mykeywords", "kw05");
        c.pause().resume();
        assertEquals(Arrays.asList("kw12", "kw11", "kw10", "kw09", "kw08", "kw07", "kw06", "kw05", "kw04", "kw03"), texts(his, View.NO_ID));

        // Clearing removes both the chips and the mykeywords entry.
        click(s, R.id.cleanHis);
        assertEquals(0, his.getChildCount());
        assertNull(history().getString("mykeywords", null));
    }

    private static SharedPreferences history() {
        // The same preferences file the activity writes through saveInSP.
        return RuntimeEnvironment.getApplication().getSharedPreferences("searchKeywordsHis", Context.MODE_PRIVATE);
    }

    private static View classifyTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClassificationFragment) {
                return f.getView();
            }
        }
        // Null when no ClassificationFragment has been added; callers then fail on their first
        // view lookup.
        return null;
    }

    private static void assertSearched(Activity from, String keyword) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(keyword, next.getStringExtra("input_keyword"));
        // ListActivity.type is static and must be 1 after a search; resetting it to 0 makes each
        // check see a fresh assignment.
        assertEquals(1, ListActivity.type);
        ListActivity.type = 0;
        // contains rather than equals, since the history also holds earlier keywords.
        assertTrue(history().getString("mykeywords", "").contains(keyword));
    }

    private static void enter(EditText edit) {
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** A tap; the looper runs after it, as ButterKnife's click guard is only reset by a posted task. */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The vertical tab column's tabs: the only child of the tab layout holds them. */
    private static View tabView(View root, int position) {
        // The tab layout's first child is the column; positions count from 0 down the column.
        return ((ViewGroup) ((ViewGroup) root.findViewById(R.id.vtb)).getChildAt(0)).getChildAt(position);
    }

    private static List<String> tabs(View root) {
        ViewGroup column = (ViewGroup) ((ViewGroup) root.findViewById(R.id.vtb)).getChildAt(0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < column.getChildCount(); i++) {
            // Each tab is read as a TextView, so the column must hold only TextViews.
            out.add(((TextView) column.getChildAt(i)).getText().toString());
        }
        return out;
    }
}
