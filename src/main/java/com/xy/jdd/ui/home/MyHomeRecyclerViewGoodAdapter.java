/*
 * Shows plain goods items as cells of the home grid. Each item is its own goods, so
 * GoodsListAdapter binds it directly, and a tap hands it to the home fragment's listener if one
 * was given. The footer and paging come from the base class.
 */
package com.xy.jdd.ui.home;

import com.xy.jdd.R;
import com.xy.jdd.models.CouponGoodBean;
import com.xy.jdd.ui.list.GoodsListAdapter;

import java.util.List;

/**
 * Goods cells of the home grid.
 */
public class MyHomeRecyclerViewGoodAdapter extends GoodsListAdapter<CouponGoodBean> {

    private final HomeFragment.OnListHomeFragmentInteractionListener mListener;

    public MyHomeRecyclerViewGoodAdapter(List<CouponGoodBean> items, HomeFragment.OnListHomeFragmentInteractionListener listener, boolean hasMore) {
        super(items, hasMore);
        mListener = listener;
    }

    @Override
    protected int rowLayout() {
        return R.layout.item_goods_grid;
    }

    @Override
    protected CouponGoodBean goodOf(CouponGoodBean item) {
        return item;
    }

    @Override
    protected void onRowClick(CouponGoodBean item) {
        if (null != mListener) {
            mListener.onListHomeFragmentInteraction(item);
        }
    }
}
