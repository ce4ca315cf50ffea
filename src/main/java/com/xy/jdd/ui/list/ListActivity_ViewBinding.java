/*
 * Connects a list screen's activity to its inflated views. Each field is looked up by id in a
 * source view and cast to its declared type, and nine of those views also get a click listener
 * that forwards to the activity's single onClick. The views that get listeners are remembered in
 * the BoundView fields so unbind can detach them. Construction runs on the UI thread after the
 * activity's content exists. Unbind may run once, and afterwards every bound field is null.
 */
package com.xy.jdd.ui.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.jdd.R;

/**
 * Holds the target only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class ListActivity_ViewBinding implements Unbinder {
  private ListActivity target;

  /**
   * Each of these nine keeps a view that was given a listener, so unbind can reset it without
   * another lookup.
   */
  private View titleBackBoundView;
  private View leftBackBoundView;
  private View searchEditBoundView;
  private View comprehensiveBoundView;
  private View screenPriceBoundView;
  private View mainRightDrawerLayoutBoundView;
  private View resumeDialogBtnBoundView;
  private View sureDialogBtnBoundView;
  private View changLayoutBoundView;

  /**
   * Searches from the window's decor view, so any view in the activity's content can be found; the
   * content view must already be set.
   */
  @UiThread
  public ListActivity_ViewBinding(ListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because every anonymous listener below captures it. Those
   * listeners therefore keep the activity reachable for as long as the views hold them.
   */
  @UiThread
  public ListActivity_ViewBinding(final ListActivity target, View source) {
    this.target = target;

    // One local is reused for each view that gets both a field and a listener: the view is found,
    // cast for the field, remembered, and then given its listener.
    View view;
    // A missing id, or a view of the wrong class, throws an exception whose message names the
    // field.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.titlebar_name = Utils.findRequiredViewAsType(source, R.id.title_bar_txt, "field 'titlebar_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'titlebar_back' and method 'onClick'");
    target.titlebar_back = Utils.castView(view, R.id.title_bar_back, "field 'titlebar_back'", ImageView.class);
    titleBackBoundView = view;
    // ButterKnife's debouncing listener drops clicks that come too soon after an earlier one, then
    // calls doClick. All nine forward to the same onClick, which has to branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onClick'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageView.class);
    leftBackBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search field is cast to TextView, so the layout may use a TextView or any subclass of it
    // for this id.
    view = Utils.findRequiredView(source, R.id.searchEdit, "field 'searchEdit' and method 'onClick'");
    target.searchEdit = Utils.castView(view, R.id.searchEdit, "field 'searchEdit'", TextView.class);
    searchEditBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without listeners are found and cast in one call.
    target.searchLay = Utils.findRequiredViewAsType(source, R.id.search_lay, "field 'searchLay'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noCouponLayout = Utils.findRequiredViewAsType(source, R.id.no_coupon_lay, "field 'noCouponLayout'", LinearLayout.class);
    target.noFavLayout = Utils.findRequiredViewAsType(source, R.id.no_fav_lay, "field 'noFavLayout'", LinearLayout.class);
    target.noHisLayout = Utils.findRequiredViewAsType(source, R.id.no_his_lay, "field 'noHisLayout'", LinearLayout.class);
    target.is_only_show_counp = Utils.findRequiredViewAsType(source, R.id.is_only_show_counp, "field 'is_only_show_counp'", LinearLayout.class);
    target.chosecounpgoods = Utils.findRequiredViewAsType(source, R.id.chosecounpgoods, "field 'chosecounpgoods'", Switch.class);
    // The two sort views handle taps on their own labels internally, so only the field is bound
    // here and no listener is added.
    target.upDownView = Utils.findRequiredViewAsType(source, R.id.price_up_down_id, "field 'upDownView'", PriceUpDownView.class);
    view = Utils.findRequiredView(source, R.id.comprehensive, "field 'comprehensive' and method 'onClick'");
    target.comprehensive = Utils.castView(view, R.id.comprehensive, "field 'comprehensive'", TextView.class);
    comprehensiveBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.upDownSalesView = Utils.findRequiredViewAsType(source, R.id.sales_up_down_id, "field 'upDownSalesView'", SalesUpDownView.class);
    target.paixu_tabs = Utils.findRequiredViewAsType(source, R.id.paixu_tabs, "field 'paixu_tabs'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.screen_price, "field 'screen_price' and method 'onClick'");
    target.screen_price = Utils.castView(view, R.id.screen_price, "field 'screen_price'", TextView.class);
    screenPriceBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The drawer's panel gets a click listener as well, so taps that reach the panel itself also
    // go to onClick.
    view = Utils.findRequiredView(source, R.id.main_right_drawer_layout, "field 'main_right_drawer_layout' and method 'onClick'");
    target.main_right_drawer_layout = Utils.castView(view, R.id.main_right_drawer_layout, "field 'main_right_drawer_layout'", LinearLayout.class);
    mainRightDrawerLayoutBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The drawer is only stored here; opening and closing it are left to the activity.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.edit_down_price = Utils.findRequiredViewAsType(source, R.id.edit_down_price, "field 'edit_down_price'", EditText.class);
    target.edit_top_price = Utils.findRequiredViewAsType(source, R.id.edit_top_price, "field 'edit_top_price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.resume_dialog_btn, "field 'resume_dialog_btn' and method 'onClick'");
    target.resume_dialog_btn = Utils.castView(view, R.id.resume_dialog_btn, "field 'resume_dialog_btn'", TextView.class);
    resumeDialogBtnBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_dialog_btn, "field 'sure_dialog_btn' and method 'onClick'");
    target.sure_dialog_btn = Utils.castView(view, R.id.sure_dialog_btn, "field 'sure_dialog_btn'", TextView.class);
    sureDialogBtnBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chang_layout, "field 'chang_layout' and method 'onClick'");
    target.chang_layout = Utils.castView(view, R.id.chang_layout, "field 'chang_layout'", TextView.class);
    changLayoutBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object stays alive.
    target.list = null;
    target.titlebar_name = null;
    target.titlebar_back = null;
    target.leftBack = null;
    target.searchEdit = null;
    target.searchLay = null;
    target.titleBar = null;
    target.swipeRefreshLayout = null;
    target.noCouponLayout = null;
    target.noFavLayout = null;
    target.noHisLayout = null;
    target.is_only_show_counp = null;
    target.chosecounpgoods = null;
    target.upDownView = null;
    target.comprehensive = null;
    target.upDownSalesView = null;
    target.paixu_tabs = null;
    target.screen_price = null;
    target.main_right_drawer_layout = null;
    target.drawerLayout = null;
    target.edit_down_price = null;
    target.edit_top_price = null;
    target.resume_dialog_btn = null;
    target.sure_dialog_btn = null;
    target.chang_layout = null;

    // Detaching each listener breaks the chain from view to listener to activity.
    titleBackBoundView.setOnClickListener(null);
    titleBackBoundView = null;
    leftBackBoundView.setOnClickListener(null);
    leftBackBoundView = null;
    searchEditBoundView.setOnClickListener(null);
    searchEditBoundView = null;
    comprehensiveBoundView.setOnClickListener(null);
    comprehensiveBoundView = null;
    screenPriceBoundView.setOnClickListener(null);
    screenPriceBoundView = null;
    mainRightDrawerLayoutBoundView.setOnClickListener(null);
    mainRightDrawerLayoutBoundView = null;
    resumeDialogBtnBoundView.setOnClickListener(null);
    resumeDialogBtnBoundView = null;
    sureDialogBtnBoundView.setOnClickListener(null);
    sureDialogBtnBoundView = null;
    changLayoutBoundView.setOnClickListener(null);
    changLayoutBoundView = null;
  }
}
