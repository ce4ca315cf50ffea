/*
 * Supplies a RecyclerView with rows built from a list of UatmBean items. Each row is inflated from
 * a layout, and its views are bound through ButterKnife when the holder is created. On bind, the
 * row's image is fetched with Glide from the image host plus the item's image name. A tap on the
 * row passes the bound item to the listener given at construction. The inflating parent's context
 * is kept for the Glide calls.
 */
package com.xy.jdd.ui.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.xy.jdd.R;
import com.xy.jdd.models.UatmBean;
import com.xy.jdd.net.UrlConstants;
import com.xy.jdd.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that displays at most four {@link UatmBean} items and makes a call to the
 * specified {@link HomeFragment.OnListHomeFragmentInteractionListenerforUatm}.
 */
public class MyHomeRecyclerViewUatmAdapter extends RecyclerView.Adapter<MyHomeRecyclerViewUatmAdapter.ViewHolder> {

    private static  final String TAG="MyHomeRecyclerViewAdapt";

    /**
     * Replaced wholesale by the constructor and by setListData, so this initial empty list is
     * overwritten at once. The list must be non-null whenever the count is asked for.
     */
    private List<UatmBean> mValues=new ArrayList<>();
    private final HomeFragment.OnListHomeFragmentInteractionListenerforUatm mListener;
    /**
     * Captured in onCreateViewHolder; onBindViewHolder only receives holders made there, so it is
     * set before any Glide call uses it.
     */
    private Context context;

    public MyHomeRecyclerViewUatmAdapter(List<UatmBean> items, HomeFragment.OnListHomeFragmentInteractionListenerforUatm listener) {
        mValues = items;
        mListener = listener;
    }

    /**
     * Only the reference is swapped here and no notify call is made, so the caller has to notify
     * the adapter for the rows to change. The lock guards just this assignment.
     */
    public synchronized void setListData(List<UatmBean> items) {

        mValues=items;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context=parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_home_uatmlist_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Stored on the holder so the click listener reports the item shown at the time of the
        // tap.
        holder.mItem = mValues.get(position);

        String img=mValues.get(position).getImg();
        // With a null or empty image name no load starts, and a recycled holder's pending load
        // and previous picture are cleared.
        if(!StringUtil.isNullOrEmpty(img)){
            UrlConstants constants = new UrlConstants();
            Glide.with(context)
                    .load(constants.imageHostUrl + img)
                    .into(holder.goodImg);
        } else {
            Glide.clear(holder.goodImg);
            holder.goodImg.setImageDrawable(null);
        }


        // A new listener is set on each bind, which replaces the one left from the holder's
        // previous item.
        holder.fgHomeListUatmitemLinearlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) {
                    mListener.onListHomeFragmentInteractionforUatm(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the count: seven items give 4 and three give 3, so entries past the fourth are
        // never bound.
        return mValues.size()<=4?mValues.size():4;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.good_img)
        ImageView goodImg;
        @BindView(R.id.fg_home_list_uatmitem_linearlay)
        LinearLayout fgHomeListUatmitemLinearlay;

        public UatmBean mItem;

        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

        }

    }
}
