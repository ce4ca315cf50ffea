/*
 * Shows history records as goods-list rows. The base class draws each row from the record's nested
 * goods item, which must be set, and a tap passes the whole HisInfoBean to the listener, or does
 * nothing when the listener is null.
 */
package com.xy.jdd.ui.list;

import com.xy.jdd.R;
import com.xy.jdd.models.CouponGoodBean;
import com.xy.jdd.models.HisInfoBean;

import java.util.List;

/**
 * Browsing history rows.
 */
public class MyHisListAdapter extends GoodsListAdapter<HisInfoBean> {

    private final ListActivity.HisListItemListener mListener;

    public MyHisListAdapter(List<HisInfoBean> items, ListActivity.HisListItemListener listener, boolean hasMore) {
        super(items, hasMore);
        mListener = listener;
    }

    @Override
    protected int rowLayout() {
        return R.layout.item_goods_list;
    }

    @Override
    protected CouponGoodBean goodOf(HisInfoBean item) {
        return item.getCouponGoodBean();
    }

    @Override
    protected void onRowClick(HisInfoBean item) {
        if (null != mListener) {
            mListener.onHisListItemClickInteraction(item);
        }
    }
}
