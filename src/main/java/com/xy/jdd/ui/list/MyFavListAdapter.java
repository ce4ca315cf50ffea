/*
 * Shows favourites as rows of item_fav, which must hold the shared goods-row views plus
 * fav_delete. The base class binds the goods part, and then bindExtra wires the delete control. A
 * row tap and a delete tap reach different listener methods: the first gets the whole record, the
 * second only its id.
 */
package com.xy.jdd.ui.list;

import android.view.View;

import com.xy.jdd.R;
import com.xy.jdd.models.CouponGoodBean;
import com.xy.jdd.models.FavInfoBean;

import java.util.List;

/**
 * Favourite rows; a row's delete control passes the favourite's id to the listener.
 */
public class MyFavListAdapter extends GoodsListAdapter<FavInfoBean> {

    private final ListActivity.FavListItemListener mListener;

    public MyFavListAdapter(List<FavInfoBean> items, ListActivity.FavListItemListener listener, boolean hasMore) {
        super(items, hasMore);
        mListener = listener;
    }

    @Override
    protected int rowLayout() {
        return R.layout.item_fav;
    }

    @Override
    protected CouponGoodBean goodOf(FavInfoBean item) {
        return item.getCouponGoodBean();
    }

    @Override
    protected void onRowClick(FavInfoBean item) {
        if (null != mListener) {
            mListener.onFavListItemClickInteraction(item);
        }
    }

    @Override
    protected void bindExtra(ViewHolder holder, final FavInfoBean item) {
        // A fresh listener is set on each bind, so a recycled row deletes the favourite it now
        // shows, not an earlier one.
        holder.itemView.findViewById(R.id.fav_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onFavListDeleteItemClickInteraction(item.getId());
                }
            }
        });
    }
}
