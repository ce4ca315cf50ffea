/*
 * Shows keyword suggestions as a one-line-per-word list and reports a tapped word to the search
 * screen's listener. The adapter reads from mValues, a list reference that the activity supplies
 * and replaces through setListData. Each bind sets the row text and sets a click handler that
 * passes that row's word to the listener.
 */
package com.xy.jdd.ui.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xy.jdd.R;
import com.xy.jdd.models.KeywordBean;

import java.util.ArrayList;
import java.util.List;

public class KeywordsAutoListAdapter extends RecyclerView.Adapter<KeywordsAutoListAdapter.ViewHolder> {

    private static final String TAG = "MyHisListAdapter";
    private Context context;
    /**
     * Holds the caller's list object itself, not a copy, so changes the caller makes to that list
     * show up here on the next bind or count.
     */
    List<KeywordBean> mValues = new ArrayList<>();

    private SearchActivity.KeywordAutoListItemListener mListener;

    public KeywordsAutoListAdapter(List<KeywordBean> items, SearchActivity.KeywordAutoListItemListener listener) {
        this.mValues = items;
        mListener = listener;
    }

    /**
     * Only swaps the reference. The caller must call notifyDataSetChanged afterwards, as
     * SearchActivity does, or the RecyclerView keeps its old item count.
     */
    public synchronized void setListData(List<KeywordBean> keywordBeans) {
        this.mValues = keywordBeans;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Overwritten on every holder creation with the parent's context.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_search_keyworsauto_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);
        // The word is captured in a final local, so a click reports the word that was bound, even
        // if mValues changes later.
        final String text = mValues.get(position).getWord();
        holder.keywords_autocomplete_txt.setText(text);

        // A new listener replaces the old one each time a recycled row is bound, so a reused row
        // never reports the word it showed before.
        holder.keywordsAtuoListItemLinearlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onKeywordAutoListItemClickInteraction(text);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows, and onBindViewHolder is then never called.
        return mValues.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public KeywordBean mItem;

        @BindView(R.id.keywords_autocomplete_txt)
        TextView keywords_autocomplete_txt;


        @BindView(R.id.keywords_atuo_list_item_linearlay) LinearLayout keywordsAtuoListItemLinearlay;



        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated ViewHolder binding; the fields are
            // null until this runs.
            ButterKnife.bind(this, view);

        }
    }
}
