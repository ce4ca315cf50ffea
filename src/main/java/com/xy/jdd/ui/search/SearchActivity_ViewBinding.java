/*
 * Wires the search screen's views into SearchActivity's fields and routes clicks on the back
 * arrow, cancel text, search button and clear-history text to its single onClick, which tells them
 * apart by view id. The constructor resolves each required id under the given root and keeps the
 * four clickable views so unbind can remove their listeners. unbind nulls every field it set and
 * throws if it is called a second time.
 */
package com.xy.jdd.ui.search;

import am.widget.wraplayout.WrapLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.jdd.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View leftBackView;

  private View serachBtnView;

  private View cancleBtnView;

  private View cleanHisView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view is the lookup root, so the ids must be in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here, during binding, naming the field in the
    // message.
    target.wlyLytWarp = Utils.findRequiredViewAsType(source, R.id.wly_lyt_warp, "field 'wlyLytWarp'", WrapLayout.class);
    target.wlyLytWarpHistory = Utils.findRequiredViewAsType(source, R.id.wly_lyt_warp_history, "field 'wlyLytWarpHistory'", WrapLayout.class);
    // Looked up once, cast into the field, kept for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onClick'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageView.class);
    leftBackView = view;
    // ButterKnife's debouncing listener ignores a click that comes while another bound click is
    // still being handled, so a quick double tap cannot start two searches or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit field gets no click listener here; its key and text listeners are added by the
    // activity.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancleBtn, "field 'cancleBtn' and method 'onClick'");
    target.cancleBtn = Utils.castView(view, R.id.cancleBtn, "field 'cancleBtn'", TextView.class);
    cancleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search button and the cancel text share onClick, where they lead to different actions.
    view = Utils.findRequiredView(source, R.id.serachBtn, "field 'serachBtn' and method 'onClick'");
    target.serachBtn = Utils.castView(view, R.id.serachBtn, "field 'serachBtn'", TextView.class);
    serachBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only bound to the field; the activity sets its layout manager and adapter afterwards.
    target.keywordsAutocompleteListview = Utils.findRequiredViewAsType(source, R.id.keywords_autocomplete, "field 'keywordsAutocompleteListview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cleanHis, "field 'cleanHis' and method 'onClick'");
    target.cleanHis = Utils.castView(view, R.id.cleanHis, "field 'cleanHis'", TextView.class);
    cleanHisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The hot/history container whose visibility the activity switches against the suggestion
    // list.
    target.keywordsHotAndHis = Utils.findRequiredViewAsType(source, R.id.keywords_hotAndHis, "field 'keywordsHotAndHis'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Reading and clearing target first marks the binding as used up before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity outlives its layout.
    target.wlyLytWarp = null;
    target.wlyLytWarpHistory = null;
    target.leftBack = null;
    target.searchEdit = null;
    target.cancleBtn = null;
    target.serachBtn = null;
    target.keywordsAutocompleteListview = null;
    target.cleanHis = null;
    target.keywordsHotAndHis = null;

    // Each kept view drops its listener, which holds the activity through its captured target.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    cancleBtnView.setOnClickListener(null);
    cancleBtnView = null;
    serachBtnView.setOnClickListener(null);
    serachBtnView = null;
    cleanHisView.setOnClickListener(null);
    cleanHisView = null;
  }
}
