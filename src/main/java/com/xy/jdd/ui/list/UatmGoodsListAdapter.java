/*
 * Adapts UatmGoodBean items to the goods rows of GoodsListAdapter: each row uses item_goods_list,
 * shows the CouponGoodBean the item wraps, and hands a row click to the ListActivity listener.
 */
package com.xy.jdd.ui.list;

import com.xy.jdd.R;
import com.xy.jdd.models.CouponGoodBean;
import com.xy.jdd.models.UatmGoodBean;

import java.util.List;

/**
 * Goods rows of one union (uatm) list.
 */
public class UatmGoodsListAdapter extends GoodsListAdapter<UatmGoodBean> {

    private final ListActivity.UatmGoodListItemListener mListener;

    public UatmGoodsListAdapter(List<UatmGoodBean> items, ListActivity.UatmGoodListItemListener listener, boolean hasMore) {
        super(items, hasMore);
        mListener = listener;
    }

    @Override
    protected int rowLayout() {
        return R.layout.item_goods_list;
    }

    @Override
    protected CouponGoodBean goodOf(UatmGoodBean item) {
        return item.getCouponGoodBean();
    }

    @Override
    protected void onRowClick(UatmGoodBean item) {
        // The listener may be null; clicks are then ignored.
        if (null != mListener) {
            mListener.onUatmGoodListItemClickInteraction(item);
        }
    }
}
