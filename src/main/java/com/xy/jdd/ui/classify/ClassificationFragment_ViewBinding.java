/*
 * Connects ClassificationFragment's four view fields to the views in its inflated layout and
 * forwards clicks on the search bar to the fragment's onClick; unbind clears the fields and the
 * listener and can run only once.
 */
package com.xy.jdd.ui.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.jdd.R;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class ClassificationFragment_ViewBinding implements Unbinder {
  private ClassificationFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field is nulled.
   */
  private View searchLayView;

  @UiThread
  public ClassificationFragment_ViewBinding(final ClassificationFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the type differs; the quoted text names
    // the field in the message.
    target.vtb = Utils.findRequiredViewAsType(source, R.id.vtb, "field 'vtb'", VerticalTabLayout.class);
    target.childcatlist = Utils.findRequiredViewAsType(source, R.id.childcatlist, "field 'childcatlist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_lay, "field 'searchLay' and method 'onClick'");
    target.searchLay = Utils.castView(view, R.id.search_lay, "field 'searchLay'", LinearLayout.class);
    searchLayView = view;
    // Clicks are debounced until the listener's reset runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.noClassifyLayout = Utils.findRequiredViewAsType(source, R.id.no_classify_lay, "field 'noClassifyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vtb = null;
    target.childcatlist = null;
    target.searchLay = null;
    target.noClassifyLayout = null;

    searchLayView.setOnClickListener(null);
    searchLayView = null;
  }
}
