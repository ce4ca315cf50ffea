/*
 * Shows plain goods items in a layout that depends on isGrid. Because rowLayout is also the view
 * type, flipping the flag makes getItemViewType return a different type, and the RecyclerView then
 * inflates new holders instead of reusing the old layout.
 */
package com.xy.jdd.ui.list;

import com.xy.jdd.R;
import com.xy.jdd.models.CouponGoodBean;

import java.util.List;

/**
 * Goods rows, or two-column grid cells after changeGridLayout(true).
 */
public class CouponGoodsListAdapter extends GoodsListAdapter<CouponGoodBean> {

    private final ListActivity.GoodListItemListener mListener;
    private boolean isGrid = false;

    public CouponGoodsListAdapter(List<CouponGoodBean> items, ListActivity.GoodListItemListener listener, boolean hasMore) {
        super(items, hasMore);
        mListener = listener;
    }

    /**
     * Switches between list rows and two-column grid cells. The caller swaps the LayoutManager.
     */
    public void changeGridLayout(boolean isGrid) {
        this.isGrid = isGrid;
        // Rebinds every position so each row is re-typed under the new layout; without this call,
        // existing holders would keep the previous layout.
        notifyDataSetChanged();
    }

    @Override
    protected int rowLayout() {
        return isGrid ? R.layout.item_goods_grid : R.layout.item_goods_list;
    }

    @Override
    protected CouponGoodBean goodOf(CouponGoodBean item) {
        return item;
    }

    @Override
    protected void onRowClick(CouponGoodBean item) {
        if (null != mListener) {
            mListener.onGoodListItemClickInteraction(item);
        }
    }
}
