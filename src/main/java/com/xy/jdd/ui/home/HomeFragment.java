/*
 * Builds the home screen: category tabs, an image banner, a grid of uatm items, a child-category
 * grid and a paged grid of coupon goods, all inside one NestedScrollView. Requests go out through
 * HomeHttpManager, and results come back as EventBus events. onEvent handles them by filling the
 * lists, rebuilding the tabs or banner and notifying the adapters. Selecting a tab resets paging
 * and reloads goods for that category, and scrolling to the bottom fetches the next page.
 * Horizontal flings reported by MainActivity's touch listener move to the neighbouring tab, so the
 * host must be a MainActivity that implements all three listener interfaces.
 */
package com.xy.jdd.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.bumptech.glide.Glide;
import com.xy.jdd.BaseFragment;
import com.xy.jdd.MyApplication;
import com.xy.jdd.R;
import com.xy.jdd.eventbus.Event;
import com.xy.jdd.eventbus.EventBusUtils;
import com.xy.jdd.eventbus.EventBusUtils.EventHttpCode;
import com.xy.jdd.models.BannerBean;
import com.xy.jdd.models.BannerListRespBean;
import com.xy.jdd.models.CatBean;
import com.xy.jdd.models.CatListRespBean;
import com.xy.jdd.models.CouponGoodBean;
import com.xy.jdd.models.CouponGoodListRespBean;
import com.xy.jdd.models.UatmBean;
import com.xy.jdd.models.UatmListRespBean;
import com.xy.jdd.net.UrlConstants;
import com.xy.jdd.net.manager.HomeHttpManager;
import com.xy.jdd.ui.MainActivity;
import com.xy.jdd.ui.alibc.AlibcUtils;
import com.xy.jdd.ui.classify.ClassificationActivity;
import com.xy.jdd.ui.classify.ClassificationListChildCatAdapter;
import com.xy.jdd.ui.search.SearchActivity;
import com.xy.jdd.utils.updateAppUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListHomeFragmentInteractionListener}
 * interface.
 */
public class HomeFragment extends BaseFragment  implements GestureDetector.OnGestureListener {

    private static final String TAG = "HomeFragment";

    /**
     * Static, so with value 2 both goods and uatm lists always take the GridLayoutManager branch
     * in onCreateView.
     */
    private static int mColumnCount = 2;
    private static int mColumnCountUatm = 2;
    private OnListHomeFragmentInteractionListener mListener;
    private OnListHomeFragmentInteractionListenerforUatm mUatmListener;
    private OnListHomeFragmentInteractionListenerforChildcat mChildCatItemListener;
    Unbinder unbinder;


    private  LinearLayoutManager mLayoutManager;
    private MyHomeRecyclerViewGoodAdapter goodadapter;
    private MyHomeRecyclerViewUatmAdapter uatmAdapter;
    private ClassificationListChildCatAdapter childCatAdapter;

    /**
     * These three are static, so the page number, selected category id and tab position are shared
     * by every HomeFragment instance and outlive a recreated view.
     */
    private static int PAGEINDEX = 1;
    private static int catid;
    private static int tabIndex = 0;
    /**
     * Total result count from the latest goods response, compared with the adapter's item count to
     * decide whether scrolling to the bottom fetches another page.
     */
    private int RESULTTOTAL;

    /**
     * Index 0 is the synthetic "推荐精品" entry inserted in onEvent, so tab positions match indexes in
     * this list.
     */
    private List<CatBean> catBeanList = new ArrayList<>();
    private List<CatBean> childcatBeanList = new ArrayList<>();
    private List<BannerBean> bannerBeanList = new ArrayList<>();
    private List<UatmBean> uatmBeanList = new ArrayList<>();
    private List<CouponGoodBean> couponGoodBeanList = new ArrayList<>();
    /**
     * Parallel lists rebuilt by initBanner: entry i holds the title and full image URL of
     * bannerBeanList entry i.
     */
    private List<String> bannerTitleList = new ArrayList<>();
    private List<String> bannerImageList = new ArrayList<>();

    private HomeHttpManager mHomeHttpManager = new HomeHttpManager();

