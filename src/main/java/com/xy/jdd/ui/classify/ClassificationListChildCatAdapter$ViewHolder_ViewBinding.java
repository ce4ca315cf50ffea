/*
 * Connects the adapter's ViewHolder fields to views in an inflated item layout and later releases
 * them. The constructor looks up each view by id in the given source view and casts it to the
 * field's type. unbind drops those references and can run only once per binding.
 */
package com.xy.jdd.ui.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.jdd.R;

public class ClassificationListChildCatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassificationListChildCatAdapter.ViewHolder target;

  @UiThread
  public ClassificationListChildCatAdapter$ViewHolder_ViewBinding(
      ClassificationListChildCatAdapter.ViewHolder target, View source) {
    this.target = target;

    target.catimg = Utils.findRequiredViewAsType(source, R.id.catimg, "field 'catimg'", ImageView.class);
    target.catname = Utils.findRequiredViewAsType(source, R.id.catname, "field 'catname'", TextView.class);
    target.childCatItemLay = Utils.findRequiredViewAsType(source, R.id.child_cat_item_lay, "field 'childCatItemLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationListChildCatAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.catimg = null;
    target.catname = null;
    target.childCatItemLay = null;
  }
}
