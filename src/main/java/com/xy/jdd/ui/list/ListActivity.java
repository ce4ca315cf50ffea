/*
 * Shows one of six paged lists picked by the static type value: searched coupon goods (1), the
 * user's coupons (2), favourites (3), browse history (4), coupon goods of one category (5) and
 * union goods (6). onCreate builds only the adapter and item listener for that mode, sets the
 * title or search row, and requests page 1 through one of the HTTP managers. onEvent handles the
 * response events by code: it hands each page to the adapter's updateList, moves PAGEINDEX on and
 * clears the refreshing state. The scroll listener asks for the next page when the list stops at
 * its end. Pull-to-refresh, the coupon-only switch, the sort views and the price drawer all
 * restart from page 1 through onRefresh, and tapping a row opens DetailActivity with that row's
 * goods bean.
 */
package com.xy.jdd.ui.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.jdd.BaseActivity;
import com.xy.jdd.R;
import com.xy.jdd.eventbus.Event;
import com.xy.jdd.eventbus.EventBusUtils;
import com.xy.jdd.eventbus.EventBusUtils.EventHttpCode;
import com.xy.jdd.models.CouponGoodBean;
import com.xy.jdd.models.CouponGoodListRespBean;
import com.xy.jdd.models.CouponInfoBean;
import com.xy.jdd.models.CouponListRespBean;
import com.xy.jdd.models.FavInfoBean;
import com.xy.jdd.models.FavListRespBean;
import com.xy.jdd.models.HisInfoBean;
import com.xy.jdd.models.HisListRespBean;
import com.xy.jdd.models.UatmGoodBean;
import com.xy.jdd.models.UatmGoodListRespBean;
import com.xy.jdd.net.manager.DetailHttpManager;
import com.xy.jdd.net.manager.HomeHttpManager;
import com.xy.jdd.net.manager.MineHttpManager;
import com.xy.jdd.ui.goodetail.DetailActivity;
import com.xy.jdd.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠券商品列表界面
 * 1.显示搜索的优惠券商品列表
 * 2.显示分类的优惠券商品列表
 * 3.显示优惠券、收藏、足迹列表
 * 4.显示联盟商品列表
 */
public class ListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, PriceUpDownView.Callback, SalesUpDownView.Callback {

    /**
     * Log tag for the failure messages in onEvent and the warning in jumpToDetailActivity.
     */
    private static final String TAG = "ListActivity";

    /**
     * Mode selector read by onCreate, onRefresh and the scroll listener. This class never assigns
     * it, so the caller must set it before starting the activity; a value outside 1 to 6 falls to
     * the default cases, leaving the list with no adapter and sending no request.
     */
    public static int type;
    /**
     * Toggles the goods list between one column and a two-column grid through
     * changRecyleViewLayout.
     */
    @BindView(R.id.chang_layout)
    TextView chang_layout;
    /**
     * The manager currently set on the list; changRecyleViewLayout swaps it between linear and
     * grid, and onScrolled reads the last visible position from it, so it must always be the same
     * object the list is using.
     */
    private LinearLayoutManager mLayoutManager;
    //接口请求管理类
    HomeHttpManager homeHttpManager = new HomeHttpManager();
    /**
     * mineHttpManager serves the coupon, favourite and history pages, homeHttpManager the goods
     * searches and union goods, and detailHttpManager only the favourite delete.
     */
    MineHttpManager mineHttpManager = new MineHttpManager();
    DetailHttpManager detailHttpManager = new DetailHttpManager();
    //接收上一个界面关键字搜索的数据
    String inputkeyword;
    //接收上一个界面类目的数据
    int catid;
    /**
     * Title for the category mode; an empty or missing extra falls back to a fixed title in
     * onCreate.
     */
    String catname;
    PopupWindow popupWindow;
    /**
     * The three empty-state layouts below are shown, and the refresh layout hidden, when page 1 of
     * the matching list comes back with no rows.
     */
    @BindView(R.id.no_his_lay)
    LinearLayout noHisLayout;
    @BindView(R.id.no_fav_lay)
    LinearLayout noFavLayout;
    @BindView(R.id.no_coupon_lay)
    LinearLayout noCouponLayout;
    //列表数据源
    List<HisInfoBean> hisDataList = new ArrayList<>();
    /**
     * Each of these fields is reassigned to the newest page's list in onEvent, so it holds only
     * the page just received, not every row the adapter shows.
     */
    List<FavInfoBean> favDataList = new ArrayList<>();
    List<CouponInfoBean> couponDataList = new ArrayList<>();
    List<CouponGoodBean> goodDataList = new ArrayList<>();
    List<UatmGoodBean> uatmGoodDataList = new ArrayList<>();
    //列表adapter
    MyHisListAdapter myHisListAdapter;
    /**
     * Only the adapter for the current type is created in onCreate; the others stay null, so any
     * code that touches an adapter has to sit under the matching type case.
     */
    MyFavListAdapter myFavListAdapter;
    MyCouponListAdapter myCouponListAdapter;
    CouponGoodsListAdapter couponGoodsListAdapter;
    UatmGoodsListAdapter uatmGoodsListAdapter;
    //列表item监听
    private GoodListItemListener mGoodListener;
    /**
     * Like the adapters, only the listener for the current type is created; each is handed to its
     * adapter and ends in jumpToDetailActivity, or in a delete request for favourites.
     */
    private HisListItemListener mHisListener;
    private FavListItemListener mFavListener;
    private CouponListItemListener mCouponListener;
    private UatmGoodListItemListener uatmGoodListItemListener;

