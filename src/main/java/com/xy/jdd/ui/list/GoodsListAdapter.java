/*
 * Base adapter shared by every goods list. It owns the list, the hasMore flag and the footer, and
 * leaves subclasses three hooks plus an optional bindExtra. Only the position equal to the list
 * size is the footer, so view types are layout ids that onCreateViewHolder inflates directly.
 * Callers append pages with updateList and clear with resetDatas, and every change redraws the
 * whole list.
 */
package com.xy.jdd.ui.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.xy.jdd.R;
import com.xy.jdd.models.CouponGoodBean;
import com.xy.jdd.utils.StringUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * Goods rows of the paged lists, each list followed by one footer row that getItemCount counts.
 * The footer says "正在加载更多..." while more may come and "没有更多了" after that; it is hidden while
 * the list is empty (isFadeTips). Subclasses name the row layout, the goods of a row and what a
 * tap on it calls.
 */
public abstract class GoodsListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> mValues;
    private boolean hasMore;
    /**
     * Set from the parent in onCreateViewHolder, so it is null until the first holder exists; row
     * binding and subclasses use it for Glide.
     */
    protected Context context;

    /**
     * Keeps a reference to the caller's list, not a copy; updateList appends to it.
     */
    protected GoodsListAdapter(List<T> items, boolean hasMore) {
        mValues = items;
        this.hasMore = hasMore;
    }

    /** The row layout: item_goods_list, item_goods_grid or one that includes their views. */
    protected abstract int rowLayout();

    /**
     * Returns the goods item a row shows; onBindViewHolder uses it without a null check, so it
     * must not return null.
     */
    protected abstract CouponGoodBean goodOf(T item);

    protected abstract void onRowClick(T item);

    /** Binds what a row shows beside the goods. */
    protected void bindExtra(ViewHolder holder, T item) {
    }

    /**
     * Appends a page (null appends nothing) and records whether more may come.
     */
    public void updateList(List<T> items, boolean hasMore) {
        if (items != null) {
            // mValues must be mutable, because addAll on a fixed-size or unmodifiable list throws.
            mValues.addAll(items);
        }
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list; with no rows isFadeTips becomes true, and the footer tip stays
     * hidden until rows return.
     */
    public void resetDatas() {
        mValues.clear();
        notifyDataSetChanged();
    }

    /**
     * True while the footer tip is hidden, that is while there are no rows.
     */
    public boolean isFadeTips() {
        return mValues.size() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Layout ids double as view types. Example: with 3 rows, positions 0 to 2 get rowLayout()
        // and position 3 gets item_footer.
        return position == mValues.size() ? R.layout.item_footer : rowLayout();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        // Any other view type is a row layout, inflated into the shared ViewHolder, so that layout
        // must contain all eight bound ids.
        if (viewType == R.layout.item_footer) {
            return new FootViewHolder(view);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof FootViewHolder) {
            FootViewHolder footHolder = (FootViewHolder) viewHolder;
            // Both flags are read at bind time, so the footer changes only when it is rebound,
            // which the notifyDataSetChanged calls guarantee.
            footHolder.footerTips.setVisibility(isFadeTips() ? View.GONE : View.VISIBLE);
            footHolder.footerTips.setText(hasMore ? "正在加载更多..." : "没有更多了");
            return;
        }
        final ViewHolder holder = (ViewHolder) viewHolder;
        final T item = mValues.get(position);
        CouponGoodBean good = goodOf(item);
        String imgUrl = good.getPict_url();
        if (!StringUtil.isNullOrEmpty(imgUrl)) {
            // Rows are recycled, so both branches set an image; without the else, a row would keep
            // the previous item's picture.
            Glide.with(context).load(imgUrl).into(holder.goodImg);
        } else {
            holder.goodImg.setImageResource(R.drawable.defult_good_image_other);
        }
        holder.goodName.setText(good.getTitle());
        holder.goodPrice.setText("¥" + good.getZk_final_price());
        // Without a coupon link the coupon row is hidden. With one, the after-coupon price is the
        // final price minus the amount in the coupon text, worked in BigDecimal as DetailActivity's
        // share text does: not every list parser fills coupon_amount.
        if (StringUtil.isNullOrEmpty(good.getCoupon_click_url())) {
            holder.couponinfoLay.setVisibility(View.GONE);
        } else {
            holder.couponinfoLay.setVisibility(View.VISIBLE);
            // Example: zk_final_price "29.90", with StringUtil.subStringbyStr returning "10",
            // gives 券后¥19.90. Both strings must parse as decimals, or BigDecimal throws
            // NumberFormatException.
            BigDecimal afterPrice = new BigDecimal(good.getZk_final_price()).subtract(new BigDecimal(StringUtil.subStringbyStr(good.getCoupon_info())));
            holder.goodCouponinfo.setText(good.getCoupon_info());
            holder.goodNewprice.setText("券后¥" + afterPrice.toString());
        }
        holder.goodVolume.setText("销量" + good.getVolume());
        // Runs after the goods fields are set, so a subclass can add to or change what the row
        // shows.
        bindExtra(holder, item);

        // A new listener is set on every bind, so a recycled row calls back with its current item,
        // not the one it first showed.
        holder.itemLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRowClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // one more for the footer
        return mValues.size() + 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_lay)
        LinearLayout itemLay;
        @BindView(R.id.good_img)
        ImageView goodImg;
        @BindView(R.id.good_name)
        TextView goodName;
        @BindView(R.id.good_price)
        TextView goodPrice;
        @BindView(R.id.couponinfo_lay)
        LinearLayout couponinfoLay;
        @BindView(R.id.good_couponinfo)
        TextView goodCouponinfo;
        @BindView(R.id.good_newprice)
        TextView goodNewprice;
        @BindView(R.id.good_volume)
        TextView goodVolume;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * footerTips is looked up directly, so item_footer must contain footer_tips.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {
        TextView footerTips;

        FootViewHolder(View view) {
            super(view);
            footerTips = view.findViewById(R.id.footer_tips);
        }
    }
}
