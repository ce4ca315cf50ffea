/*
 * Exercises DetailActivity under Robolectric against the test server from AppTestSupport. It
 * covers the opening checks, favourite toggling, redirects to login, the share popup and the
 * buy-now intents. Goods beans come from the server's search answer, parsed with the app's own
 * FastJsonUtil, so the page gets the same data the lists would pass it. Every screen is opened
 * through open(), which destroys the previous controller first. Server state is read back with
 * direct OkHttp GETs that carry the current X-token. MyApplication flags are set before a page
 * opens, because which webview and buttons show depends on them.
 */
package com.xy.jdd;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.xy.jdd.models.CouponGoodBean;
import com.xy.jdd.net.manager.DetailHttpManager;
import com.xy.jdd.net.manager.LeanCloudHttpManager;
import com.xy.jdd.ui.Login.WeixinAuthLoginActivity;
import com.xy.jdd.ui.goodetail.DetailActivity;
import com.xy.jdd.utils.FastJsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail, favourite, share, buy now. */
public class DetailTest extends AppTestSupport {
    /**
     * Drawable resource ids, compared by star() with the id the fav ImageView's drawable was
     * created from.
     */
    private static final int STAR = R.drawable.ic_star_sunorange_24dp, NO_STAR = R.drawable.ic_star_border_black_24dp;
    private EventCodes events;
    /**
     * Controller of the detail page opened last; open() tears it down before building another.
     */
    private ActivityController<DetailActivity> current;

    @Before
    public void listen() {
        // A new collector for each test, so a code raised in an earlier test cannot satisfy a wait
        // here.
        events = new EventCodes();
    }

