/*
 * Binds HomeFragment's view fields to views looked up by id in the inflated layout, and routes
 * clicks on the classification and search views to target.onClick. Required lookups fail with an
 * exception when an id is absent or the view has the wrong type. unbind reverses the constructor,
 * and a second call throws.
 */
package com.xy.jdd.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.jdd.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the click listeners from these two views.
   */
  private View classificationView;
  private View searchButtonView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // The classification view is looked up once and used both for the field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.classification, "field 'classification' and method 'onClick'");
    target.classification = Utils.castView(view, R.id.classification, "field 'classification'", LinearLayout.class);
    classificationView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap opens one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onClick'");
    target.searchButton = Utils.castView(view, R.id.search_button, "field 'searchButton'", LinearLayout.class);
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The remaining views only fill fields and get no listeners.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.homeDatalist = Utils.findRequiredViewAsType(source, R.id.home_datalist, "field 'homeDatalist'", LinearLayout.class);
    target.homeProgress = Utils.findRequiredViewAsType(source, R.id.home_progress, "field 'homeProgress'", ProgressBar.class);
    target.childCatRVList = Utils.findRequiredViewAsType(source, R.id.childcatlist, "field 'childCatRVList'", RecyclerView.class);
    target.recyclerViewUatm = Utils.findRequiredViewAsType(source, R.id.uatmlist_lay, "field 'recyclerViewUatm'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.goodslist_lay, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target before the fields makes any further unbind call fail with this exception
    // instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.classification = null;
    target.searchButton = null;
    target.tabs = null;
    target.appbar = null;
    target.banner = null;
    target.homeDatalist = null;
    target.homeProgress = null;
    target.childCatRVList = null;
    target.recyclerViewUatm = null;
    target.recyclerView = null;

    // Removing the listeners keeps the released views from calling back into the fragment.
    classificationView.setOnClickListener(null);
    classificationView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
