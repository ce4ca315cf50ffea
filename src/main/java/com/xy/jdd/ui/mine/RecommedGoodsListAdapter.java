/*
 * Supplies RecyclerView rows for coupon goods: each row shows an image, title, sales volume and a
 * price, plus a coupon block only when the good has a coupon link. onCreateViewHolder inflates a
 * row and stores the parent's context, which onBindViewHolder later uses for Glide image loading.
 * Binding therefore relies on this adapter having created a holder first. The list is read by
 * index on every bind and by size in getItemCount. A row click hands the row's bound item to the
 * listener given to the constructor.
 */
package com.xy.jdd.ui.mine;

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
import java.util.ArrayList;
import java.util.List;

public class RecommedGoodsListAdapter  extends RecyclerView.Adapter<RecommedGoodsListAdapter.ViewHolder> {
    private static final String TAG = "MineFragment";
    /**
     * The constructor and setListData replace this reference, so the initial empty list is only
     * used if neither supplies one; a null list makes getItemCount throw.
     */
    List<CouponGoodBean> mValues = new ArrayList<>();
    private MineFragment.UatmGoodListItemListener uatmGoodListItemListener;
    private Context context;

    public RecommedGoodsListAdapter(List<CouponGoodBean> items, MineFragment.UatmGoodListItemListener listener) {
        mValues = items;
        uatmGoodListItemListener = listener;
    }
    /**
     * Only swaps the reference; nothing here tells the RecyclerView to redraw, so the caller has
     * to notify it.
     */
    public synchronized void setListData (List<CouponGoodBean> listData){
        this.mValues = listData ;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the Glide call in onBindViewHolder.
        context = parent.getContext() ;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_mine_recommedgoodlist_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        String imgUrl = mValues.get(position).getPict_url();
        // With no image URL the ImageView is left untouched, so a recycled holder keeps the image
        // it showed before.
        if(!StringUtil.isNullOrEmpty(imgUrl)){
            Glide.with(context)
                    .load(imgUrl)
                    .into(holder.goodImg);
        }
        // Without a coupon link, the coupon block and the "quanhou" label are hidden and the final
        // price is shown unchanged.
        if(StringUtil.isNullOrEmpty(mValues.get(position).getCoupon_click_url())){
            holder.couponinfoLay.setVisibility(View.GONE);
            holder.quanhou.setVisibility(View.GONE);
            holder.goodNewprice.setText(mValues.get(position).getZk_final_price());
        }else {
            holder.couponinfoLay.setVisibility(View.VISIBLE);
            holder.quanhou.setVisibility(View.VISIBLE);
            // The displayed price is the final price minus the coupon amount, both parsed as
            // BigDecimal; for example, "19.90" minus a coupon of 5 gives "14.90". A final price
            // that is not a valid decimal string throws NumberFormatException here.
            BigDecimal afterPrice = new BigDecimal(mValues.get(position).getZk_final_price()).subtract(new BigDecimal(mValues.get(position).getCoupon_amount() + ""));
            holder.goodCouponinfo.setText(mValues.get(position).getCoupon_amount() + "");
            holder.goodNewprice.setText(afterPrice.toString());
        }

        holder.goodName.setText(mValues.get(position).getTitle());
        holder.goodVolume.setText(mValues.get(position).getVolume()+"");
        // A new listener is set on every bind; it reads holder.mItem at click time, so it reports
        // whichever item the holder was last bound to.
        holder.fgHomeListItemLinearlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != uatmGoodListItemListener) {
                    // Notify the listener that an item has been selected.
                    uatmGoodListItemListener.onUatmGoodListItemClickInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    static class  ViewHolder extends RecyclerView.ViewHolder{
        public CouponGoodBean mItem ;
        @BindView(R.id.fg_home_list_item_linearlay)
        LinearLayout fgHomeListItemLinearlay;
        @BindView(R.id.good_img)
        ImageView goodImg;
        @BindView(R.id.good_name)
        TextView goodName;
        @BindView(R.id.good_couponinfo)
        TextView goodCouponinfo;
        @BindView(R.id.good_volume)
        TextView goodVolume;
        @BindView(R.id.good_newprice)
        TextView goodNewprice;
        @BindView(R.id.quanhou)
        TextView quanhou;
        @BindView(R.id.couponinfo_lay)
        LinearLayout couponinfoLay;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }
}
