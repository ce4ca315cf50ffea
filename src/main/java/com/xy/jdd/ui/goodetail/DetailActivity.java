/*
 * Shows the detail page for one product passed in the launching intent under "detailinfo", and
 * handles favouriting, sharing and buying it. onCreate chooses which WebView and bottom bar are
 * visible, works out the product id, link and type, and then sends the favourite check,
 * browse-history and jump requests through DetailHttpManager. Results come back as EventBus events
 * to onEvent. There it updates favourite_ID and the star icon, or builds shareStr, copies it to
 * the clipboard and opens the share popup. The popup's app buttons read shareMap, filled at the
 * end of onCreate, and shareStr, which is set before the popup is first shown.
 */
package com.xy.jdd.ui.goodetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.xy.jdd.BaseActivity;
import com.xy.jdd.MyApplication;
import com.xy.jdd.R;
import com.xy.jdd.eventbus.Event;
import com.xy.jdd.eventbus.EventBusUtils;
import com.xy.jdd.eventbus.EventBusUtils.EventHttpCode;
import com.xy.jdd.models.CouponGoodBean;
import com.xy.jdd.net.manager.DetailHttpManager;
import com.xy.jdd.ui.alibc.AlibcUtils;
import com.xy.jdd.utils.Constant;
import com.xy.jdd.utils.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//商品详情页面
public class DetailActivity extends BaseActivity {
    private static final String TAG = "DetailActivity";
    /**
     * Supplies taobaoPid, which webviewShow and jumpToTaobaoWithItemid pass as the promotion id in
     * their AlibcTaokeParams.
     */
    private Constant constant = new Constant();
    //用于打开详情
    @BindView(R.id.detail_webview)
    WebView detailWebview;
    /**
     * This view is shown instead of detailWebview when the original-details flag is off, and it
     * loads the URL configured in MyApplication.
     */
    @BindView(R.id.detail2_webview)
    WebView detail2Webview;
    //用于收藏、分享以及购买
    @BindView(R.id.fav)
    LinearLayout favLay;
    @BindView(R.id.share)
    LinearLayout shareLay;
    @BindView(R.id.buynow)
    LinearLayout buynowLay;
    @BindView(R.id.goods_details_bottom_lay)
    LinearLayout goods_details_bottom_lay;
    //点击返回
    @BindView(R.id.details_title_bar_back)
    ImageView detailBack;
    //网络请求管理类
    DetailHttpManager mDetailHttpManager = new DetailHttpManager();

    //收藏接口返回的收藏Id，不为空表示已收藏，为空则未收藏
    String favourite_ID;
    //发送给好友，朋友圈，qq，qq空间，微博的分享文本
    String shareStr;
    //商品Id,收藏接口需要
    String goodId;
    //判断是普通商品还是优惠券商品
    String goodtype;
    //商品链接
    String goodurl;
    //商品标题
    String goodtitle;
    /**
     * Holds the popup currently on screen so the button listeners can dismiss it; each call to
     * showPopupwindow replaces it with a new one.
     */
    PopupWindow popupWindow;

    //前一个页面传过来的商品bean，其中有各种属性值
    CouponGoodBean goodDetailINfoBean = new CouponGoodBean();
    //收藏图标
    @BindView(R.id.fav_imageview)
    ImageView favImageview;

    //包含包名和类名
    Map<String, String> shareMap;
    //商品没有推广链接时为true，购买时用商品Id跳转淘宝；否则为false，用URL跳转淘宝
    boolean isUseItemIdInTaobao = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Binding must happen before anything below touches the injected WebViews, layouts or
        // icon.
        ButterKnife.bind(this);
        //两种打开商品详情的方式，自己加载网页或者用Ali提供的服务加载原生详情
        if (MyApplication.getIsShowOriginalGoodsDetails()) {
            // The flag only switches visibility: webviewShow later loads into detailWebview in
            // both branches, and the fav/share/buy bar is hidden together with it.
            detailWebview.setVisibility(View.VISIBLE);
            goods_details_bottom_lay.setVisibility(View.VISIBLE);
            detail2Webview.setVisibility(View.GONE);
        } else {
            detailWebview.setVisibility(View.GONE);
            goods_details_bottom_lay.setVisibility(View.GONE);
            detail2Webview.setVisibility(View.VISIBLE);
            //设置WebView可调用JS
            detail2Webview.getSettings().setJavaScriptEnabled(true);
            //加载需要显示的网页
            detail2Webview.loadUrl(MyApplication.getGoodsDetailsChangeUrl());
            //设置Web视图
            detail2Webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Each followed link is loaded again inside this same WebView.
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        }

