/*
 * Binds the eight view fields of a recommended-goods row holder to views found in the row layout,
 * and clears them again. The constructor looks up each view by id inside the given source view.
 * unbind nulls the same fields and can run only once.
 */
package com.xy.jdd.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.jdd.R;

public class RecommedGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private RecommedGoodsListAdapter.ViewHolder target;

  @UiThread
  public RecommedGoodsListAdapter$ViewHolder_ViewBinding(RecommedGoodsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.goodImg = Utils.findRequiredViewAsType(source, R.id.good_img, "field 'goodImg'", ImageView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'goodName'", TextView.class);
    target.goodCouponinfo = Utils.findRequiredViewAsType(source, R.id.good_couponinfo, "field 'goodCouponinfo'", TextView.class);
    target.goodVolume = Utils.findRequiredViewAsType(source, R.id.good_volume, "field 'goodVolume'", TextView.class);
    target.goodNewprice = Utils.findRequiredViewAsType(source, R.id.good_newprice, "field 'goodNewprice'", TextView.class);
    target.quanhou = Utils.findRequiredViewAsType(source, R.id.quanhou, "field 'quanhou'", TextView.class);
    target.couponinfoLay = Utils.findRequiredViewAsType(source, R.id.couponinfo_lay, "field 'couponinfoLay'", LinearLayout.class);
    target.fgHomeListItemLinearlay = Utils.findRequiredViewAsType(source, R.id.fg_home_list_item_linearlay, "field 'fgHomeListItemLinearlay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommedGoodsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any second unbind call fail at the
    // check above.
    this.target = null;

    target.goodImg = null;
    target.goodName = null;
    target.goodCouponinfo = null;
    target.goodVolume = null;
    target.goodNewprice = null;
    target.quanhou = null;
    target.couponinfoLay = null;
    target.fgHomeListItemLinearlay = null;
  }
}
