/*
 * Connects ClassificationActivity's five view fields to the views in its window and sends clicks
 * on the back button and the search bar to the activity's onClick with the clicked view. unbind
 * clears the fields, detaches both listeners and throws if called twice.
 */
package com.xy.jdd.ui.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.jdd.R;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class ClassificationActivity_ViewBinding implements Unbinder {
  private ClassificationActivity target;

  private View leftBackView;

  private View searchLayView;

  @UiThread
  public ClassificationActivity_ViewBinding(ClassificationActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set;
    // onCreate binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassificationActivity_ViewBinding(final ClassificationActivity target, View source) {
    this.target = target;

    View view;
    target.vtb = Utils.findRequiredViewAsType(source, R.id.vtb, "field 'vtb'", VerticalTabLayout.class);
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onClick'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageView.class);
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so onClick can tell back from search by its id.
        target.onClick(v);
      }
    });
    target.childcatlist = Utils.findRequiredViewAsType(source, R.id.childcatlist, "field 'childcatlist'", RecyclerView.class);
    // search_lay gets the same kind of debounced listener, forwarding to the same onClick.
    view = Utils.findRequiredView(source, R.id.search_lay, "field 'searchLay' and method 'onClick'");
    target.searchLay = Utils.castView(view, R.id.search_lay, "field 'searchLay'", LinearLayout.class);
    searchLayView = view;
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
    ClassificationActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vtb = null;
    target.leftBack = null;
    target.childcatlist = null;
    target.searchLay = null;
    target.noClassifyLayout = null;

    // The listeners are removed through the kept view references, since the activity's fields are
    // already null.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    searchLayView.setOnClickListener(null);
    searchLayView = null;
  }
}