        //按返回键时先在网页内后退
        detailWebview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only while detailWebview has history; returning false lets the
                // activity handle it normally.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && detailWebview.canGoBack()) {
                    detailWebview.goBack();
                    return true;
                }
                return false;
            }
        });
        // getExtras() is dereferenced directly, so the intent must carry extras. A missing
        // "detailinfo" gives null, which skips all product setup and leaves goodId, goodurl and
        // goodtype null.
        goodDetailINfoBean = (CouponGoodBean) getIntent().getExtras().getSerializable("detailinfo");
        if (goodDetailINfoBean != null) {

            goodId = goodDetailINfoBean.getNum_iid();
            goodtitle = goodDetailINfoBean.getTitle();
            // Link choice: a non-empty coupon_click_url gives type "coupon" and that URL.
            // Otherwise the type is "goods" with click_url if present; if click_url is also empty,
            // item_url is used and isUseItemIdInTaobao is set, so buying goes by item id.
            if (StringUtil.isNullOrEmpty(goodDetailINfoBean.getCoupon_click_url())) {//单买商品
                if (StringUtil.isNullOrEmpty(goodDetailINfoBean.getClick_url())) {
                    goodurl = goodDetailINfoBean.getItem_url();
                    isUseItemIdInTaobao = true;
                } else {
                    goodurl = goodDetailINfoBean.getClick_url();
                }
                goodtype = "goods";
            } else {//优惠券商品
                goodurl = goodDetailINfoBean.getCoupon_click_url();
                goodtype = "coupon";
            }

           /*
           *
           * 查商品是否被收藏过
           *
           * goodtype:商品类型 优惠券-coupon 普通商品-goods
           * goodId:商品Id
           *
           * */
            mDetailHttpManager.isFavourite(goodtype, goodId);

         /*
         *
         * 添加浏览历史记录
         *  Goods 商品的实体类
  */
            mDetailHttpManager.addBrowseHistory(goodDetailINfoBean);

         /*
         *
         * 记录商品跳转
         *  goods 商品的实体类
  */
            mDetailHttpManager.addJump(goodDetailINfoBean);

            // The SDK page is opened by num_iid, whichever link was chosen above.
            webviewShow(goodId);
        } else Log.w(TAG, "onCreate: goodDetailINfoBean is null");
        // Runs whether or not the bean was present, so the share buttons can look up installed
        // apps.
        shareMap = getInstallPackageName();
    }

    /**
     * 用阿里巴巴提供的打开淘宝详情WebView
     *
     * @param num_iid 商品Id
     */
    private void webviewShow(String num_iid) {
        /**
         * ISV代码
         * 必填
         */
        Map<String, String> exParams = new HashMap<>();
        // webviewShow and both jump methods build this same single-entry map.
        exParams.put("isv_code", "appisvcode");//这份一定要传

        /**
         * 以下三个参数填自己账号里的
         */
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams(constant.taobaoPid, null, null);

        /**
         * 页面打开方式
         * OpenType.H5 在本webview打开
         * adviceLoginBeforeOpenPage是否建议登录后打开页面，如果传入false，则不登录直接打开页面。
         */
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.H5, false);
        // The detail page is addressed by item id, and AlibcUtils renders it inside detailWebview.
        AlibcDetailPage alibcBasePage = new AlibcDetailPage(num_iid);

        AlibcUtils.showAlibcPageWithMyActivity(this, detailWebview, null, null, alibcBasePage, alibcShowParams, alibcTaokeParams, exParams);
    }


    /**
     * One handler serves all four ids; DetailActivity_ViewBinding attaches it to each view.
     */
    @OnClick({R.id.buynow, R.id.details_title_bar_back, R.id.fav, R.id.share})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.details_title_bar_back:
                finish();
                break;
            case R.id.fav:
                // favourite_ID drives the toggle: null or empty means add, otherwise delete by
                // that id. The success event of either request triggers a fresh isFavourite check,
                // which updates favourite_ID and the icon.
                if (StringUtil.isNullOrEmpty(favourite_ID)) {//没有收藏就 收藏商品
                    mDetailHttpManager.addFavourite(goodDetailINfoBean);
                } else {//已收藏则取消收藏
                    mDetailHttpManager.deleteFavourite(favourite_ID);
                }
                break;
            case R.id.share:
             // This does not open the popup itself. It requests a share password, and the popup
             // appears only when FETCHTAOBAOPWD_SUCCESS brings a non-empty one.
             createTaobaoPWD(goodtitle, goodurl, goodDetailINfoBean.getPict_url(), taobaoUserID);
                break;
            case R.id.buynow:
                // The flag is true only when onCreate found neither a coupon link nor a click
                // link.
                if (isUseItemIdInTaobao) {
                    jumpToTaobaoWithItemid(goodId);
                } else {
                    jumpToTaobaoWithUrl(goodurl);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转淘宝，通过Id
     * @param num_iid  商品编号
     */
    private void jumpToTaobaoWithItemid(String num_iid) {
        /**
         * ISV代码
         * 必填
         */
        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");//这份一定要传


        /**
         * 以下三个参数填自己账号里的
         */


        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams(constant.taobaoPid, null, null);


        /**
         * 页面打开方式
         * OpenType.Native 用手淘打开
         * adviceLoginBeforeOpenPage是否建议登录后打开页面，如果传入false，则不登录直接打开页面。
         */
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Native, false);
        AlibcDetailPage alibcBasePage = new AlibcDetailPage(num_iid);
        // Opens the product by item id in the native app, with the pid carried in the taoke
        // params.
        AlibcUtils.showAlibcPageWithTaobao(this, alibcBasePage, alibcShowParams, alibcTaokeParams, exParams);
    }

    /**
     * 跳转淘宝，通过url
     * @param url url
     */
    private void jumpToTaobaoWithUrl(String url) {
        /**
         * ISV代码
         * 必填
         */
        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");//这份一定要传
        /**
         * 页面打开方式
         * OpenType.Native 用手淘打开
         * adviceLoginBeforeOpenPage是否建议登录后打开页面，如果传入false，则不登录直接打开页面。
         */
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Native, false);

        // The URL is wrapped as a generic page; unlike the item-id path, no taoke params are
        // passed.
        AlibcPage alibcBasePage = new AlibcPage(url);
        AlibcUtils.showAlibcPageWithTaobao(this, alibcBasePage, alibcShowParams, null, exParams);
    }

    /**复制给好友代码或者分享的话
     * @param title 商品标题
     * @param url 商品URL
     * @param coveredImageUrl 商品主图URL
     * @param userId 淘宝用户Id
     */
    private void createTaobaoPWD(String title, String url, String coveredImageUrl, int userId) {
     // The request is asynchronous; its outcome arrives in onEvent as FETCHTAOBAOPWD_SUCCESS or
     // FETCHTAOBAOPWD_FAIL.
     mDetailHttpManager.fetchTaobaoPWD(title, url, coveredImageUrl, userId);
    }

    /*EventBus*/
    @Subscribe(priority = 100, threadMode = ThreadMode.POSTING)
    @Override //priority：优先级 threadMode：线程
    public void onEvent(Event event) {
        // EventBus allows cancelEventDelivery only in subscribers running in POSTING mode.
        // Priority 100 lets this method see events before lower-priority subscribers, so the cases
        // that cancel hide those events from them.
        switch (event.getCode()) {
            case EventHttpCode.XTOKEN_ISNULL:
                // With no token the login screen opens, and the event is stopped so other
                // subscribers don't react to it too.
                openWeixinAuthLoginActivity(this);
                EventBusUtils.cancelEventDelivery(event);
                Log.e(TAG, "onEvent: XTOKEN_ISNULL", null);
                break;

            case EventHttpCode.FETCHTAOBAOPWD_SUCCESS://淘宝口令获取结果
                // pwd keeps the raw password while shareStr is overwritten with the full message.
                // The link in the message prefers item_url and falls back to goodurl when item_url
                // is empty.
                String pwd = shareStr = (String) event.getData();
                if (!StringUtil.isNullOrEmpty(shareStr)) {//有口令
                    if (goodDetailINfoBean != null)
                        shareStr = getShareStr(!StringUtil.isNullOrEmpty(goodDetailINfoBean.getItem_url()) ? goodDetailINfoBean.getItem_url() : goodurl, pwd);
                    getTextinto(shareStr);
                    // The text is already on the clipboard before the popup opens, which is why
                    // the popup's own copy button only shows a toast.
                    showPopupwindow();
                } else
                    Toast.makeText(this, "此商品无淘宝口令，无法分享", Toast.LENGTH_SHORT).show();
                break;

            case EventHttpCode.CHECKISFAV_SUCCESS://收藏查询结果
                // The event data is the favourite record id; null or empty means not favourited,
                // and that also decides the next fav click.
                favourite_ID = (String) event.getData();
                if (!StringUtil.isNullOrEmpty(favourite_ID))//已收藏
                    favImageview.setImageResource(R.drawable.ic_star_sunorange_24dp);
                else favImageview.setImageResource(R.drawable.ic_star_border_black_24dp);
                break;

            case EventHttpCode.DELETEFAV_SUCCESS://重新检查这个商品是否在收藏列表
                EventBusUtils.cancelEventDelivery(event);
                // Re-querying brings a CHECKISFAV_SUCCESS that clears favourite_ID and resets the
                // icon.
                mDetailHttpManager.isFavourite(goodtype, goodDetailINfoBean.getNum_iid());
                break;
            default:
                break;

            // Placing default before these cases does not stop them matching, because switch picks
            // its case by value, not by position.
            case EventHttpCode.ADDFAV_SUCCESS://重新检查这个商品是否在收藏列表
                mDetailHttpManager.isFavourite(goodtype, goodDetailINfoBean.getNum_iid());
                EventBusUtils.cancelEventDelivery(event);
                break;

            case EventHttpCode.FETCHTAOBAOPWD_FAIL:
                // Failure is only logged; no popup or toast follows.
                Log.e(TAG, "onEvent: FETCHTAOBAOPWD_FAIL", null);
              break;
        }

    }

    /**
     * Builds the share message; the "coupon" type adds a post-coupon price line. Example:
     * zk_final_price "99.00" and an extracted coupon value "20" give "99.00" − "20" = "79.00",
     * with BigDecimal keeping the scale of 2. Both strings must parse as BigDecimal, or the
     * constructor throws NumberFormatException.
     */
    private String getShareStr(String url, String pwd) {
        String shareStr;
        if (goodtype == "coupon") {//coupon_price
            BigDecimal bd1 = new BigDecimal(goodDetailINfoBean.getZk_final_price());
            BigDecimal bd2 = new BigDecimal(StringUtil.subStringbyStr(goodDetailINfoBean.getCoupon_info()));
            String coupon_price = bd1.subtract(bd2).toString();
            shareStr = "【" + goodDetailINfoBean.getTitle() + "】" + "\n"
                    + "【在售价】" + goodDetailINfoBean.getZk_final_price() + "元" + "\n"
                    + "【券后价】" + coupon_price + "元" + "\n"
                    + "【下单链接】" + url + "点击链接，再选择浏览器打开；" + "\n"
                    + "或复制这条信息" + pwd + "，打开 -> 淘♂寳♀ <-即可下单";
        } else shareStr = "【" + goodDetailINfoBean.getTitle() + "】" + "\n"
                + "【在售价】" + goodDetailINfoBean.getZk_final_price() + "元" + "\n"
                + "【下单链接】" + url + "点击链接，再选择浏览器打开；" + "\n"
                + "或复制这条信息" + pwd + "，打开 -> 淘♂寳♀ <-即可下单";
        return shareStr;
    }

    /**
     * 系统剪贴板
     *
     * @param str
     */
    private void getTextinto(String str) {
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", str);
        // Replaces the clipboard's primary clip with plain text under the label "Label".
        clipboard.setPrimaryClip(clipData);
    }

    @Override
    protected void onDestroy() {
        // The trade SDK is torn down before super.onDestroy, and the detail WebView is destroyed
        // afterwards and its reference cleared.
        AlibcTradeSDK.destory();//ali
        super.onDestroy();
        //WebView
        detailWebview.destroy();
        detailWebview = null;
    }
 /* bottom for share popupwindow*/

    /**
     * 底部分享弹窗
     */
    public void showPopupwindow() {
        // Inflating with a null parent drops the XML root's layout params, so the size is given
        // explicitly as full screen.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow, null);
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // PopupWindow needs a background drawable for outside touches and back presses to dismiss
        // it on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        // 设置可以获取集点
        popupWindow.setFocusable(true);
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // the popup is already showing: update applies the two settings above
        popupWindow.update();
        // The listeners are wired after showing; every button in the popup ends by dismissing it.
        setOnPopupViewClick(contentView);
    }

    private void setOnPopupViewClick(View view) {
        // This full-screen mask dismisses the popup on any tap outside the buttons.
        RelativeLayout rl_profile_share_mask = view.findViewById(R.id.rl_profile_share_mask);
        ImageView iv_profile_share_taobao = view.findViewById(R.id.iv_profile_video_share_taobao);
        ImageView iv_profile_share_wechat = view.findViewById(R.id.iv_profile_video_share_wechat);
        ImageView iv_profile_share_wechat_friend = view.findViewById(R.id.iv_profile_video_share_wechatfriend);
        ImageView iv_profile_share_qq = view.findViewById(R.id.iv_profile_video_share_qq);
        ImageView iv_profile_share_qqzone = view.findViewById(R.id.iv_profile_video_share_qq_kongjian);
        ImageView iv_profile_share_sina = view.findViewById(R.id.iv_profile_video_share_qq_sina);
        ImageView iv_profile_share_link = view.findViewById(R.id.iv_profile_video_share_link);
        rl_profile_share_mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        iv_profile_share_taobao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(DetailActivity.this, "已复制淘宝口令", Toast.LENGTH_SHORT).show();
                popupWindow.dismiss();
            }
        });
        iv_profile_share_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each app button passes a package and the activity class to open. goToShareView
                // falls back to a toast with the given hint string when the package is not in
                // shareMap.
                goToShareView("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", "weChat", R.string.please_install_wechat);
                popupWindow.dismiss();
            }
        });
        iv_profile_share_wechat_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToShareView("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI", "weChatFriend", R.string.please_install_wechat);
                popupWindow.dismiss();
            }
        });
        iv_profile_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToShareView("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", "QQ", R.string.please_install_qq);
                popupWindow.dismiss();
            }
        });
        iv_profile_share_qqzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToShareView("com.qzone", "com.qzone.ui.operation.QZonePublishMoodActivity", "QQZone", R.string.please_install_qq_zone);
                popupWindow.dismiss();
            }
        });
        iv_profile_share_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToShareView("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity", "sina", R.string.please_install_blog);
                popupWindow.dismiss();
            }
        });
        iv_profile_share_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies only the product link, replacing the full share message placed on the
                // clipboard in onEvent.
                getTextinto(goodurl);
                Toast.makeText(DetailActivity.this, "已复制商品链接", Toast.LENGTH_SHORT).show();
                popupWindow.dismiss();
            }
        });
    }

    private void goToShareView(String packageName, String className, String appname, int hint) {
        // Only the package key is checked; share uses the class name passed in, not the activity
        // name stored in shareMap.
        if (shareMap.containsKey(packageName)) {
            share(packageName, className);
        } else {
            Toast.makeText(this, this.getResources().getString(hint), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取包名和类名
     *
     * @return shareMap
     */
    private Map<String, String> getInstallPackageName() {
        // Turns the query result into a map from package name to activity class name; a package
        // with several matching activities keeps only the last one listed.
        List<ResolveInfo> intentList = getInstallApps(this);
        Map<String, String> shareMap = new HashMap<>();
        for (int i = 0; i < intentList.size(); i++) {
            shareMap.put(intentList.get(i).activityInfo.packageName, intentList.get(i).activityInfo.name);
        }
        return shareMap;
    }

    /**
     * 查询可接收文本分享的应用
     *
     * @param context
     * @return 应用队列
     */
    public List<ResolveInfo> getInstallApps(Context context) {
        List<ResolveInfo> resolveinfoList = new ArrayList<ResolveInfo>();
        // Finds activities that accept ACTION_SEND with text/plain in the default category. The
        // empty list created above is replaced by the query result.
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("text/plain");
        PackageManager packageManager = context.getPackageManager();
        resolveinfoList = packageManager.queryIntentActivities(intent, 0);
        return resolveinfoList;
    }

    /**
     * 用指定应用分享文本
     * 类名如：com.tencent.mm.ui.tools.ShareImgUI","com.tencent.mm.ui.tools.ShareToTimeLineUI
     */
    public void share(String packageName, String className) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        ComponentName comp = new ComponentName(packageName, className);
        intent.setComponent(comp);
        intent.setType("text/plain");
        intent.setAction(Intent.ACTION_SEND);
        // NEW_TASK starts the target app in its own task. If the named class does not exist in
        // that package, startActivity throws ActivityNotFoundException.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_TEXT, shareStr);
        startActivity(intent);
    }
}
