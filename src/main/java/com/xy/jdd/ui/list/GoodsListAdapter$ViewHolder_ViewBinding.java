/*
 * Looks up the eight views of a goods row by id and stores them in the ViewHolder's fields; unbind
 * sets them to null again. GoodsListAdapter.ViewHolder calls ButterKnife.bind in its constructor,
 * and ButterKnife creates this binding from there, so every row layout must contain all eight ids,
 * including couponinfo_lay and good_newprice, or binding throws.
 */
package com.xy.jdd.ui.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.jdd.R;

public class GoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsListAdapter.ViewHolder target;

  @UiThread
  public GoodsListAdapter$ViewHolder_ViewBinding(
      GoodsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when an id is missing
    // or its view has a different type.
    target.itemLay = Utils.findRequiredViewAsType(source, R.id.item_lay, "field 'itemLay'", LinearLayout.class);
    target.goodImg = Utils.findRequiredViewAsType(source, R.id.good_img, "field 'goodImg'", ImageView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'goodName'", TextView.class);
    target.goodPrice = Utils.findRequiredViewAsType(source, R.id.good_price, "field 'goodPrice'", TextView.class);
    target.couponinfoLay = Utils.findRequiredViewAsType(source, R.id.couponinfo_lay, "field 'couponinfoLay'", LinearLayout.class);
    target.goodCouponinfo = Utils.findRequiredViewAsType(source, R.id.good_couponinfo, "field 'goodCouponinfo'", TextView.class);
    target.goodNewprice = Utils.findRequiredViewAsType(source, R.id.good_newprice, "field 'goodNewprice'", TextView.class);
    target.goodVolume = Utils.findRequiredViewAsType(source, R.id.good_volume, "field 'goodVolume'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListAdapter.ViewHolder target = this.target;
    // target is set to null before the fields, so a second unbind fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLay = null;
    target.goodImg = null;
    target.goodName = null;
    target.goodPrice = null;
    target.couponinfoLay = null;
    target.goodCouponinfo = null;
    target.goodNewprice = null;
    target.goodVolume = null;
  }
}
