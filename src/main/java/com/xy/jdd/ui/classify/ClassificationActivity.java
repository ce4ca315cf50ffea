/*
 * Browses product categories in two levels: a vertical tab strip of top categories and a
 * three-column grid of their child categories. onCreate binds the views, attaches an adapter over
 * an empty list and asks HomeHttpManager for the top list; answers come back through onEvent
 * rather than as return values. A top-list answer builds the tabs and requests the first
 * category's children, and a child-list answer fills the grid or shows the empty panel. Picking a
 * tab clears the grid and requests that tab's children. Tapping a child opens the list screen
 * through ChildCatItemListener.
 */
package com.xy.jdd.ui.classify;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.jdd.BaseActivity;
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
 * 类别主界面
 */
public class ClassificationActivity extends BaseActivity {



    private static final String TAG = "ClassificationActivity";


    @BindView(R.id.vtb)
    VerticalTabLayout vtb;
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.childcatlist)
    RecyclerView childcatlist;

    private int mColumnCount = 3;  //每行3列
    ClassificationListChildCatAdapter childCatAdapter;
    HomeHttpManager homeHttpManager = new HomeHttpManager();
    private List<CatBean> childcatBeanList = new ArrayList<>();
    private ChildCatItemListener mListener;

    @BindView(R.id.search_lay)
    LinearLayout searchLay;
    @BindView(R.id.no_classify_lay)
    LinearLayout noClassifyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classification);
        ButterKnife.bind(this);
        mListener = new ChildCatItemListener();
        // The adapter starts over the empty childcatBeanList; later results replace that field, so
        // new data reaches the grid only through setListData.
        childCatAdapter = new ClassificationListChildCatAdapter(childcatBeanList, mListener);
        childcatlist.setLayoutManager(new GridLayoutManager(this, mColumnCount));
        childcatlist.setAdapter(childCatAdapter);
        // The first request passes -1 for both numbers; later requests pass a category's parsed id
        // and channel.
        homeHttpManager.fetchClassificationList(-1, -1,false);


    }




    /**
     * Tabs follow mcatBeanList by index: the count is its size and each title is the item's name,
     * with no icon or badge supplied.
     */
    private void initViewPager(List<CatBean> mcatBeanList) {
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
                // The grid is cleared first so the previous tab's children are not shown while the
                // new request is pending.
                childCatAdapter.resetDatas();
                // Id and channel arrive as strings; Integer.parseInt throws NumberFormatException
                // if either is not a whole number.
                homeHttpManager.fetchClassificationList(Integer.parseInt(mcatBeanList.get(position).getId()), Integer.parseInt(mcatBeanList.get(position).getChannel()),false);
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });
    }

    /**
     * Non-static inner class so it can call toListActivity on this activity; for example, a bean
     * with id "12" opens it with 12 and the bean's name.
     */
    public class ChildCatItemListener {
        void onChildCatItemClickInteraction(CatBean bean) {
            Log.i(TAG, "onChildCatItemClickInteraction: ");
            int id = Integer.parseInt(bean.getId());
            toListActivity(ClassificationActivity.this, id,bean.getName());
        }
    }


    @OnClick({R.id.left_back, R.id.search_lay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.search_lay:
                //点开后跳转到搜索页面
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                break;
        }
    }



    @Override
    @Subscribe(priority = 100,threadMode = ThreadMode.POSTING)
    public void onEvent(Event event) {
        switch (event.getCode()) {
            case EventHttpCode.FETCHCLASSIFICATIONLIST_SUCCESS: // 类别列表获取成功
                Log.i(TAG, "onEvent: " + event.getData());
                CatListRespBean catListRespBean = (CatListRespBean) event.getData();
                List<CatBean> mcatBeanList = catListRespBean.getRet_data();
                Log.i(TAG, "onEvent: " + mcatBeanList.size());
                initViewPager(mcatBeanList);
                // Only a non-empty list triggers a child request; the first category's children
                // are requested here so the grid fills without a tap.
                if (mcatBeanList.size() > 0) {
                    homeHttpManager.fetchClassificationList(Integer.parseInt(mcatBeanList.get(0).getId()), Integer.parseInt(mcatBeanList.get(0).getChannel()), false);
                }
                // Success results are cancelled so lower-priority subscribers do not handle the
                // same list; failure events are only logged and keep going.
                EventBusUtils.cancelEventDelivery(event);
                break;
            case EventHttpCode.FETCHCLASSIFICATIONLIST_FAIL:
                Log.e(TAG, "onEvent: FETCHCLASSIFICATIONLIST_FAIL", null);
                break;
            case EventHttpCode.FETCHCLASSIFICATIONCHILDLIST_SUCCESS: // 子类别列表获取成功
                childcatBeanList = ((CatListRespBean) event.getData()).getRet_data();
                // An empty child list hides the grid and shows noClassifyLayout instead.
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
