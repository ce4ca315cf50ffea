// Stand-in for the BottomBar view library: told the id of the tab now selected.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
