/*
 * Thin static wrapper over EventBus.getDefault(), so every caller shares one process-wide bus.
 * Subscribers are added and removed through checks that make repeated calls harmless. Events are
 * posted plainly or as sticky, and a subscriber can stop an event's further delivery.
 * EventHttpCode supplies distinct int codes naming the success or failure of each request kind.
 */
package com.xy.jdd.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus工具
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * Guarded the same way, so unregistering an object that was never registered, or was already
     * removed, does nothing. The bus holds registered subscribers strongly until they are
     * unregistered.
     */
    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }

    /**
     * The bus keeps only the latest sticky event per event class, so a later sticky post of the
     * same class replaces this one. Subscribers registered afterwards with sticky = true still
     * receive it.
     */
    public static void sendStickyEvent(Event event) {
        EventBus.getDefault().postSticky(event);
    }

    /**
     * EventBus allows this only inside a subscriber method that is handling this same event on the
     * posting thread, and throws elsewhere. When it succeeds, lower-priority subscribers do not
     * receive the event.
     */
    public static void cancelEventDelivery(Event event) {
        EventBus.getDefault().cancelEventDelivery(event);
    }

    /**
     * Codes are plain ints compared by equality. Some are written as shifts (1 << 1 is 2, 1 << 5
     * is 32), but they are not bit flags: 25 is 16 + 8 + 1, so masking would mix it with
     * FETCHJUMPLIST_FAIL (16) and FETCHCOUNPGOODSLIST_FAil (8). Check any new value against every
     * existing one, including 4097.
     */
    public static final class EventHttpCode {
        /**
         * XTOKEN为空
         */
        public static final int XTOKEN_ISNULL = 4097;

        /**
         * 登录成功、登录失败
         */
        public static final int LOGIN_SUCCESS = 1;
        public static final int LOGIN_FAIL = 1 << 1;

        /**
         * 获取分类列表成功、获取分类列表失败
         */
        public static final int FETCHCLASSIFICATIONLIST_SUCCESS = 3;
        public static final int FETCHCLASSIFICATIONLIST_FAIL = 1 << 2;

        /**
         * 获取UATM列表成功、获取UATM列表失败
         */
        public static final int FETCHUATMLIST_SUCCESS = 5;
        public static final int FETCHUATMLIST_FAIL = 6;

        /**
         * 获取优惠券商品列表成功、获取优惠券商品列表失败
         */
        public static final int FETCHCOUNPGOODSLIST_FAil = 1 << 3;
        public static final int FETCHCOUNPGOODSLIST_SUCCESS = 7;

        /**
         * 获取每天好货列表成功、获取每天好货列表失败
         */
        public static final int FETCHJUMPLIST_SUCCESS = 9;
        public static final int FETCHJUMPLIST_FAIL = 1 << 4;

        /**
         * 获取推广商品列表成功、获取推广商品列表失败
         */
        public static final int FETCHUATMGOODSLIST_FAIL = 1 << 5;
        public static final int FETCHUATMGOODSLIST_SUCCESS = 25;

        /**
         * 获取H5填充数据成功、获取H5填充数据失败
         */
        public static final int FETCHBANNERLIST_SUCCESS = 17;
        public static final int FETCHBANNERLIST_FAIL = 18;

        /**
         * 获取淘口令成功、获取淘口令失败
         */
        public static final int FETCHTAOBAOPWD_SUCCESS = 19;
        public static final int FETCHTAOBAOPWD_FAIL = 20;

        /**
         * 获取我的浏览历史成功、获取我的浏览历史失败
         */
        public static final int FETCHMYBROWSEHISTORYLIST_SUCCESS = 21;
        public static final int FETCHMYBROWSEHISTORYLIST_FAIL = 22;

        /**
         * 获取我的收藏列表成功、获取我的收藏列表失败
         */
        public static final int FETCHMYFAVOURITELIST_SUCCESS = 23;
        public static final int FETCHMYFAVOURITELIST_FAIL = 24;

        public static final int ADDFAV_SUCCESS = 33;
        public static final int ADDFAV_FAIL = 34;
        public static final int FETCHMYCOUPONLIST_SUCCESS = 35;
        public static final int FETCHMYCOUPONLIST_FAIL = 36;
        public static final int FETCHCLASSIFICATIONCHILDLIST_SUCCESS = 37;
        public static final int FETCHCLASSIFICATIONCHILDLIST_FAIL = 38;
        public static final int FETCHSERACHKEYWORDS_SUCCESS = 39;
        public static final int FETCHSERACHKEYWORDS_FAIL = 40;
        public static final int FETCHSERACHKEYAUTOWORDS_SUCCESS = 41;
        /**
         * 48 follows 41 and leaves 42 to 47 unused. 10 to 15, 26 to 31, 58 to 63 and 74 to 79 are
         * unused too, so the next free number cannot be inferred from neighbours.
         */
        public static final int FETCHSERACHKEYAUTOWORDS_FAIL = 48;

        /**
         * 获取微信openId成功、获取微信openId失败
         */
        public static final int WEIXIN_OAUTHLOGIN_SUCCESS = 49;
        public static final int WEIXIN_OAUTHLOGIN_FAIL = 50;

        /**
         * 删除收藏成功、删除收藏失败
         */
        public static final int DELETEFAV_SUCCESS = 51;
        public static final int DELETEFAV_FAIL = 52;

        /**
         * 已经收藏此商品
         */
        public static final int CHECKISFAV_SUCCESS = 53;
        public static final int CHECKISFAV_FAIL = 54;

        /**
         * 获取投诉信息
         */
        public static final int FETCHCOMPLAIN_SUCCESS = 55;
        public static final int FETCHCOMPLAIN_FAIL = 56;

        /**
         * 获取商品列表成功、获取商品列表失败
         */
        public static final int FETCHSHOWGOODSLIST_SUCCESS = 57;
        public static final int FETCHSHOWGOODSLIST_FAil = 64;

        /**
         * app更新成功、app更新失败
         */
        public static final int APPUPDATE_SUCCESS = 65;
        public static final int APPUPDATE_FAil = 66;

        /**
         * 获取猜你喜欢列表成功、获取猜你喜欢列表失败
         */
        public static final int FETCHGUESSGOODSLIST_SUCCESS = 67;
        public static final int FETCHGUESSGOODSLIST_FAil = 68;

        /**
         * 获取帖子列表成功、获取帖子列表失败
         */
        public static final int FETCHFINDGOODSLIST_SUCCESS = 69;
        public static final int FETCHFINDGOODSLIST_FAil = 70;

        /**
         * 获取首页分类成功、获取首页分类失败
         */
        public static final int FETCHHOMECLASSIFICATIONCHILDLIST_SUCCESS = 71;
        public static final int FETCHHOMECLASSIFICATIONCHILDLIST_FAIL = 72;

        /**
         * 获取LeanCloud前缀
         */
        public static final int FETCHLEANCLOUDPREFIX_SUCCESS = 73;
        public static final int FETCHLEANCLOUDPREFIX_FAIL = 80;
    }
}