    @Test
    public void detailChecksFavouriteRecordsHistoryAndJumpAndShowsTaobaoPage() throws Exception {
        login();
        // The remote switch is fetched and awaited so the page opens in original mode, with the
        // first webview and the bottom buttons showing.
        new LeanCloudHttpManager().fetchLeanCloudIsShowGoodsDetails();
        waitFor(() -> MyApplication.getIsShowOriginalGoodsDetails());
        final CouponGoodBean bean = goods("衣柜收纳箱", 1);
        // The goods is favourited on the server before the page opens, and the wait for code 33
        // makes sure that request has answered, so a filled star can only come from the page's own
        // check.
        new DetailHttpManager().addFavourite(bean);
        waitFor(() -> caught(33));

        final DetailActivity a = open(bean);
        waitFor(() -> star(a) == STAR);
        assertEquals(View.VISIBLE, a.findViewById(R.id.detail_webview).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.goods_details_bottom_lay).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.detail2_webview).getVisibility());
        // The first webview loads the Taobao detail page for item id 6004, the same id the history
        // and coupon lists report below.
        assertEquals(new AlibcDetailPage("6004").getUrl(), shadowOf(a.<WebView>findViewById(R.id.detail_webview)).getLastLoadedUrl());
        // Opening the page records the goods on the server in both the browse history list and the
        // coupon jump list, and first() reads the newest row of each.
        waitFor(() -> "6004".equals(first("hisList")) && "6004".equals(first("myCouponList")));
    }

    @Test
    public void detailWithOriginalPageOffShowsLeanCloudPageWithoutButtons() throws Exception {
        // The original-page switch is not turned on here, so the page loads this URL in the second
        // webview and hides the first webview and the buttons.
        MyApplication.setGoodsDetailsChangeUrl(server.baseUrl() + "/h5/help/id/4");
        DetailActivity a = open(goods("衣柜收纳箱", 1));
        assertEquals(View.GONE, a.findViewById(R.id.detail_webview).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.goods_details_bottom_lay).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.detail2_webview).getVisibility());
        assertEquals(server.baseUrl() + "/h5/help/id/4", shadowOf(a.<WebView>findViewById(R.id.detail2_webview)).getLastLoadedUrl());
    }

    @Test
    public void favouriteTogglesOnServerAndStarFollows() throws Exception {
        login();
        MyApplication.setIsShowOriginalGoodsDetails(true);
        final CouponGoodBean bean = goods("桌面收纳盒", 1);
        final DetailActivity a = open(bean);
        // Code 53 is awaited before server state is read, so the page has finished what it does on
        // opening.
        waitFor(() -> caught(53));
        final boolean was = hasFav(bean); // another test may have left it favourited
        click(a, R.id.fav);
        // The star follows the server state, e.g. was false: first tap gives STAR and hasFav true,
        // second tap gives NO_STAR and false again.
        waitFor(() -> star(a) == (was ? NO_STAR : STAR));
        assertEquals(!was, hasFav(bean));
        click(a, R.id.fav);
        waitFor(() -> star(a) == (was ? STAR : NO_STAR));
        assertEquals(was, hasFav(bean));
    }

    @Test
    public void favouriteWithoutOrWithRejectedTokenOpensWeixinLogin() throws Exception {
        // No login() call, so the first tap has no token and must start WeixinAuthLoginActivity.
        MyApplication.setIsShowOriginalGoodsDetails(true);
        DetailActivity a = open(goods("不锈钢保温杯", 1));
        click(a, R.id.fav);
        assertEquals(WeixinAuthLoginActivity.class.getName(), waitForStarted(a).getComponent().getClassName());
        // A token the server rejects leads to the same login screen.
        MyApplication.setXTOKEN("expired-token");
        click(a, R.id.fav);
        assertEquals(WeixinAuthLoginActivity.class.getName(), waitForStarted(a).getComponent().getClassName());
        // A favourite request made outside the page with the rejected token also ends in the login
        // screen started from a.
        new DetailHttpManager().deleteFavourite("1");
        assertEquals(WeixinAuthLoginActivity.class.getName(), waitForStarted(a).getComponent().getClassName());
    }

    @Test
    public void shareCopiesTextWithCouponPriceAndPopupIconsAct() throws Exception {
        MyApplication.setIsShowOriginalGoodsDetails(true);
        Intent send = new Intent(Intent.ACTION_SEND).addCategory(Intent.CATEGORY_DEFAULT).setType("text/plain");
        ResolveInfo wx = new ResolveInfo();
        wx.activityInfo = new ActivityInfo();
        wx.activityInfo.packageName = "com.tencent.mm";
        wx.activityInfo.name = "com.tencent.mm.ui.tools.ShareImgUI";
        // A WeChat target is registered for plain-text ACTION_SEND so the WeChat icon finds a
        // resolver; no QQ target is added, so the QQ icon can only toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, wx);
        CouponGoodBean bean = goods("纯棉宽松短袖", 1);
        DetailActivity a = open(bean);

        // share() opens the popup, and the share text is read from the clipboard right after.
        View popup = share(a);
        String text = clip(a);
        // Coupon goods: the text holds both prices (39.90 on sale, 29.90 after coupon), the item
        // URL and a Taobao password made by the server from coupon_click_url.
        assertEquals("【纯棉宽松短袖T恤女白色】\n【在售价】39.90元\n【券后价】29.90元\n【下单链接】" + bean.getItem_url()
                + "点击链接，再选择浏览器打开；\n或复制这条信息" + pwd(bean.getCoupon_click_url()) + "，打开 -> 淘♂寳♀ <-即可下单", text);
        popup.findViewById(R.id.iv_profile_video_share_taobao).performClick();
        assertEquals("已复制淘宝口令", ShadowToast.getTextOfLatestToast());
        // The Taobao icon copies the text and closes the popup.
        assertFalse(popupWindow(a).isShowing());

        share(a).findViewById(R.id.iv_profile_video_share_wechat).performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"), sent.getComponent());
        assertEquals(text, sent.getStringExtra(Intent.EXTRA_TEXT));

        share(a).findViewById(R.id.iv_profile_video_share_qq).performClick();
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        // With no QQ target, nothing is started.
        assertNull(shadowOf(a).getNextStartedActivity());

        share(a).findViewById(R.id.iv_profile_video_share_link).performClick();
        // The link icon copies coupon_click_url itself, not the share text.
        assertEquals(bean.getCoupon_click_url(), clip(a));
        assertEquals("已复制商品链接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOfPlainGoodsHasNoCouponPriceAndGoodsWithoutLinkOnlyToasts() throws Exception {
        MyApplication.setIsShowOriginalGoodsDetails(true);
        // A coupon=0 search gives goods without a coupon: the text drops the after-coupon line and
        // the password is made from click_url.
        CouponGoodBean plain = goods("温和氨基酸洗面奶", 0);
        DetailActivity a = open(plain);
        share(a);
        assertEquals("【温和氨基酸洗面奶】\n【在售价】39.00元\n【下单链接】" + plain.getItem_url()
                + "点击链接，再选择浏览器打开；\n或复制这条信息" + pwd(plain.getClick_url()) + "，打开 -> 淘♂寳♀ <-即可下单", clip(a));

        // With both URLs cleared, a fresh page must refuse to share: only a toast shows and
        // popupWindow stays null.
        plain.setItem_url(null);
        plain.setClick_url(null);
        final DetailActivity b = open(plain);
        click(b, R.id.share);
        waitFor(() -> "此商品无淘宝口令，无法分享".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(popupWindow(b));
    }

    @Test
    public void buyNowOpensTaobaoByCouponLinkClickLinkOrItemId() throws Exception {
        MyApplication.setIsShowOriginalGoodsDetails(true);
        CouponGoodBean coupon = goods("有线耳机", 1);
        // Buy now prefers coupon_click_url, then click_url, and only with neither falls back to
        // the Taobao detail page for item id 5004.
        assertEquals(coupon.getCoupon_click_url(), buy(coupon));
        CouponGoodBean plain = goods("编织快充数据线", 0);
        assertEquals(plain.getClick_url(), buy(plain));
        plain.setClick_url(null);
        assertEquals(new AlibcDetailPage("5004").getUrl(), buy(plain));
    }

    private boolean caught(int code) {
        return events.codes.contains(code);
    }

    /** Opens the detail page as the lists do, closing the one opened before (it would get the same events). */
    private DetailActivity open(CouponGoodBean bean) {
        if (current != null) {
            // Lifecycle steps run in order, pause then stop then destroy, as a real finish would.
            current.pause().stop().destroy();
        }
        // The bean travels under the "detailinfo" extra, the same key the lists use.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("detailinfo", bean);
        current = Robolectric.buildActivity(DetailActivity.class, it).setup();
        return current.get();
    }

    /**
     * Taps buy now on a fresh page and returns the data URI of the ACTION_VIEW intent it starts.
     */
    private String buy(CouponGoodBean bean) throws Exception {
        DetailActivity a = open(bean);
        click(a, R.id.buynow);
        Intent view = waitForStarted(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    private View share(DetailActivity a) throws Exception {
        // Clearing the private field first means the wait below can only pass once this tap has
        // built and shown a new popup, not an earlier one still in the field.
        ReflectionHelpers.setField(a, "popupWindow", null);
        click(a, R.id.share);
        waitFor(() -> popupWindow(a) != null && popupWindow(a).isShowing());
        return popupWindow(a).getContentView();
    }

    /**
     * Read through reflection; null until a share tap builds the popup.
     */
    private static PopupWindow popupWindow(DetailActivity a) {
        return ReflectionHelpers.getField(a, "popupWindow");
    }

    /**
     * Assumes a clip has been set; it is only called after a share or copy step.
     */
    private static String clip(Context c) {
        return ((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Robolectric's shadow keeps the resource id a drawable was created from, which is compared
     * with STAR and NO_STAR.
     */
    private static int star(DetailActivity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.fav_imageview)).getDrawable()).getCreatedFromResId();
    }

    /** The first goods of the server's search answer, parsed as the app parses it. */
    private static CouponGoodBean goods(String q, int coupon) throws Exception {
        // The query is URL-encoded as UTF-8 because the goods names are Chinese.
        String body = get("/api/tbk/goodsFind?page=1&coupon=" + coupon + "&q=" + URLEncoder.encode(q, "UTF-8"));
        // Takes the first goods and throws if the search answer holds none.
        return new FastJsonUtil().getFindGoodListRespBean(body).getRet_data().getCouponGoodBeanList().get(0);
    }

    private static String pwd(String url) throws Exception {
        // Asks the server to build a Taobao password for the URL and parses it as the app does, so
        // the expected share text matches the page's.
        return new FastJsonUtil().getTaoBaoPWDModelString(get("/api/tbk/tpwdCreate?text=x&url=" + URLEncoder.encode(url, "UTF-8")));
    }

    private static boolean hasFav(CouponGoodBean bean) throws Exception {
        // True when the answer holds an add_time field.
        return get("/api/me/hasFav?type=coupon&num_iid=" + bean.getNum_iid()).contains("add_time");
    }

    /** num_iid of the newest row of the signed-in user's list on the server. */
    private static String first(String list) throws Exception {
        // The list name is both the path and the array key, e.g. first("hisList") reads
        // ret_data.hisList from /api/me/hisList?page=1; an empty list gives null.
        JSONArray rows = JSON.parseObject(get("/api/me/" + list + "?page=1")).getJSONObject("ret_data").getJSONArray(list);
        return rows.isEmpty() ? null : rows.getJSONObject(0).getString("num_iid");
    }

    private static String get(String path) throws Exception {
        Request.Builder rb = new Request.Builder().url(server.baseUrl() + path);
        // The token header is sent only when one is set, so calls made before login() go out
        // without it.
        if (MyApplication.getXTOKEN() != null) {
            rb.header("X-token", MyApplication.getXTOKEN());
        }
        // A blocking call on the test thread; try-with-resources closes the response once the body
        // is read.
        try (Response r = new OkHttpClient().newCall(rb.build()).execute()) {
            return r.body().string();
        }
    }
}
