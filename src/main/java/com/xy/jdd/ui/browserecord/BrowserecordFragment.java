/*
 * Shows a paged list of jump entries in a RecyclerView. It loads page 1 on first display or on
 * swipe-to-refresh, and the next page when scrolling stops at the end of the list. Requests go
 * through HomeHttpManager, and replies arrive as Events with a fetch success or fail code. The
 * handler clears the adapter for page 1, appends later pages and moves PAGEINDEX past the page
 * received. mIsRefreshing blocks touches on the list while a request is outstanding, and the host
 * activity must supply the listener handed to the adapter.
 */
package com.xy.jdd.ui.browserecord;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.xy.jdd.BaseFragment;
import com.xy.jdd.R;
import com.xy.jdd.eventbus.Event;
import com.xy.jdd.eventbus.EventBusUtils.EventHttpCode;
import com.xy.jdd.models.JumpBean;
import com.xy.jdd.models.JumpListRespBean;
import com.xy.jdd.net.manager.HomeHttpManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the
 * interface.
 */
public class BrowserecordFragment extends BaseFragment {

    /**
     * Being static, the next page to request is shared by every instance of this fragment and
     * survives view recreation.
     */
    private static int PAGEINDEX = 1;
    private static final String TAG = "BrowserecordFragment";
    /**
     * Nothing in this class changes it, so the list always gets a LinearLayoutManager.
     */
    private static int mColumnCount = 1;
    /**
     * Updated by onScrolled and read when scrolling stops to decide whether the end was reached.
     */
    private int lastVisibleItem = 0;
    /**
     * Taken from each success response; no further page is requested once PAGEINDEX exceeds it.
     */
    private int PAGETOTAL = 1;
    /**
     * Starts true, so the list ignores touches until the first response; both the success and the
     * fail path set it back to false.
     */
    private boolean mIsRefreshing = true;
    /**
     * Replaced in every onCreateView; the scroll listener and the event handler use whichever
     * adapter was created last.
     */
    private MybrowserecordRecyclerViewAdapter adapter;

    HomeHttpManager mHomeHttpManager = new HomeHttpManager();
    private List<JumpBean> jumpBeanList = new ArrayList<>();

    private OnListBrowseRecordFragmentInteractionListener mListener;
    private LinearLayoutManager mLayoutManager;
    Context context;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.browserecord_progress)
    ProgressBar browserecordProgress;
    @BindView(R.id.browserecord_datalist)
    LinearLayout browserecordDatalist;
    Unbinder unbinder;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public BrowserecordFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host lacks the listener, since mListener is handed to every
        // adapter this fragment creates.
        if (context instanceof OnListBrowseRecordFragmentInteractionListener) {
            mListener = (OnListBrowseRecordFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListHomeFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_browserecord, container, false);
        context = view.getContext();
        unbinder = ButterKnife.bind(this, view);
        // Set the adapter
        if (mColumnCount <= 1) {
            mLayoutManager = new LinearLayoutManager(context);
        } else {
            mLayoutManager = new GridLayoutManager(context, mColumnCount);
        }
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new MybrowserecordRecyclerViewAdapter(jumpBeanList, mListener, true);
        recyclerView.setAdapter(adapter);
        recyclerViewTouch();
        recyclerViewScroll();
        initRefreshLayout();
        // The adapter appends every page to jumpBeanList, so a recreated view shows the rows
        // already loaded; only an empty list loads again.
        if (jumpBeanList.size() <= 0) {
            // Calling setRefreshing directly does not fire onRefresh, so the spinner is shown here
            // and the request is issued by loadData.
            swipeRefreshLayout.setRefreshing(true);
            loadData();
        }
        return view;
    }

    private void loadData() {
        PAGEINDEX = 1;
        mHomeHttpManager.fetchJumpList(PAGEINDEX);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.cyan, R.color.holo_red_light, R.color.holo_orange_light, R.color.holo_blue_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1; the page-1 response then clears the adapter before
                // new rows are added.
                mIsRefreshing = true;
                PAGEINDEX = 1;
                mHomeHttpManager.fetchJumpList(PAGEINDEX);
            }
        });
    }

    private void recyclerViewTouch() {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the list cannot be scrolled or tapped
                // while a request is pending.
                return mIsRefreshing;
            }
        });
    }

    private void recyclerViewScroll() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The two checks differ only in how far the adapter count sits past
                    // lastVisibleItem: one when isFadeTips is false, two when true. With a count
                    // of 21, lastVisibleItem must be 20 or 19 respectively. After page 3 of 3,
                    // PAGEINDEX becomes 4 and neither check fires.
                    if ((!adapter.isFadeTips() && lastVisibleItem + 1 == adapter.getItemCount() && PAGEINDEX <= PAGETOTAL)) {
                        mHomeHttpManager.fetchJumpList(PAGEINDEX);
                    }
                    if ((adapter.isFadeTips() && lastVisibleItem + 2 == adapter.getItemCount() && PAGEINDEX <= PAGETOTAL)) {
                        mHomeHttpManager.fetchJumpList(PAGEINDEX);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll so the idle check above sees the final position.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * POSTING mode runs this on the thread that posted the event, so the view calls below rely on
     * that thread being the main one.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(Event event) {
        switch (event.getCode()) {
            case EventHttpCode.FETCHJUMPLIST_SUCCESS: // jump list fetched
                JumpListRespBean jumpListRespBean = (JumpListRespBean) event.getData();
                List<JumpBean> page = jumpListRespBean.getRet_data();
                int pageindex = jumpListRespBean.getPagingBean().getIndex();
                PAGETOTAL = jumpListRespBean.getPagingBean().getTotalpage();
                // Any page-1 reply clears old rows, whether it came from the first load or a
                // refresh.
                if (pageindex == 1) {
                    adapter.resetDatas();
                }
                // A reply for a page below PAGEINDEX is skipped; with PAGEINDEX at 3, a late reply
                // for page 2 adds nothing.
                if (pageindex >= PAGEINDEX) {
                    if (page.size() > 0) {
                        // The flag is false only when the page being loaded is the last. With 3
                        // pages in total, loading page 3 passes false and PAGEINDEX then becomes
                        // 4.
                        if (PAGEINDEX == PAGETOTAL) {
                            adapter.updateList(page, false);
                        } else {
                            adapter.updateList(page, true);
                        }
                        // The next request follows the index the server reported rather than the
                        // local counter.
                        PAGEINDEX = pageindex + 1;
                    } else {
                        // An empty page adds nothing and leaves PAGEINDEX unchanged, so a later
                        // scroll asks for the same page again.
                        adapter.updateList(null, false);
                    }
                }
                // Both outcomes clear the flag and the spinner so the list accepts touches again.
                mIsRefreshing = false;
                swipeRefreshLayout.setRefreshing(false);
                break;
            case EventHttpCode.FETCHJUMPLIST_FAIL: // jump list fetch failed
                Log.e(TAG, "onEvent: " + "FETCHJUMPLIST_FAIL", null);
                mIsRefreshing = false;
                swipeRefreshLayout.setRefreshing(false);
                break;
            default:
                break;
        }
    }

    /**
     * Shows exactly one of the progress bar and the data container.
     */
    private void showProgress(final boolean show) {
        browserecordProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        browserecordDatalist.setVisibility(show ? View.GONE : View.VISIBLE);
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListBrowseRecordFragmentInteractionListener {
        void onListBrowseRecordFragmentInteraction(JumpBean item);
    }
}
