// Stand-in for the VerticalTabLayout view library: what the tabs are (count, titles, backgrounds, icons, badges).
package q.rorbin.verticaltablayout.adapter;

import q.rorbin.verticaltablayout.widget.ITabView;

public interface TabAdapter {
    int getCount();

    ITabView.TabTitle getTitle(int position);

    /** A drawable id for the tab, or 0 for none. */
    int getBackground(int position);

    ITabView.TabIcon getIcon(int position);

    ITabView.TabBadge getBadge(int position);
}
