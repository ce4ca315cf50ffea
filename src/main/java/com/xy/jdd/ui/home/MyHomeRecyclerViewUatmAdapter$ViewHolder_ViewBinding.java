/*
 * Binds the two views of a list row's holder from the inflated row view, and clears them again
 * later. The constructor looks up each view by id and throws if it is missing or is the wrong
 * class. Unbind can run only once: it nulls the stored target first, so a second call fails on the
 * check.
 */
package com.xy.jdd.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.jdd.R;

public class MyHomeRecyclerViewUatmAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyHomeRecyclerViewUatmAdapter.ViewHolder target;

  @UiThread
  public MyHomeRecyclerViewUatmAdapter$ViewHolder_ViewBinding(
      MyHomeRecyclerViewUatmAdapter.ViewHolder target, View source) {
    this.target = target;

    target.goodImg = Utils.findRequiredViewAsType(source, R.id.good_img, "field 'goodImg'", ImageView.class);
    target.fgHomeListUatmitemLinearlay = Utils.findRequiredViewAsType(source, R.id.fg_home_list_uatmitem_linearlay, "field 'fgHomeListUatmitemLinearlay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHomeRecyclerViewUatmAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder's fields so that a repeated unbind is caught by the check above.
    this.target = null;

    target.goodImg = null;
    target.fgHomeListUatmitemLinearlay = null;
  }
}
