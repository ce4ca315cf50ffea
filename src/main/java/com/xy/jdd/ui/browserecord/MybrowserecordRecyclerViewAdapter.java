/*
 * Shows jump records with the shared goods-row code. GoodsListAdapter binds the goods part from
 * each record's nested goods item and then calls bindExtra here for the avatar and nickname. A row
 * tap passes the whole record to the fragment's listener, and does nothing when the listener is
 * null.
 */
package com.xy.jdd.ui.browserecord;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xy.jdd.R;
import com.xy.jdd.models.CouponGoodBean;
import com.xy.jdd.models.JumpBean;
import com.xy.jdd.ui.list.GoodsListAdapter;
import com.xy.jdd.utils.StringUtil;

import java.util.List;

/**
 * Jump records: who jumped (nickname, head_ico) and the goods they jumped to.
 */
public class MybrowserecordRecyclerViewAdapter extends GoodsListAdapter<JumpBean> {

    private final BrowserecordFragment.OnListBrowseRecordFragmentInteractionListener mListener;

    public MybrowserecordRecyclerViewAdapter(List<JumpBean> items, BrowserecordFragment.OnListBrowseRecordFragmentInteractionListener listener, boolean hasMore) {
        super(items, hasMore);
        mListener = listener;
    }

    @Override
    protected int rowLayout() {
        // item_jump must contain the goods-row views as well as jump_head_ico and jump_nickname,
        // because both the shared ViewHolder and bindExtra look them up.
        return R.layout.item_jump;
    }

    @Override
    protected CouponGoodBean goodOf(JumpBean item) {
        return item.getCouponGoodBean();
    }

    @Override
    protected void onRowClick(JumpBean item) {
        if (null != mListener) {
            mListener.onListBrowseRecordFragmentInteraction(item);
        }
    }

    @Override
    protected void bindExtra(ViewHolder holder, JumpBean item) {
        ImageView headIco = holder.itemView.findViewById(R.id.jump_head_ico);
        if (!StringUtil.isNullOrEmpty(item.getHead_ico())) {
            Glide.with(context).load(item.getHead_ico()).into(headIco);
        } else {
            // Rows are recycled, so this branch clears a previous row's avatar instead of leaving
            // it in place.
            headIco.setImageResource(R.drawable.defult_good_image_other);
        }
        ((TextView) holder.itemView.findViewById(R.id.jump_nickname)).setText(item.getNickname());
    }
}
