// Stand-in for the BottomBar view library: a row of text tabs read from the xml named by app:bb_tabXmlResource.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * The tab xml is {@code <tabs><tab id="@+id/.." title="..." icon="@mipmap/.."/>...</tabs>}; each tab
 * becomes a TextView whose id is the tab's id. The first tab starts selected.
 */
public class BottomBar extends LinearLayout {
    /**
     * Fixed colours, while the real bar reads its active and inactive tab colours from its
     * attributes.
     */
    private static final int SELECTED_COLOR = 0xFFE91E63;
    private static final int NORMAL_COLOR = 0xFF757575;

    private OnTabSelectListener listener;
    private View selected;

    private final OnClickListener click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap on the tab already selected reports nothing.
            if (v == selected) {
                return;
            }
            select(v);
            if (listener != null) {
                listener.onTabSelected(v.getId());
            }
        }
    };

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The attr is looked up by name, as this library has no R of its own; its id is in the
        // compiled layout, so obtainStyledAttributes finds it whatever namespace string aapt kept.
        int attr = context.getResources().getIdentifier("bb_tabXmlResource", "attr", context.getPackageName());
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        int xml = a.getResourceId(0, 0);
        a.recycle();
        if (xml != 0) {
            readTabs(xml);
        }
    }

    private void readTabs(int xml) {
        XmlResourceParser p = getResources().getXml(xml);
        try {
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e != XmlPullParser.START_TAG || !"tab".equals(p.getName())) {
                    continue;
                }
                // Only id, title and icon are read, while the real bar also takes per-tab colours
                // and other settings from this xml.
                TextView tab = new TextView(getContext());
                tab.setId(p.getAttributeResourceValue(null, "id", View.NO_ID));
                int title = p.getAttributeResourceValue(null, "title", 0);
                tab.setText(title != 0 ? getResources().getString(title) : p.getAttributeValue(null, "title"));
                tab.setCompoundDrawablesWithIntrinsicBounds(0, p.getAttributeResourceValue(null, "icon", 0), 0, 0);
                tab.setGravity(Gravity.CENTER);
                tab.setTextColor(NORMAL_COLOR);
                tab.setOnClickListener(click);
                addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        } catch (XmlPullParserException | IOException ex) {
            throw new RuntimeException("bad tab xml", ex);
        } finally {
            p.close();
        }
        if (getChildCount() > 0) {
            select(getChildAt(0));
        }
    }

    private void select(View tab) {
        if (selected != null) {
            selected.setSelected(false);
            ((TextView) selected).setTextColor(NORMAL_COLOR);
        }
        tab.setSelected(true);
        ((TextView) tab).setTextColor(SELECTED_COLOR);
        selected = tab;
    }

    /**
     * Reports the tab selected now at once, then every tap that selects another tab.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
        if (listener != null && selected != null) {
            listener.onTabSelected(selected.getId());
        }
    }
}
