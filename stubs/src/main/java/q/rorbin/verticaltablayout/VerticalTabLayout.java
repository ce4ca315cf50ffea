// Stand-in for the VerticalTabLayout view library: a scrolling column of TabViews made from a TabAdapter.
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * The tabs sit in a vertical LinearLayout, the only child of this ScrollView. Icons and badges are
 * not drawn.
 */
public class VerticalTabLayout extends ScrollView {
    /**
     * No indicator bar is drawn beside the selected tab, unlike the library's view, which draws
     * and moves one.
     */
    private final LinearLayout tabs;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int selected = -1;

    private final OnClickListener click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = tabs.indexOfChild(v);
            if (position == selected) {
                for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                    l.onTabReselected((TabView) v, position);
                }
                return;
            }
            select(position);
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabSelected((TabView) v, position);
            }
        }
    };

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        // XML attributes such as indicator color or tab height reach only ScrollView; the library
        // reads them to style the tabs.
        super(context, attrs);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.VERTICAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces all tabs with the adapter's and selects the first without telling the listeners.
     */
    public void setTabAdapter(TabAdapter adapter) {
        tabs.removeAllViews();
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            TabView tab = new TabView(getContext());
            tab.setText(adapter.getTitle(i).getContent());
            if (adapter.getBackground(i) != 0) {
                tab.setBackgroundResource(adapter.getBackground(i));
            }
            tab.setOnClickListener(click);
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (adapter.getCount() > 0) {
            select(0);
        }
    }

    /**
     * Private here, so only clicks and setTabAdapter change the selection; the library also has a
     * public setTabSelected.
     */
    private void select(int position) {
        if (selected >= 0) {
            ((TabView) tabs.getChildAt(selected)).setChecked(false);
        }
        ((TabView) tabs.getChildAt(position)).setChecked(true);
        selected = position;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
