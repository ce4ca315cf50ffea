// Stand-in for the Banner view library: told which page was clicked, counted from 1.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
