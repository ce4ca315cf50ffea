/*
 * Fragment version of the two-level category browser: a vertical tab strip of top categories
 * beside a three-column grid of child categories. onCreateView binds the views, builds the grid
 * adapter with the host's listener and requests the top list. Results then arrive as Events in
 * onEvent, which builds tabs, requests the first category's children and fills the grid or shows
 * the empty panel. Tab selection clears the grid and requests that tab's children. The host
 * activity must implement OnFragmentChildCatClickListener, which onAttach checks.
 */
package com.xy.jdd.ui.classify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.xy.jdd.BaseFragment;
import com.xy.jdd.R;
import com.xy.jdd.eventbus.Event;
import com.xy.jdd.eventbus.EventBusUtils;
import com.xy.jdd.eventbus.EventBusUtils.EventHttpCode;
import com.xy.jdd.models.CatBean;
import com.xy.jdd.models.CatListRespBean;
import com.xy.jdd.net.manager.HomeHttpManager;
import com.xy.jdd.ui.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * 类别
 */

public class ClassificationFragment extends BaseFragment {



    private static final String TAG = "ClassificationFragment";

    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView unbinds it, which nulls the
     * bound view fields.
     */
    Unbinder unbinder;

    @BindView(R.id.vtb)
    VerticalTabLayout vtb;
    @BindView(R.id.childcatlist)
    RecyclerView childcatlist;


    private int mColumnCount = 3;  //每行3列
    ClassificationListChildCatAdapter childCatAdapter;
    HomeHttpManager homeHttpManager = new HomeHttpManager();
    private List<CatBean> childcatBeanList = new ArrayList<>();
    private OnFragmentChildCatClickListener mListener;
    /**
     * Taken from the inflated view; used for the grid's layout manager and for the search Intent.
     */
    Context context;

    @BindView(R.id.search_lay)
    LinearLayout searchLay;
    @BindView(R.id.no_classify_lay)
    LinearLayout noClassifyLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classification, container, false);
        context = view.getContext();
        unbinder = ButterKnife.bind(this, view);
        childcatlist.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        // onAttach runs before onCreateView in the fragment lifecycle, so mListener already holds
        // the host here.
        childCatAdapter = new ClassificationListChildCatAdapter(childcatBeanList, mListener);
        childcatlist.setAdapter(childCatAdapter);
        // The first request passes -1 for both numbers; the answer is handled in onEvent.
        homeHttpManager.fetchClassificationList(-1, -1,false);
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails fast here with a RuntimeException
        // naming that host.
        if (context instanceof OnFragmentChildCatClickListener) {
            mListener = (OnFragmentChildCatClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentChildCatClickListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment drops its reference to the detached host.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * 此接口用于与宿主activity交互，将选中的商品类别传递出去
     */
    public interface OnFragmentChildCatClickListener {
        void ChildCatClick(CatBean catBean);
    }


    private void initViewPager(List<CatBean> mcatBeanList) {
        // Tabs follow mcatBeanList by index: the count is its size and each title is the item's
        // name; no icon or badge is supplied.
        vtb.setTabAdapter(new TabAdapter() {
            @Override
            public int getCount() {
                return mcatBeanList.size();
            }

            @Override
            public ITabView.TabTitle getTitle(int position) {
                return new ITabView.TabTitle.Builder().setContent(mcatBeanList.get(position).getName()).build();
            }

            @Override
            public int getBackground(int position) {
                return 0;
            }

            @Override
            public ITabView.TabIcon getIcon(int position) {
                return null;
            }

            @Override
            public ITabView.TabBadge getBadge(int position) {
                return null;
            }
        });

        vtb.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                // Clearing first keeps the previous tab's children off screen while the new
                // request runs.
                childCatAdapter.resetDatas();
                // Id and channel are strings parsed to int; a non-numeric value throws
                // NumberFormatException.
                homeHttpManager.fetchClassificationList(Integer.parseInt(mcatBeanList.get(position).getId()), Integer.parseInt(mcatBeanList.get(position).getChannel()),false);
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });
    }


    @OnClick(R.id.search_lay)
    public void onClick(View v) {
        // Only search_lay is bound to this handler, so the switch has a single case.
        switch (v.getId()) {
            case R.id.search_lay:
                //点开后跳转到搜索页面
                Intent intent = new Intent(context, SearchActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * Priority 50 is below ClassificationActivity's 100, so when both are registered the activity
     * sees each event first, and a success it cancels does not reach here.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 50)
    public void onEvent(Event event) {
        switch (event.getCode()) {
            case EventHttpCode.FETCHCLASSIFICATIONLIST_SUCCESS: // 类别列表获取成功
                Log.i(TAG, "onEvent: " + event.getData());
                CatListRespBean catListRespBean = (CatListRespBean) event.getData();
                List<CatBean> mcatBeanList = catListRespBean.getRet_data();
                Log.i(TAG, "onEvent: " + mcatBeanList.size());
                initViewPager(mcatBeanList);
                // An empty top list leaves the tabs empty and requests no children; otherwise the
                // first category's children are fetched without a tap.
                if (mcatBeanList.size() > 0) {
                    homeHttpManager.fetchClassificationList(Integer.parseInt(mcatBeanList.get(0).getId()), Integer.parseInt(mcatBeanList.get(0).getChannel()), false);
                }
                // Cancelling stops lower-priority subscribers from handling this list too; the
                // failure cases only log and let delivery continue.
                EventBusUtils.cancelEventDelivery(event);
                break;
            case EventHttpCode.FETCHCLASSIFICATIONLIST_FAIL:
                Log.e(TAG, "onEvent: FETCHCLASSIFICATIONLIST_FAIL", null);
                break;
            case EventHttpCode.FETCHCLASSIFICATIONCHILDLIST_SUCCESS: // 子类别列表获取成功

                childcatBeanList = ((CatListRespBean) event.getData()).getRet_data();
                // A non-empty list replaces the adapter's data and refreshes the grid; an empty
                // one hides the grid behind noClassifyLayout.
                if (childcatBeanList.size() > 0) {
                    childcatlist.setVisibility(View.VISIBLE);
                    noClassifyLayout.setVisibility(View.GONE);
                    childCatAdapter.setListData(childcatBeanList);
                    childCatAdapter.notifyDataSetChanged();
                }else{
                    noClassifyLayout.setVisibility(View.VISIBLE);
                    childcatlist.setVisibility(View.GONE);
                }
                //取消事件继续向下层EventBus订阅者传递
                EventBusUtils.cancelEventDelivery(event);
                break;
            case EventHttpCode.FETCHCLASSIFICATIONCHILDLIST_FAIL:
                Log.e(TAG, "onEvent: FETCHCLASSIFICATIONCHILDLIST_FAIL", null);
                break;
            default:
                break;

        }
    }

}
