/*
 * Shows coupon records as goods-list rows built from each record's nested goods item, which must
 * be non-null because the base class binds it without a check. A tap passes the whole
 * CouponInfoBean, not just its goods, to the listener when one is set.
 */
package com.xy.jdd.ui.list;

import com.xy.jdd.R;
import com.xy.jdd.models.CouponGoodBean;
import com.xy.jdd.models.CouponInfoBean;

import java.util.List;

/**
 * Rows of the user's coupons.
 */
public class MyCouponListAdapter extends GoodsListAdapter<CouponInfoBean> {

    private final ListActivity.CouponListItemListener mListener;

    public MyCouponListAdapter(List<CouponInfoBean> items, ListActivity.CouponListItemListener listener, boolean hasMore) {
        super(items, hasMore);
        mListener = listener;
    }

    @Override
    protected int rowLayout() {
        return R.layout.item_goods_list;
    }

    @Override
    protected CouponGoodBean goodOf(CouponInfoBean item) {
        return item.getCouponGoodBean();
    }

    @Override
    protected void onRowClick(CouponInfoBean item) {
        if (null != mListener) {
            mListener.onCouponListItemClickInteraction(item);
        }
    }
}
