/*
 * Shows child categories as a RecyclerView list of rows with an image and a name, and reports a
 * tapped category to whichever listener the chosen constructor stored. Each constructor keeps the
 * caller's list by reference and sets exactly one of the three listeners, leaving the other two
 * null. onCreateViewHolder captures the parent's context, which onBindViewHolder later passes to
 * Glide, so binding relies on creation having run first. setListData swaps the list without
 * notifying, so the caller must trigger a refresh.
 */
package com.xy.jdd.ui.classify;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.xy.jdd.models.CatBean;
import com.xy.jdd.net.UrlConstants;
import com.xy.jdd.ui.home.HomeFragment;
import com.xy.jdd.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassificationListChildCatAdapter extends RecyclerView.Adapter<ClassificationListChildCatAdapter.ViewHolder> {

    List<CatBean> mValues  = new ArrayList<>();
    private ClassificationActivity.ChildCatItemListener mListener;
    private static final String TAG = "ClassificationListChild";
    private Context context;
    private HomeFragment.OnListHomeFragmentInteractionListenerforChildcat homeListener ;
    private ClassificationFragment.OnFragmentChildCatClickListener fragmentListener;
    public ClassificationListChildCatAdapter(List<CatBean> items, ClassificationActivity.ChildCatItemListener listener) {
        mValues = items;
        mListener = listener;
    }

    public ClassificationListChildCatAdapter(List<CatBean> items, ClassificationFragment.OnFragmentChildCatClickListener fragmentListener ) {
        mValues = items;
        this.fragmentListener = fragmentListener;
    }
    public ClassificationListChildCatAdapter(List<CatBean> items, HomeFragment.OnListHomeFragmentInteractionListenerforChildcat homeListener ) {
        mValues = items;
        this.homeListener = homeListener;
    }

    /**
     * Replaces only the list reference; the RecyclerView keeps showing the old rows until a notify
     * call is made.
     */
    synchronized public void setListData(List<CatBean> cat){
        Log.i(TAG, "setListData: "+cat.size());

        mValues = cat;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i(TAG, "onCreateViewHolder: ");
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_classification_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Log.i(TAG, "onBindViewHolder: ");
        // The bound item is kept on the holder, so the click handler reports the item the row
        // currently shows.
        holder.mItem = mValues.get(position);
        String catimagString = mValues.get(position).getImg();
        // A null or empty image path shows the bundled default drawable. Otherwise the path is
        // appended to the image host, so "cat/1.png" loads from the host followed by "cat/1.png".
        if (!StringUtil.isNullOrEmpty(catimagString)) {
            UrlConstants urlConstants = new UrlConstants();

            Glide.with(context).load(urlConstants.imageHostUrl+catimagString).into(holder.catimg);
        }else {
            holder.catimg.setImageResource(R.drawable.defult_good_image_other);
        }
        // The id must be numeric; the parsed value itself is not used
        Integer.parseInt(mValues.get(position).getId());
        holder.catname.setText(mValues.get(position).getName());
        // A new listener replaces the previous one each time the row is rebound, so a recycled row
        // never reports its earlier item.
        holder.childCatItemLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the listener that an item has been selected.
                    mListener.onChildCatItemClickInteraction(holder.mItem);
                }
                if (null != homeListener) {
                    // Notify the listener that an item has been selected.
                    homeListener.onListHomeFragmentInteractionforChildcat(holder.mItem);
                }

                if (null != fragmentListener) {
                    // Notify the listener that an item has been selected.
                    fragmentListener.ChildCatClick(holder.mItem);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Clears the list in place, which also empties the list object the caller passed to the
     * constructor or to setListData, then redraws the now empty list.
     */
    public void resetDatas() {
        mValues.clear();
        notifyDataSetChanged();
    }

    /**
     * The fields are filled by the generated binding class when ButterKnife.bind runs in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.catimg)
        ImageView catimg;
        @BindView(R.id.catname)
        TextView catname;
        @BindView(R.id.child_cat_item_lay)
        LinearLayout childCatItemLay;
        public CatBean mItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