    /**
     * Adapter position of the last visible row, refreshed by onScrolled on every scroll and
     * compared with the adapter's item count when scrolling stops.
     */
    private int lastVisibleItem = 0;
    /**
     * Next page to request. It starts at 1, goes back to 1 in onRefresh and on a favourite delete,
     * and moves on in onEvent only when a page with rows arrives; for example, after favourites
     * page 2 arrives with index 2, it becomes 3.
     */
    private int PAGEINDEX = 1;
    /**
     * Total page count taken from the last coupon, favourite or history response; those three
     * modes stop loading more once PAGEINDEX is past it. The goods and union modes never set or
     * read it.
     */
    private int PAGETOTAL = 1;
    //用于刷新的标记
    private boolean mIsRefreshing = true;

    /**
     * The title bar is hidden in search mode (type 1), which shows the search row instead; every
     * other mode writes its title into titlebar_name.
     */
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.title_bar_back)
    ImageView titlebar_back;
    @BindView(R.id.title_bar_txt)
    TextView titlebar_name;
    /**
     * Shows the keyword that was searched; tapping it closes this screen through onClick instead
     * of editing here.
     */
    @BindView(R.id.searchEdit)
    TextView searchEdit;
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.search_lay)
    LinearLayout searchLay;

    /**
     * Its spinner is turned on at start and by onRefresh, and turned off by every success and
     * failure case in onEvent.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Coupon-only switch for the goods modes. It is made unclickable while the list is being
     * dragged and clickable again when scrolling stops, so a drag cannot toggle it.
     */
    @BindView(R.id.chosecounpgoods)
    Switch chosecounpgoods;

    /**
     * Sales sort view; picking a direction calls getSalesStatus, and the other sort actions reset
     * it with cancelSalesStatus.
     */
    @BindView(R.id.sales_up_down_id)
    SalesUpDownView upDownSalesView;

    private Boolean isOnlyShowCounpGoods = false;
    /**
     * Highlight state of the comprehensive tab; onClick toggles it, and getPriceStatus and
     * getSalesStatus clear it.
     */
    private Boolean comprehensiveChose = false;
    /**
     * Highlight state of the price-filter tab; toggled by screen_price and cleared by the sort
     * callbacks, the reset button and a valid price range.
     */
    private Boolean screenPriceChose = false;
    /**
     * Drawer holding the price-range form; main_right_drawer_layout is the panel opened and closed
     * by the price-filter tab.
     */
    @BindView(R.id.main_drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Toggle built in initEvent and registered as the drawer listener.
     */
    private ActionBarDrawerToggle drawerbar;

    @BindView(R.id.main_right_drawer_layout)
    LinearLayout main_right_drawer_layout;
    @BindView(R.id.paixu_tabs)
    LinearLayout paixu_tabs;
    @BindView(R.id.is_only_show_counp)
    LinearLayout is_only_show_counp;
    @BindView(R.id.comprehensive)
    TextView comprehensive;
    /**
     * Price sort view; picking a direction calls getPriceStatus, and the other sort actions reset
     * it with cancelPriceStatus.
     */
    @BindView(R.id.price_up_down_id)
    PriceUpDownView upDownView;
    @BindView(R.id.screen_price)
    TextView screen_price;
    @BindView(R.id.resume_dialog_btn)
    TextView resume_dialog_btn;
    /**
     * Lower and upper bound inputs; sure_dialog_btn parses them into startPrice and endPrice.
     */
    @BindView(R.id.edit_down_price)
    EditText edit_down_price;
    @BindView(R.id.edit_top_price)
    EditText edit_top_price;
    @BindView(R.id.sure_dialog_btn)
    TextView sure_dialog_btn;
    /**
     * Price bounds sent with every goods request of types 1 and 5. Both start at -1, the reset
     * button puts them back to -1, and the confirm button sets them from the two inputs.
     */
    private int startPrice = -1;
    private int endPrice = -1;
    /**
     * Sort key sent with goods requests: null at start and after the comprehensive tab, otherwise
     * one of the four keys set by getPriceStatus and getSalesStatus.
     */
    private String sort;
    /**
     * Coupon flag sent with goods requests of types 1 and 5: 0 by default, 1 while the coupon-only
     * switch is on.
     */
    private int coupon;
    /**
     * True once a valid price range has been applied, false after reset; onDrawerClosed uses it to
     * keep the price-filter tab highlighted.
     */
    private Boolean isHasScreen = false;

    /**
     * Union list id read from the favId extra and sent with every union goods request; uatmname is
     * its title.
     */
    String favid;
    String uatmname;

    // 是否为2个为一列的布局
    private Boolean isHasSelectLayout = false;

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);

        initSwitch();
        initRefreshLayout();

        // Start as a single column; chang_layout can switch to a two-column grid later.
        mLayoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(mLayoutManager);
        list.setItemAnimator(new DefaultItemAnimator());
        recyclerViewTouch();
        recyclerViewScroll();
        upDownView.setCallback(this);
        upDownSalesView.setCallback(this);
        initLayout();
        initEvent();

        // Each mode's data, adapter and request must stay in step with the same case in onRefresh
        // and the scroll listener.
        switch (type) {
            case 1: //显示搜索的优惠券商品列表
                titleBar.setVisibility(View.GONE);
                searchLay.setVisibility(View.VISIBLE);
                is_only_show_counp.setVisibility(View.VISIBLE);
                paixu_tabs.setVisibility(View.VISIBLE);
                // getExtras is used without a null check, so mode 1 needs an intent that carries
                // input_keyword.
                inputkeyword = getIntent().getExtras().getString("input_keyword");
                searchEdit.setText(inputkeyword);
                mGoodListener = new GoodListItemListener();
                // The adapter is built around the same goodDataList field, and later pages reach
                // it through updateList.
                couponGoodsListAdapter = new CouponGoodsListAdapter(goodDataList, mGoodListener, true);
                list.setAdapter(couponGoodsListAdapter);
                //进入时获取搜索关键字的列表
                homeHttpManager.fetchFindGoodsList(inputkeyword, PAGEINDEX, -1, coupon, "IMEI", StringUtil.getIMEI(this), sort, startPrice, endPrice);
                break;
            case 2: //显示已领取或可领取的优惠券列表
                mCouponListener = new CouponListItemListener();
                myCouponListAdapter = new MyCouponListAdapter(couponDataList, mCouponListener, true);
                list.setAdapter(myCouponListAdapter);
                titlebar_name.setText("优惠券列表");
                //进入时跳到第一页
                mineHttpManager.fetchMyCouponList(PAGEINDEX);
                break;
            case 3:
                // 显示收藏列表
                mFavListener = new FavListItemListener();
                myFavListAdapter = new MyFavListAdapter(favDataList, mFavListener, true);
                list.setAdapter(myFavListAdapter);
                titlebar_name.setText("收藏列表");
                //进入时跳到第一页
                mineHttpManager.fetchMyFavouriteList(PAGEINDEX);
                break;
            case 4:
                // 显示足迹列表
                mHisListener = new HisListItemListener();
                myHisListAdapter = new MyHisListAdapter(hisDataList, mHisListener, true);
                list.setAdapter(myHisListAdapter);
                titlebar_name.setText("足迹列表");
                //进入时跳到第一页
                mineHttpManager.fetchMyBrowseHistoryList(PAGEINDEX);
                break;
            case 5: //显示分类的优惠券商品列表
                is_only_show_counp.setVisibility(View.VISIBLE);
                paixu_tabs.setVisibility(View.VISIBLE);
                // Category mode keeps the title bar and reads catid and catname; inputkeyword is
                // never set outside mode 1, so it is still null when sent in this mode's requests.
                Bundle bundle = getIntent().getExtras();
                catid = bundle.getInt("catid");
                catname = bundle.getString("catname");
                mGoodListener = new GoodListItemListener();
                couponGoodsListAdapter = new CouponGoodsListAdapter(goodDataList, mGoodListener, true);
                list.setAdapter(couponGoodsListAdapter);
                // An empty or missing category name falls back to a fixed title.
                if (StringUtil.isNullOrEmpty(catname)) {
                    catname = "分类推荐";
                }
                titlebar_name.setText(catname);
                // Same request as mode 1, except that catid is passed where mode 1 passes -1.
                homeHttpManager.fetchFindGoodsList(inputkeyword, PAGEINDEX, catid, coupon, "IMEI", StringUtil.getIMEI(this), sort, startPrice, endPrice);
                break;
            case 6:  // 显示联盟商品
                // Union mode reads the list id and title from the extras, which must be present.
                Bundle bundle2 = getIntent().getExtras();
                favid = bundle2.getString("favId");
                uatmname = bundle2.getString("uatmname");

                uatmGoodListItemListener = new UatmGoodListItemListener();
                uatmGoodsListAdapter = new UatmGoodsListAdapter(uatmGoodDataList, uatmGoodListItemListener, true);
                list.setAdapter(uatmGoodsListAdapter);
                // An empty or missing union name falls back to a fixed title.
                if (StringUtil.isNullOrEmpty(uatmname)) {
                    uatmname = "联盟推荐";
                }
                titlebar_name.setText(uatmname);
                homeHttpManager.fetchTaobaokeUnionGoodsList(PAGEINDEX, favid);
                break;
            default:
                break;
        }
    }

    /**
     * Each toggle, on or off, sets coupon and reloads from page 1 through onRefresh. Only the
     * goods requests of types 1 and 5 carry coupon, so in the other modes the toggle just reloads
     * the list unchanged.
     */
    private void initSwitch() {

        chosecounpgoods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isOnlyShowCounpGoods = true;
                    coupon = 1;
                    onRefresh();
                } else {
                    isOnlyShowCounpGoods = false;
                    coupon = 0;
                    onRefresh();
                }
            }
        });
    }

    /**
     * Shared reload for pull-to-refresh, the coupon switch, the sort views and the price drawer.
     * It sets PAGEINDEX to 1, blocks touches through mIsRefreshing, empties the active adapter
     * with resetDatas, then requests page 1 with the current coupon, sort and price settings.
     * Clearing first means the page that arrives starts a fresh list.
     */
    @Override
    public void onRefresh() {
        mIsRefreshing = true;
        PAGEINDEX = 1;
        // Called from code paths as well as from the pull gesture, so the spinner is switched on
        // here explicitly.
        swipeRefreshLayout.setRefreshing(true);
        switch (type) {
            case 1:
                couponGoodsListAdapter.resetDatas();
                homeHttpManager.fetchFindGoodsList(inputkeyword, PAGEINDEX, -1, coupon, "IMEI", StringUtil.getIMEI(this), sort, startPrice, endPrice);
                break;
            case 2:
                myCouponListAdapter.resetDatas();
                mineHttpManager.fetchMyCouponList(PAGEINDEX);
                break;
            case 3:
                myFavListAdapter.resetDatas();
                mineHttpManager.fetchMyFavouriteList(PAGEINDEX);
                break;
            case 4:
                myHisListAdapter.resetDatas();
                mineHttpManager.fetchMyBrowseHistoryList(PAGEINDEX);
                break;
            case 5:
                couponGoodsListAdapter.resetDatas();
                homeHttpManager.fetchFindGoodsList(inputkeyword, PAGEINDEX, catid, coupon, "IMEI", StringUtil.getIMEI(this), sort, startPrice, endPrice);
                break;
            case 6:
                uatmGoodsListAdapter.resetDatas();
                homeHttpManager.fetchTaobaokeUnionGoodsList(PAGEINDEX, favid);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefreshLayout() {
        /* 显示进度 */
        swipeRefreshLayout.setRefreshing(true);
        /* 设置刷新时的颜色变化，最多可以设置4种 */
        swipeRefreshLayout.setColorSchemeResources(R.color.cyan,
                R.color.holo_red_light, R.color.holo_orange_light,
                R.color.holo_blue_light);
        /* 刷新事件监听 */
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 列表的触摸事件监听
     */
    private void recyclerViewTouch() {
        //在刷新过程中禁止列表的触摸事件
        list.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes the touch, so while a load is running the list can be
            // neither scrolled nor tapped; every success and failure case in onEvent sets
            // mIsRefreshing back to false.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 监听列表滑动
     */
    private void recyclerViewScroll() {
        //监听列表RecyclerView
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Loads more only once scrolling stops. Each case checks the last visible row against
            // the item count in two ways: with isFadeTips false it fires when the final item is
            // visible (lastVisibleItem + 1 == count), and with it true when the item before the
            // final one is visible (lastVisibleItem + 2 == count). For example, with a count of 21
            // and isFadeTips true, the request goes out at lastVisibleItem 19.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // Re-enables the coupon switch that the dragging branch below disabled.
                    chosecounpgoods.setClickable(true);

                    //没有更多更新时不加载
                    switch (type) {
                        // The goods modes 1 and 5 and the union mode 6 have no PAGETOTAL
                        // condition; only the position checks decide whether a request is sent,
                        // with PAGEINDEX as advanced by onEvent.
                        case 1:
                            //滑到底部且未显示FootView时加载更多
                            if (!couponGoodsListAdapter.isFadeTips() && lastVisibleItem + 1 == couponGoodsListAdapter.getItemCount()) {
                                //加载更多
                                homeHttpManager.fetchFindGoodsList(inputkeyword, PAGEINDEX, -1, coupon, "IMEI", StringUtil.getIMEI(ListActivity.this), sort, startPrice, endPrice);
                            }
                            //滑到底部且显示FootView时加载更多
                            if (couponGoodsListAdapter.isFadeTips() && lastVisibleItem + 2 == couponGoodsListAdapter.getItemCount()) {
                                //加载更多
                                homeHttpManager.fetchFindGoodsList(inputkeyword, PAGEINDEX, -1, coupon, "IMEI", StringUtil.getIMEI(ListActivity.this), sort, startPrice, endPrice);
                            }
                            break;
                        // Coupon, favourite and history also require PAGEINDEX <= PAGETOTAL; with
                        // 3 pages in total, PAGEINDEX becomes 4 after page 3 and reaching the
                        // bottom sends nothing more.
                        case 2:
                            //没有更多更新时不加载,加载FootView
                            if (!myCouponListAdapter.isFadeTips() && lastVisibleItem + 1 == myCouponListAdapter.getItemCount() && PAGEINDEX <= PAGETOTAL) {
                                //加载更多
                                mineHttpManager.fetchMyCouponList(PAGEINDEX);
                            }
                            //没有更多更新时不加载,FootView
                            if (myCouponListAdapter.isFadeTips() && lastVisibleItem + 2 == myCouponListAdapter.getItemCount() && PAGEINDEX <= PAGETOTAL) {
                                //加载更多
                                mineHttpManager.fetchMyCouponList(PAGEINDEX);
                            }
                            break;
                        case 3:
                            //没有更多更新时不加载,加载FootView
                            if (!myFavListAdapter.isFadeTips() && lastVisibleItem + 1 == myFavListAdapter.getItemCount() && PAGEINDEX <= PAGETOTAL) {
                                //加载更多
                                mineHttpManager.fetchMyFavouriteList(PAGEINDEX);
                            }
                            //没有更多更新时不加载,FootView
                            if (myFavListAdapter.isFadeTips() && lastVisibleItem + 2 == myFavListAdapter.getItemCount() && PAGEINDEX <= PAGETOTAL) {
                                //加载更多
                                mineHttpManager.fetchMyFavouriteList(PAGEINDEX);
                            }
                            break;
                        case 4:
                            //没有更多更新时不加载,加载FootView
                            if (!myHisListAdapter.isFadeTips() && lastVisibleItem + 1 == myHisListAdapter.getItemCount() && PAGEINDEX <= PAGETOTAL) {
                                //加载更多
                                mineHttpManager.fetchMyBrowseHistoryList(PAGEINDEX);
                            }
                            //没有更多更新时不加载,FootView
                            if (myHisListAdapter.isFadeTips() && lastVisibleItem + 2 == myHisListAdapter.getItemCount() && PAGEINDEX <= PAGETOTAL) {
                                //加载更多
                                mineHttpManager.fetchMyBrowseHistoryList(PAGEINDEX);
                            }
                            break;
                        case 5:
                            //没有更多更新时不加载,加载FootView
                            if (!couponGoodsListAdapter.isFadeTips() && lastVisibleItem + 1 == couponGoodsListAdapter.getItemCount()) {
                                //加载更多
                                homeHttpManager.fetchFindGoodsList(inputkeyword, PAGEINDEX, catid, coupon, "IMEI", StringUtil.getIMEI(ListActivity.this), sort, startPrice, endPrice);
                            }
                            //没有更多更新时不加载,FootView
                            if (couponGoodsListAdapter.isFadeTips() && lastVisibleItem + 2 == couponGoodsListAdapter.getItemCount()) {
                                //加载更多
                                homeHttpManager.fetchFindGoodsList(inputkeyword, PAGEINDEX, catid, coupon, "IMEI", StringUtil.getIMEI(ListActivity.this), sort, startPrice, endPrice);
                            }
                            break;
                        case 6:
                            //没有更多更新时不加载,加载FootView
                            if (!uatmGoodsListAdapter.isFadeTips() && lastVisibleItem + 1 == uatmGoodsListAdapter.getItemCount()) {
                                //加载更多
                                homeHttpManager.fetchTaobaokeUnionGoodsList(PAGEINDEX, favid);
                            }
                            //没有更多更新时不加载,FootView
                            if (uatmGoodsListAdapter.isFadeTips() && lastVisibleItem + 2 == uatmGoodsListAdapter.getItemCount()) {
                                //加载更多
                                homeHttpManager.fetchTaobaokeUnionGoodsList(PAGEINDEX, favid);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Blocks the coupon switch while the user drags the list.
                    chosecounpgoods.setClickable(false);
                }

            }

            // Keeps lastVisibleItem current so onScrollStateChanged can compare it with the item
            // count when scrolling stops.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Works for both layouts because GridLayoutManager extends LinearLayoutManager; it
                // reads the field, which changRecyleViewLayout keeps equal to the list's manager.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Handles bus events by code for every mode, with priority 100 and ThreadMode.POSTING, so it
     * runs on the posting thread; because it touches views, those events must be posted on the
     * main thread. Success cases pass the page to the adapter and clear mIsRefreshing and the
     * spinner; failure cases only do the clearing and log. The token case and both goods success
     * cases also call EventBusUtils.cancelEventDelivery.
     */
    @Override
    @Subscribe(priority = 100, threadMode = ThreadMode.POSTING)
    public void onEvent(Event event) {
        switch (event.getCode()) {
            // A missing token opens the WeChat login screen and closes this one.
            case EventHttpCode.XTOKEN_ISNULL: //xtoken为null，重新登陆
                openWeixinAuthLoginActivity(this);
                Log.e(TAG, "onEvent: XTOKEN_ISNULL", null);
                EventBusUtils.cancelEventDelivery(event);
                finish();
                break;
            case EventHttpCode.FETCHCOUNPGOODSLIST_SUCCESS:   //成功
                CouponGoodListRespBean couponGoodListRespBean = (CouponGoodListRespBean) event.getData();
                // An empty page calls updateList(null, false); this case leaves PAGEINDEX
                // unchanged.
                goodDataList = couponGoodListRespBean.getRet_data().getCouponGoodBeanList();

                if (goodDataList.size() > 0) {
                    couponGoodsListAdapter.updateList(goodDataList, true);
                } else {
                    couponGoodsListAdapter.updateList(null, false);
                }
                mIsRefreshing = false;
                swipeRefreshLayout.setRefreshing(false);

                EventBusUtils.cancelEventDelivery(event);
                break;
            case EventHttpCode.FETCHCOUNPGOODSLIST_FAil:
                mIsRefreshing = false;
                swipeRefreshLayout.setRefreshing(false);
                Log.e(TAG, "onEvent: FETCHCOUNPGOODSLIST_FAil", null);
                break;
            case EventHttpCode.FETCHMYCOUPONLIST_SUCCESS:
                //我的优惠券列表加载成功，更新列表，页码加1
                CouponListRespBean couponListRespBean = (CouponListRespBean) event.getData();
                // A page is applied only if its index is at least PAGEINDEX, so the response for
                // an earlier page is skipped. updateList gets false when PAGEINDEX equals the
                // total and true otherwise, and PAGEINDEX then becomes the returned index + 1.
                // Example: PAGEINDEX 2 and a response for page 2 of 3 give updateList(list, true)
                // and PAGEINDEX 3; with a total of 2, the same page gives false.
                couponDataList = couponListRespBean.getRet_data();
                int couponPageIndex = couponListRespBean.getPagingBean().getIndex();
                PAGETOTAL = couponListRespBean.getPagingBean().getTotalpage();
                if (couponPageIndex >= PAGEINDEX) {
                    if (couponDataList.size() > 0) {
                        if (PAGEINDEX == PAGETOTAL) {
                            myCouponListAdapter.updateList(couponDataList, false);
                        } else {
                            myCouponListAdapter.updateList(couponDataList, true);
                        }
                        PAGEINDEX = couponPageIndex + 1;
                    } else {
                        myCouponListAdapter.updateList(null, false);
                    }
                }
                // An empty page 1 replaces the whole list area with the coupon empty-state layout.
                if (couponPageIndex == 1 && couponDataList.size() <= 0) {
                    noCouponLayout.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
                mIsRefreshing = false;
                swipeRefreshLayout.setRefreshing(false);
                break;
            case EventHttpCode.FETCHMYCOUPONLIST_FAIL:
                //我的优惠券列表加载失败，更新列表
                mIsRefreshing = false;
                swipeRefreshLayout.setRefreshing(false);
                Log.e(TAG, "onEvent: FETCHMYCOUPONLIST_FAIL", null);
                break;

            case EventHttpCode.FETCHMYFAVOURITELIST_SUCCESS:
                //收藏列表加载成功，更新列表，页码加1
                FavListRespBean favListRespBean = (FavListRespBean) event.getData();
                // Same paging rule as the coupon case, using the favourite response's page index
                // and total.
                favDataList = favListRespBean.getRet_data();
                int favPageIndex = favListRespBean.getPagingBean().getIndex();
                PAGETOTAL = favListRespBean.getPagingBean().getTotalpage();
                if (favPageIndex >= PAGEINDEX) {
                    if (favDataList.size() > 0) {
                        if (PAGEINDEX == PAGETOTAL) {
                            myFavListAdapter.updateList(favDataList, false);
                        } else {
                            myFavListAdapter.updateList(favDataList, true);
                        }
                        PAGEINDEX = favPageIndex + 1;
                    } else {
                        myFavListAdapter.updateList(null, false);
                    }
                }
                // An empty page 1 of favourites, for example after the last one is deleted, shows
                // the favourite empty-state layout instead of the list.
                if (favPageIndex == 1 && favDataList.size() <= 0) {
                    noFavLayout.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
                mIsRefreshing = false;
                swipeRefreshLayout.setRefreshing(false);
                break;
            case EventHttpCode.FETCHMYFAVOURITELIST_FAIL:
                //收藏列表加载失败，更新列表
                mIsRefreshing = false;
                swipeRefreshLayout.setRefreshing(false);
                Log.e(TAG, "onEvent: FETCHMYFAVOURITELIST_FAIL", null);
                break;
            // Reloads favourites from page 1 after a delete requested through FavListItemListener.
            // Unlike onRefresh, it neither shows the spinner nor sets mIsRefreshing.
            case EventHttpCode.DELETEFAV_SUCCESS: //取消收藏，刷新列表
                PAGEINDEX = 1;
                myFavListAdapter.resetDatas();
                mineHttpManager.fetchMyFavouriteList(PAGEINDEX);
                break;
            case EventHttpCode.FETCHMYBROWSEHISTORYLIST_SUCCESS:
                //浏览足迹列表加载成功，更新列表，页码加1
                HisListRespBean hisListRespBean = (HisListRespBean) event.getData();
                // Same paging rule as the coupon case, using the history response's page index and
                // total.
                hisDataList = hisListRespBean.getRet_data();
                int hisPageIndex = hisListRespBean.getPagingBean().getIndex();
                PAGETOTAL = hisListRespBean.getPagingBean().getTotalpage();
                if (hisPageIndex >= PAGEINDEX) {
                    if (hisDataList.size() > 0) {
                        if (PAGEINDEX == PAGETOTAL) {
                            myHisListAdapter.updateList(hisDataList, false);
                        } else {
                            myHisListAdapter.updateList(hisDataList, true);
                        }
                        PAGEINDEX = hisPageIndex + 1;
                    } else {
                        myHisListAdapter.updateList(null, false);
                    }
                }
                // An empty page 1 of history shows the history empty-state layout instead of the
                // list.
                if (hisPageIndex == 1 && hisDataList.size() <= 0) {
                    noHisLayout.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
                mIsRefreshing = false;
                swipeRefreshLayout.setRefreshing(false);
                break;


            case EventHttpCode.FETCHMYBROWSEHISTORYLIST_FAIL:
                //浏览足迹列表加载失败，更新列表
                mIsRefreshing = false;
                swipeRefreshLayout.setRefreshing(false);
                Log.e(TAG, "onEvent: FETCHCOUNPGOODSLIST_FAil", null);
                break;

            case EventHttpCode.FETCHFINDGOODSLIST_SUCCESS:   //成功
                CouponGoodListRespBean findGoodListRespBean = (CouponGoodListRespBean) event.getData();
                // The response's own page index is not read: PAGEINDEX goes up by one for each
                // non-empty page, and an empty page calls updateList(null, false) and leaves it as
                // it is.
                goodDataList = findGoodListRespBean.getRet_data().getCouponGoodBeanList();
                if (goodDataList.size() > 0) {
                    PAGEINDEX++;
                    couponGoodsListAdapter.updateList(goodDataList, true);
                } else {
                    couponGoodsListAdapter.updateList(null, false);
                }
                mIsRefreshing = false;
                swipeRefreshLayout.setRefreshing(false);

                EventBusUtils.cancelEventDelivery(event);
                break;
            case EventHttpCode.FETCHFINDGOODSLIST_FAil:
                //加载更多失败
                mIsRefreshing = false;
                swipeRefreshLayout.setRefreshing(false);
                Log.e(TAG, "onEvent: FETCHCOUNPGOODSLIST_FAil", null);
                break;
            case EventHttpCode.FETCHUATMGOODSLIST_SUCCESS:  //获取联盟商品成功
                UatmGoodListRespBean uatmGoodListRespBean = (UatmGoodListRespBean) event.getData();
                // Same counting as the goods search: one step of PAGEINDEX per non-empty page.
                // This case does not call cancelEventDelivery.
                uatmGoodDataList = uatmGoodListRespBean.getRet_data().getUatmGoodBeanList();

                if (uatmGoodDataList.size() > 0) {
                    PAGEINDEX++;
                    uatmGoodsListAdapter.updateList(uatmGoodDataList, true);
                } else {
                    uatmGoodsListAdapter.updateList(null, false);
                }
                mIsRefreshing = false;
                swipeRefreshLayout.setRefreshing(false);

                break;
            case EventHttpCode.FETCHUATMGOODSLIST_FAIL:
                //获取联盟商品失败
                mIsRefreshing = false;
                swipeRefreshLayout.setRefreshing(false);
                Log.e(TAG, "onEvent: FETCHUATMGOODSLIST_FAIL", null);
                break;
            default:
                break;

        }
    }

    /**
     * One handler for every bound click. Both back arrows and the search text close the screen;
     * tapping the drawer panel matches no case and does nothing.
     */
    @OnClick({R.id.chang_layout, R.id.left_back, R.id.title_bar_back, R.id.comprehensive
            , R.id.searchEdit, R.id.screen_price, R.id.resume_dialog_btn, R.id.sure_dialog_btn, R.id.main_right_drawer_layout
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chang_layout:
                // Flips the layout flag and the button's selected state before rebuilding the
                // layout manager.
                isHasSelectLayout = !isHasSelectLayout;
                chang_layout.setSelected(isHasSelectLayout);
                changRecyleViewLayout();
                break;
            case R.id.left_back:
            case R.id.title_bar_back:
            case R.id.searchEdit:
                finish();
                break;
            // The comprehensive tab clears the price and sales sort views and the price tab
            // highlight, sets sort to null and reloads. Toggling changes only the tab's colour, so
            // both states send the same null sort.
            case R.id.comprehensive:
                comprehensiveChose = !comprehensiveChose;
                if (comprehensiveChose) {
                    comprehensive.setTextColor(getResources().getColor(R.color.sunorange));
                } else {
                    comprehensive.setTextColor(getResources().getColor(R.color.textColor));
                }
                upDownView.cancelPriceStatus();
                upDownSalesView.cancelSalesStatus();
                screen_price.setTextColor(getResources().getColor(R.color.textColor));

                sort = null;
                onRefresh();
                break;
            // Only toggles the tab colour and opens or closes the drawer; no request is sent until
            // the range is confirmed.
            case R.id.screen_price:
                screenPriceChose = !screenPriceChose;
                if (screenPriceChose) {
                    screen_price.setTextColor(getResources().getColor(R.color.sunorange));
                } else {
                    screen_price.setTextColor(getResources().getColor(R.color.textColor));
                }

                if (drawerLayout.isDrawerOpen(main_right_drawer_layout)) {
                    drawerLayout.closeDrawer(main_right_drawer_layout);
                } else {
                    drawerLayout.openDrawer(main_right_drawer_layout);
                }
                break;
            case R.id.resume_dialog_btn:

                // Reset clears the inputs and sets both bounds back to -1 without reloading, so
                // the current results stay until the next onRefresh sends the cleared bounds.
                edit_down_price.setText("");
                edit_top_price.setText("");
                startPrice = -1;
                endPrice = -1;
                screenPriceChose = false;
                isHasScreen = false;
                hideKeyboard(this);
                break;
            case R.id.sure_dialog_btn:
                // Both fields must be filled with whole numbers within int range; other text,
                // such as "9.9", gets the same toast as a wrong range. Equal bounds like 50 and
                // 50 pass the check.
                if (!TextUtils.isEmpty(edit_down_price.getText().toString())
                        && !TextUtils.isEmpty(edit_top_price.getText().toString())) {
                    // If only the upper field fails to parse, startPrice already holds the new
                    // lower value while endPrice keeps its previous one.
                    try {
                        startPrice = Integer.parseInt(edit_down_price.getText().toString());
                        endPrice = Integer.parseInt(edit_top_price.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(this, "请输入正确的价格区间", Toast.LENGTH_SHORT).show();
                        // Leaves the switch after the toast, skipping the range check.
                        break;
                    }
                    // A valid range reloads with the new bounds and sets isHasScreen, so closing
                    // the drawer leaves the price tab highlighted.
                    if (startPrice <= endPrice) {
                        onRefresh();
                        screenPriceChose = false;
                        isHasScreen = true;
                        drawerLayout.closeDrawer(main_right_drawer_layout);
                        hideKeyboard(this);
                    } else {
                        Toast.makeText(this, "请输入正确的价格区间", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "价格区间不能为空！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Switches between a single column and a two-column grid, tells couponGoodsListAdapter which
     * item style to use, and scrolls the new manager to the first row that was visible so the user
     * keeps their place; a first visible row of 14 stays at row 14 after the switch. It uses
     * couponGoodsListAdapter, which exists only in modes 1 and 5.
     */
    private void changRecyleViewLayout() {
        int position = 0;
        // The grid check has to come first: GridLayoutManager is a subclass of
        // LinearLayoutManager, so an instanceof test for the linear type would also match a grid.
        if (mLayoutManager instanceof GridLayoutManager) {
            couponGoodsListAdapter.changeGridLayout(false);
            GridLayoutManager layoutManager = (GridLayoutManager) list.getLayoutManager();
            position = layoutManager.findFirstVisibleItemPosition();
            mLayoutManager = new LinearLayoutManager(ListActivity.this);
        } else {
            couponGoodsListAdapter.changeGridLayout(true);
            LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
            position = layoutManager.findFirstVisibleItemPosition();

            mLayoutManager = new GridLayoutManager(ListActivity.this, 2);
        }
        // Setting the new manager on the list keeps mLayoutManager and the list in step, which
        // onScrolled relies on.
        list.setLayoutManager(mLayoutManager);
        list.scrollToPosition(position);
    }

    /**
     * 历史记录item监听
     */
    public class HisListItemListener {
        /**
         * Opens the detail screen with the goods bean held by the history row.
         */
        void onHisListItemClickInteraction(HisInfoBean infoBean) {
            jumpToDetailActivity(infoBean.getCouponGoodBean());
        }
    }

    /**
     * Callbacks from the favourites adapter. A delete only sends the request; the list is reloaded
     * from page 1 when onEvent receives DELETEFAV_SUCCESS.
     */
    public class FavListItemListener {
        //列表item点击监听
        void onFavListItemClickInteraction(FavInfoBean infoBean) {
            jumpToDetailActivity(infoBean.getCouponGoodBean());
        }

        //列表item删除点击监听
        void onFavListDeleteItemClickInteraction(String id) {
            //刷新
            detailHttpManager.deleteFavourite(id);
        }
    }

    /**
     * Callback from the coupon adapter; opens the goods bean attached to the coupon row.
     */
    public class CouponListItemListener {
        //列表item点击监听
        void onCouponListItemClickInteraction(CouponInfoBean infoBean) {
            jumpToDetailActivity(infoBean.getCouponGoodBean());
        }
    }

    /**
     * Callback from the goods adapter used in modes 1 and 5; the row's bean goes straight to the
     * detail screen.
     */
    public class GoodListItemListener {
        //列表item点击监听
        void onGoodListItemClickInteraction(CouponGoodBean goodBean) {
            jumpToDetailActivity(goodBean);
        }
    }

    /**
     * Callback from the union adapter; opens the goods bean held by the union row.
     */
    public class UatmGoodListItemListener {
        void onUatmGoodListItemClickInteraction(UatmGoodBean uatmGoodBean) {
            jumpToDetailActivity(uatmGoodBean.getCouponGoodBean());
        }
    }


    /**
     * 进入商品详情
     *
     * @param goodBean 商品信息
     */
    private void jumpToDetailActivity(CouponGoodBean goodBean) {
        // The bean goes into the intent as a Serializable extra under the key detailinfo. A row
        // whose goods bean is null only logs a warning and does not navigate.
        if (goodBean != null) {
            Intent intent = new Intent(ListActivity.this, DetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("detailinfo", goodBean);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Log.w(TAG, "jumpToDetailActivity: bean is nul", null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Callback from PriceUpDownView. It clears the comprehensive and price-filter highlights and
     * the sales view, sets sort to price_asc or price_des according to isUp, and reloads from page
     * 1.
     */
    @Override
    public void getPriceStatus(boolean isUp) {
        comprehensiveChose = false;
        screenPriceChose = false;
        comprehensive.setTextColor(getResources().getColor(R.color.textColor));
        upDownSalesView.cancelSalesStatus();
        screen_price.setTextColor(getResources().getColor(R.color.textColor));
        if (isUp) {
            this.sort = "price_asc";
        } else {
            this.sort = "price_des";
        }
        onRefresh();
    }

    /**
     * Callback from SalesUpDownView. It mirrors getPriceStatus: it clears the price view instead
     * and sets sort to total_sales_asc or total_sales_des.
     */
    @Override
    public void getSalesStatus(boolean isUp) {
        comprehensiveChose = false;
        screenPriceChose = false;
        comprehensive.setTextColor(getResources().getColor(R.color.textColor));
        upDownView.cancelPriceStatus();
        screen_price.setTextColor(getResources().getColor(R.color.textColor));
        if (isUp) {
            this.sort = "total_sales_asc";
        } else {
            this.sort = "total_sales_des";
        }
        onRefresh();
    }

    /**
     * 抽屉打开时不显示遮罩
     */
    public void initLayout() {
        // A transparent scrim, so the content behind the drawer is not dimmed.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
    }

    /**
     * Registers a drawer listener whose only added behaviour is on close. There it sets the price
     * tab colour from isHasScreen, which overrides whatever colour the screen_price click gave it.
     */
    private void initEvent() {
        drawerbar = new ActionBarDrawerToggle(this, drawerLayout,
                R.mipmap.ic_launcher, R.string.bottom_bar_tab1, R.string.bottom_bar_tab2) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                // A closed drawer keeps the tab orange only if a valid range has been applied and
                // not reset.
                if (isHasScreen) {
                    screen_price.setTextColor(getResources().getColor(R.color.sunorange));
                } else {
                    screen_price.setTextColor(getResources().getColor(R.color.textColor));
                }

            }
        };
        // Registering with setDrawerListener replaces any listener set earlier on this drawer.
        drawerLayout.setDrawerListener(drawerbar);

    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever price field has
     * focus.
     */
    public static void hideKeyboard(Activity act) {
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(act.getWindow().getDecorView().getWindowToken(), 0);
    }
}