    @BindView(R.id.goodslist_lay)
    RecyclerView recyclerView;
    @BindView(R.id.uatmlist_lay)
    RecyclerView recyclerViewUatm;
    @BindView(R.id.childcatlist)
    RecyclerView childCatRVList;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.classification)
    LinearLayout classification;
    @BindView(R.id.search_button)
    LinearLayout searchButton;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.appbar)
    LinearLayout appbar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.home_datalist)
    LinearLayout homeDatalist;
    @BindView(R.id.home_progress)
    ProgressBar homeProgress;

    /**
     * Counts classification-list successes; only the first one builds the tabs, and the count is
     * never reset.
     */
    private int FETCHCLASSIFICATIONLIST_SUCCESS_NUM = 0;
    private Context context;


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public HomeFragment() {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each of the three checks throws a RuntimeException if the host lacks that interface, so
        // attaching fails unless all three are implemented.
        if (context instanceof OnListHomeFragmentInteractionListener) {
            mListener = (OnListHomeFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListHomeFragmentInteractionListener");
        }
        if (context instanceof OnListHomeFragmentInteractionListenerforUatm) {
            mUatmListener = (OnListHomeFragmentInteractionListenerforUatm) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListHomeFragmentInteractionListener");
        }
        if (context instanceof OnListHomeFragmentInteractionListenerforChildcat) {
            mChildCatItemListener = (OnListHomeFragmentInteractionListenerforChildcat) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListHomeFragmentInteractionListenerforChildcat");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);


        // Kept for building adapters' layout managers and the Intents in onClick.
        context = view.getContext();

        unbinder = ButterKnife.bind(this, view);

        // The update flags come from MyApplication; a forced update shows dialogForce, otherwise
        // the optional dialogAdvice is shown.
        if (MyApplication.getIsHasNewVersion()) {
            if (MyApplication.getIsForceUpdate()) {
                updateAppUtils.dialogForce(view.getContext(), MyApplication.getDownUrl(), MyApplication.getUpdateMark());
            } else {
                updateAppUtils.dialogAdvice(view.getContext(), MyApplication.getDownUrl(), MyApplication.getUpdateMark());
            }
        }

        // Set the adapter
        if (mColumnCountUatm <= 1) {

            recyclerViewUatm.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerViewUatm.setLayoutManager(new GridLayoutManager(context, mColumnCountUatm));
        }
        // The adapter gets the current uatmBeanList, which is empty on the first creation;
        // FETCHUATMLIST_SUCCESS later supplies data through setListData.
        uatmAdapter = new MyHomeRecyclerViewUatmAdapter(uatmBeanList, mUatmListener);
        recyclerViewUatm.setAdapter(uatmAdapter);

        // Set the adapter
        if (mColumnCount <= 1) {

            mLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(mLayoutManager);
        } else {

            // A GridLayoutManager is a LinearLayoutManager subclass, so this field can hold either
            // branch's manager.
            mLayoutManager =  new GridLayoutManager(context, mColumnCount);
            recyclerView.setLayoutManager(mLayoutManager);
        }

        goodadapter = new MyHomeRecyclerViewGoodAdapter(couponGoodBeanList, mListener,true );
        recyclerView.setAdapter(goodadapter);

        // Child categories always show four per row, independent of the column counts above.
        childCatRVList.setLayoutManager(new GridLayoutManager(context, 4));
        childCatAdapter = new ClassificationListChildCatAdapter(childcatBeanList, mChildCatItemListener);
        childCatRVList.setAdapter(childCatAdapter);


        // Must run after goodadapter exists, because the scroll listener reads its item count.
        recyclerViewScroll();


        // With nested scrolling off, the three lists scroll as part of the NestedScrollView, whose
        // scroll listener alone drives paging.
        childCatRVList.setNestedScrollingEnabled(false);
        recyclerViewUatm.setNestedScrollingEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);


        // catBeanList is still empty on a first creation, so this only clears any old tabs and
        // installs the selection listener; tabs appear when the classification event arrives.
        initTabLayout();
        initBanner(bannerBeanList);

        setGestureListener();
        // Each request is skipped when its list already holds data, so a recreated view on the
        // same instance reuses what it has.
        loadData();


        return view;
    }

    private void loadData() {
        if(catBeanList.size() <= 0){
            mHomeHttpManager.fetchClassificationList(-1,-1,false);
        }
        if(bannerBeanList.size() <= 0){
            mHomeHttpManager.fetchBannerList();
        }
        if(uatmBeanList.size() <= 0){
            mHomeHttpManager.fetchTaobaokeUnionList();
        }
    }

    private void setGestureListener(){
        // The detector receives MotionEvents forwarded by MainActivity, not by this fragment's
        // views, and calls back into the OnGestureListener methods below.
        mGestureDetector  = new GestureDetector(getActivity(), this);
//设置手势手柄
        myOnTouchListener= new MainActivity.MyOnTouchListener() {
            @Override
            public boolean onTouch(MotionEvent ev) {
                // The detector's result is returned to MainActivity, so a recognised fling reports
                // the event as handled.
                return mGestureDetector.onTouchEvent(ev);
            }
        };
        ((MainActivity)getActivity()).registerMyOnTouchListener(myOnTouchListener);

    }




    /**
     * unbind() nulls every bound view field and removes both click listeners. The touch listener
     * goes too; the next onCreateView registers a new one.
     */
    @Override
    public void onDestroyView() {
        // The Alibc SDK is torn down together with this view.
        AlibcTradeSDK.destory();
        super.onDestroyView();
        ((MainActivity) getActivity()).unregisterMyOnTouchListener(myOnTouchListener);
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The adapters keep the listener references they were given in onCreateView.
        mListener = null;
        mChildCatItemListener = null;
        mUatmListener = null;

    }

    @OnClick({R.id.classification, R.id.search_button})
    public void onClick(View view) {
        // Both buttons start a new activity with no extras.
        switch (view.getId()) {
            case R.id.classification:
                Intent intent = new Intent(context, ClassificationActivity.class);
                startActivity(intent);
                break;
            case R.id.search_button:
                Intent intent1 = new Intent(context, SearchActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    private void initTabLayout() {
        Log.i(TAG, "initTabLayout");

        // Removing existing tabs first lets the method run again after new categories arrive
        // without duplicating tabs.
        if (tabs.getTabCount() > 0) {
            tabs.removeAllTabs();
        }
        // Adding the first tab to an empty TabLayout selects it, so when a listener from an
        // earlier call is installed, rebuilding also triggers onTabSelected for position 0.
        for (int i = 0; i < catBeanList.size(); i++) {
            TabLayout.Tab tableItem = tabs.newTab();
            tableItem.setText(catBeanList.get(i).getName());
            tabs.addTab(tableItem);
        }

        // Selected and unselected text share the same colour.
        tabs.setTabTextColors(Color.WHITE, Color.WHITE);
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Records the position so flingLeft and flingRight step from the tab actually
                // shown.
                tabIndex = tab.getPosition();
                // Ids and channels are stored as strings; a non-numeric value makes
                // Integer.valueOf throw.
                catid = Integer.valueOf(catBeanList.get(tab.getPosition()).getId());
                int channel = Integer.valueOf(catBeanList.get(tab.getPosition()).getChannel());
                // The data area stays hidden until FETCHCOUNPGOODSLIST_SUCCESS calls
                // showProgress(false).
                showProgress(true);
                // Paging restarts at page 1, and both adapters are emptied before the new
                // category's first page is requested.
                PAGEINDEX = 1;
                childCatAdapter.resetDatas();
                goodadapter.resetDatas();
                mHomeHttpManager.fetchCounpGoodsList(null,PAGEINDEX, catid);
                // The synthetic tab 0 has id -1 and channel -1, so it takes the else branch and
                // shows the banner and uatm list. A category with, for example, id 12 and channel
                // 3 hides them and requests its child categories with (12, 3, true).
                if (catid > 0 && channel > 0) {
                    banner.setVisibility(View.GONE);
                    recyclerViewUatm.setVisibility(View.GONE);
                    mHomeHttpManager.fetchClassificationList(catid, channel, true);
                } else {
                    // No request is made here; notifying the emptied child-category adapter clears
                    // that grid.
                    banner.setVisibility(View.VISIBLE);
                    recyclerViewUatm.setVisibility(View.VISIBLE);
                    childCatAdapter.notifyDataSetChanged();

                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initBanner(final List<BannerBean> list) {

        //设置图片集合
        bannerImageList.clear();
        // Clearing first keeps the two lists aligned with the new banner list when this runs
        // again.
        bannerTitleList.clear();
        for (int i = 0; i < list.size(); i++) {
            UrlConstants urlConstants = new UrlConstants();
            // Each image URL is imageHostUrl followed by the bean's img value.
            bannerImageList.add(urlConstants.imageHostUrl + list.get(i).getImg());
            bannerTitleList.add(list.get(i).getName());
        }

        //设置banner样式
        banner.setBannerStyle(1);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.CubeOut);
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(bannerTitleList);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
        //设置图片集合
        banner.setImages(bannerImageList);

        // This second animation call comes after the first, so Transformer.Default is the one set
        // last before start().
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {

                // The listener's position is taken as 1-based: position 1 opens list.get(0). The
                // list is the one captured when this listener was set, and each initBanner call
                // installs a new listener.
                jumpToTaobao(list.get(position - 1).getUrl());

            }
        });
    }

    private void recyclerViewScroll(){
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
           //当滚动状态变化时通知此方法
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires when scrollY reaches its maximum, the content height minus the viewport
                // height; with content 3000 and viewport 1800 that is scrollY 1200.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    //加载更多功能的代码
                    if (RESULTTOTAL < goodadapter.getItemCount()) {
                        // When the reported total is smaller than the adapter's item count, no
                        // request is made and the adapter is given null with false.
                        goodadapter.updateList(null, false);
                    } else {
                        // Otherwise the page at PAGEINDEX for the current catid is requested;
                        // PAGEINDEX advances only when a non-empty page arrives.
                        mHomeHttpManager.fetchCounpGoodsList(null,PAGEINDEX, catid);
                    }
                }
            }
        });
    }



    private void jumpToTaobao(String url) {
        Map<String, String> extraParams = new HashMap<>();
        //设置统计参数，是个字符串
        extraParams.put("isv_code", "appisvcode");

        AlibcPage alibcPage = new AlibcPage(url);
        // The page opens in H5 mode; the extra parameters carry the fixed isv_code value.
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.H5, false);
        AlibcUtils.showAlibcPageWithTaobao(getActivity(), alibcPage, alibcShowParams, null, extraParams);

    }

    /**
     * POSTING runs the handler on the posting thread, which is the mode in which EventBus lets a
     * handler cancel further delivery, as the classification case does.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(Event event) {
        switch (event.getCode()) {
            case EventHttpCode.FETCHCLASSIFICATIONLIST_SUCCESS:
                // The counter is incremented on every success; only the first, where the count
                // equals 1, changes state.
                FETCHCLASSIFICATIONLIST_SUCCESS_NUM++;
                // only the first response builds the tabs
                if (FETCHCLASSIFICATIONLIST_SUCCESS_NUM == 1) {
                    CatListRespBean catListRespBean = (CatListRespBean) event.getData();
                    // Replaces the field with the response's list, which the following add(0, ...)
                    // then modifies.
                    catBeanList = catListRespBean.getRet_data();

                    //添加：推荐商品
                    CatBean cb = new CatBean();
                    cb.setName("推荐精品");
                    cb.setId("-1");
                    cb.setChannel("-1");
                    // The "recommended" entry uses id and channel "-1", which onTabSelected treats
                    // as the home view.
                    catBeanList.add(0, cb);
                    Log.i(TAG, "FETCHCLASSIFICATIONLIST_SUCCESS" + FETCHCLASSIFICATIONLIST_SUCCESS_NUM);

                    initTabLayout();

                    // Called once the tabs are rebuilt, passing this event to
                    // EventBusUtils.cancelEventDelivery.
                    EventBusUtils.cancelEventDelivery(event);

                }
                break;
            case EventHttpCode.FETCHCLASSIFICATIONLIST_FAIL:
                Log.e(TAG, "onEvent: FETCHCLASSIFICATIONLIST_FAIL", null);
                break;
            case EventHttpCode.FETCHBANNERLIST_SUCCESS:
                BannerListRespBean bannerListRespBean = (BannerListRespBean) event.getData();
                // The new list is kept so loadData skips this request on a later view creation,
                // and initBanner rebuilds titles, images and click targets from it.
                bannerBeanList = bannerListRespBean.getRet_data();
                initBanner(bannerBeanList);
                break;
            case EventHttpCode.FETCHUATMLIST_SUCCESS:
                UatmListRespBean uatmListRespBean = (UatmListRespBean) event.getData();
                uatmBeanList = uatmListRespBean.getRet_data();
                // The adapter receives the new list reference and then redraws.
                uatmAdapter.setListData(uatmBeanList);
                uatmAdapter.notifyDataSetChanged();
                break;

            case EventHttpCode.FETCHUATMLIST_FAIL:
                Log.e(TAG, "onEvent: FETCHUATMLIST_FAIL", null);
                break;

            case EventHttpCode.FETCHCOUNPGOODSLIST_SUCCESS:
                showProgress(false);

                CouponGoodListRespBean couponGoodListRespBean = (CouponGoodListRespBean) event.getData();
                // RESULTTOTAL is overwritten on every page, so the bottom-of-scroll check always
                // uses the latest reported total.
                RESULTTOTAL = couponGoodListRespBean.getRet_data().getTotal_results();
                couponGoodBeanList = couponGoodListRespBean.getRet_data().getCouponGoodBeanList();

                // A non-empty page advances PAGEINDEX; for example, after page 1 arrives with
                // items, the next bottom scroll requests page 2.
                if (couponGoodBeanList.size() > 0) {
                    PAGEINDEX++;
                    goodadapter.updateList(couponGoodBeanList,true );
                } else {
                    // An empty page leaves PAGEINDEX unchanged and gives the adapter null with
                    // false.
                    goodadapter.updateList(null,false);
                }

                break;

            case EventHttpCode.FETCHCOUNPGOODSLIST_FAil:
                Log.e(TAG, "onEvent: FETCHCOUNPGOODSLIST_FAil", null);
                break;

            case EventHttpCode.FETCHHOMECLASSIFICATIONCHILDLIST_SUCCESS:
                CatListRespBean catChildListRespBean = (CatListRespBean) event.getData();
                // The child-category list is replaced, not merged, with each response.
                childcatBeanList = catChildListRespBean.getRet_data();

                childCatAdapter.setListData(childcatBeanList);
                childCatAdapter.notifyDataSetChanged();


                break;

            case EventHttpCode.FETCHHOMECLASSIFICATIONCHILDLIST_FAIL:
                Log.e(TAG, "onEvent: FETCHHOMECLASSIFICATIONCHILDLIST_FAIL", null);
                break;

            default:
                break;
        }
    }

    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Paths are the URL strings from bannerImageList, so the cast to String holds for this
            // banner.
            Glide.with(context).load((String) path).into(imageView);
        }
    }

    private void showProgress(boolean show) {
        // The progress bar and data list are never visible together.
        homeProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        homeDatalist.setVisibility(show ? View.GONE : View.VISIBLE);


    }


    /**
     * The host receives a tapped coupon good through this; the listener is passed to
     * MyHomeRecyclerViewGoodAdapter.
     */
    public interface OnListHomeFragmentInteractionListener {
        void onListHomeFragmentInteraction(CouponGoodBean couponGoodBean);
    }

    /**
     * Passed to MyHomeRecyclerViewUatmAdapter, which hands a tapped UatmBean to the host.
     */
    public interface OnListHomeFragmentInteractionListenerforUatm {
        void onListHomeFragmentInteractionforUatm(UatmBean uatmBean);
    }

    /**
     * Passed to ClassificationListChildCatAdapter, which hands a tapped child CatBean to the host.
     */
    public interface OnListHomeFragmentInteractionListenerforChildcat {
        void onListHomeFragmentInteractionforChildcat(CatBean catBean);
    }


    //写个监听类
    MainActivity.MyOnTouchListener myOnTouchListener;
    /**
     * Created in setGestureListener on each onCreateView, and fed events only through
     * myOnTouchListener.
     */
    GestureDetector mGestureDetector;

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Single taps and scrolls are not consumed, so only flings can report an event as handled.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    public void flingLeft(){
        // tabIndex is clamped at 0; at the first tab the same tab is selected again, which reaches
        // the empty onTabReselected.
        if(tabIndex > 0){
            tabIndex--;
        }
        tabs.getTabAt(tabIndex).select();
    }

    public void flingRight(){
        // tabIndex is clamped at the last category index; with no categories, getTabAt returns
        // null and the resulting exception is caught in onFling.
        if(tabIndex < catBeanList.size() - 1){
            tabIndex++;
        }
        // Selecting the tab runs onTabSelected, which reloads that category's data and stores the
        // position in tabIndex again.
        tabs.getTabAt(tabIndex).select();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {

        try{
            // A finger moving right by more than 250 px, for example from x=100 to x=400
            // (difference -300), goes to the previous tab; moving left by more than 250 px goes to
            // the next tab.
            if (e1.getX() - e2.getX() < -250) {
                // only swipes starting below y = 750 switch tabs
                if(e1.getY() > 750){
                    flingLeft();
                }
                // Returns true for any swipe beyond the threshold, even when the start y of 750 or
                // less means no tab changes.
                return true;
            } else if (e1.getX() - e2.getX() > 250) {
                if(e1.getY() > 750) {
                    flingRight();
                }
                return true;
            }

        }catch (Exception e)
        {

        }


        // Short swipes, and any exception thrown above, end here with false.
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false here does not stop later events, because MainActivity forwards them to
        // the detector regardless.
        return false;
    }
}
