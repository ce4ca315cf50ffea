/*
 * Fetches the user's coupon, browse-history and favourite lists, submits complaint text, and
 * fetches the guess goods list, turning each result into a bus event. The per-user calls share one
 * pattern: read the token from MyApplication, send it as the X-token header, parse the response
 * with FastJsonUtil, then branch on the result's ret_code. A missing token stops the call before
 * any request and posts XTOKEN_ISNULL. A server ret_code equal to Constant.tokenInvalid raises the
 * same code through EventBusUtils.sendEvent, so one handler covers both cases. Only the goods-list
 * fetch needs no token and posts its result unconditionally.
 */
package com.xy.jdd.net.manager;

import android.util.Log;

import com.xy.jdd.MyApplication;
import com.xy.jdd.eventbus.Event;
import com.xy.jdd.eventbus.EventBusUtils;
import com.xy.jdd.eventbus.EventBusUtils.EventHttpCode;
import com.xy.jdd.models.CouponGoodListRespBean;
import com.xy.jdd.models.CouponListRespBean;
import com.xy.jdd.models.FavListRespBean;
import com.xy.jdd.models.HisListRespBean;
import com.xy.jdd.models.ResultBean;
import com.xy.jdd.net.HttpCallBack;
import com.xy.jdd.net.UrlConstants;
import com.xy.jdd.utils.Constant;
import com.xy.jdd.utils.FastJsonUtil;
import com.xy.jdd.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineHttpManager extends HttpManager {

    private static final String TAG = "MineHttpManager";

    private FastJsonUtil fastJsonUtil = new FastJsonUtil();
    private UrlConstants urlConstants = new UrlConstants();


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void fetchMyCouponList(int page) {
        Map<String, String> header = new HashMap<>();
        // The token is read once for this check and again for the header. A null or empty token
        // skips the request and goes to the else branch at the end.
        if (!StringUtil.isNullOrEmpty(MyApplication.getXTOKEN())) {
            header.put("X-token", MyApplication.getXTOKEN());
            Map<String, String> params = new HashMap<>();
            // -1 means no page: the parameter is left out and a warning is logged, but the request
            // is still sent. For example, page 2 sends page=2, while page -1 sends no page
            // parameter.
            if (page != -1) {
                params.put("page", String.valueOf(page));
            } else {
                Log.w(TAG, "fetchMyCouponList: page must not null");
            }
            get(urlConstants.myCouponListUrl, header, params, new HttpCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    Event event = new Event<>(EventHttpCode.FETCHMYCOUPONLIST_FAIL, null);
                    eventPost(event);
                }

                @Override
                public void onResponse(String response, int id) {
                    super.onResponse(response, id);
                    CouponListRespBean respBean = fastJsonUtil.getCouponListRespBean(response);
                    // There are three outcomes: tokenInvalid raises XTOKEN_ISNULL through
                    // EventBusUtils.sendEvent instead of eventPost, and 0 posts the parsed bean as
                    // success. Any other ret_code posts nothing, so the caller receives neither
                    // the success nor the fail event.
                    if (respBean.getResultBean().getRet_code() == Constant.tokenInvalid) {
                        EventBusUtils.sendEvent(new Event<>(EventHttpCode.XTOKEN_ISNULL, null));
                    } else if (respBean.getResultBean().getRet_code() == 0) {
                        Event event = new Event<>(EventHttpCode.FETCHMYCOUPONLIST_SUCCESS, respBean);
                        eventPost(event);
                    }
                }
            });
        } else {
            // This uses the same code as a server-side invalid token, but is sent through
            // eventPost.
            eventPost(new Event<>(EventHttpCode.XTOKEN_ISNULL, null));
        }
    }

    /**
     * Token, page and ret_code handling match fetchMyCouponList; only the URL, the parser and the
     * event codes differ.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void fetchMyBrowseHistoryList(int page) {
        Map<String, String> header = new HashMap<>();
        if (!StringUtil.isNullOrEmpty(MyApplication.getXTOKEN())) {
            header.put("X-token", MyApplication.getXTOKEN());
            Map<String, String> params = new HashMap<>();
            if (page != -1) {
                params.put("page", String.valueOf(page));
            } else {
                Log.w(TAG, "fetchMyBrowseHistoryList: page must not null");
            }
            get(urlConstants.myBrowseHistoryListUrl, header, params, new HttpCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    Event event = new Event<>(EventHttpCode.FETCHMYBROWSEHISTORYLIST_FAIL, null);
                    eventPost(event);
                }

                @Override
                public void onResponse(String response, int id) {
                    super.onResponse(response, id);
                    HisListRespBean respBean = fastJsonUtil.getHistoryListRespBean(response);
                    if (respBean.getResultBean().getRet_code() == Constant.tokenInvalid) {
                        EventBusUtils.sendEvent(new Event<>(EventHttpCode.XTOKEN_ISNULL, null));
                    } else if (respBean.getResultBean().getRet_code() == 0) {
                        Event event = new Event<>(EventHttpCode.FETCHMYBROWSEHISTORYLIST_SUCCESS, respBean);
                        eventPost(event);
                    }
                }
            });
        } else {
            eventPost(new Event<>(EventHttpCode.XTOKEN_ISNULL, null));
        }
    }

    /**
     * Same pattern as the coupon list, parsed into FavListRespBean, which the success event
     * carries.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void fetchMyFavouriteList(int page) {
        Map<String, String> header = new HashMap<>();
        if (!StringUtil.isNullOrEmpty(MyApplication.getXTOKEN())) {
            header.put("X-token", MyApplication.getXTOKEN());
            Map<String, String> params = new HashMap<>();
            if (page != -1) {
                params.put("page", String.valueOf(page));
            } else {
                Log.w(TAG, "fetchMyFavouriteList: page must not null");
            }
            get(urlConstants.myFavouriteListUrl, header, params, new HttpCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    Event event = new Event<>(EventHttpCode.FETCHMYFAVOURITELIST_FAIL, null);
                    eventPost(event);
                }

                @Override
                public void onResponse(String response, int id) {
                    super.onResponse(response, id);
                    FavListRespBean respBean = fastJsonUtil.getFavouriteListRespBean(response);
                    if (respBean.getResultBean().getRet_code() == Constant.tokenInvalid) {
                        EventBusUtils.sendEvent(new Event<>(EventHttpCode.XTOKEN_ISNULL, null));
                    } else if (respBean.getResultBean().getRet_code() == 0) {
                        Event event = new Event<>(EventHttpCode.FETCHMYFAVOURITELIST_SUCCESS, respBean);
                        eventPost(event);
                    }
                }
            });
        } else {
            eventPost(new Event<>(EventHttpCode.XTOKEN_ISNULL, null));
        }
    }

    /**
     * Sends the complaint text as a query parameter of a GET. A null content is left out with a
     * warning, but the request is still made.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void fetchComplain(String content) {
        Map<String, String> header = new HashMap<>();
        if (!StringUtil.isNullOrEmpty(MyApplication.getXTOKEN())) {
            header.put("X-token", MyApplication.getXTOKEN());
            Map<String, String> params = new HashMap<>();
            if (content != null) {
                params.put("content", content);
            } else {
                Log.w(TAG, "fetchComplain: content must not null");
            }
            get(urlConstants.complainEditUrl, header, params, new HttpCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    Event event = new Event<>(EventHttpCode.FETCHCOMPLAIN_FAIL, null);
                    eventPost(event);
                }

                @Override
                public void onResponse(String response, int id) {
                    super.onResponse(response, id);
                    // The status check reads ret_code from a plain ResultBean, because this
                    // response has no list bean around it.
                    ResultBean respBean = fastJsonUtil.getResultBean(response);
                    if (respBean.getRet_code() == Constant.tokenInvalid) {
                        EventBusUtils.sendEvent(new Event<>(EventHttpCode.XTOKEN_ISNULL, null));
                    } else if (respBean.getRet_code() == 0) {
                        // The body is parsed a second time, only on ret_code 0, to extract the
                        // string that the success event carries.
                        String back = fastJsonUtil.getComplain(response);
                        Event event = new Event<>(EventHttpCode.FETCHCOMPLAIN_SUCCESS, back);
                        eventPost(event);
                    }
                }
            });
        } else {
            eventPost(new Event<>(EventHttpCode.XTOKEN_ISNULL, null));
        }

    }

    /**
     * Needs no token: the header is null and there is no tokenInvalid check. Each parameter is
     * sent only when given (dv and dt non-null, page not -1), so a call with (-1, null, null)
     * requests the list with no parameters.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void fetchGuessGoodsList(int page, String dt, String dv) {
        Map<String, String> params = new HashMap<>();
        if (dv != null) {
            params.put("dv", dv);
        }
        if (dt != null) {
            params.put("dt", dt);
        }
        if (page != -1) {
            params.put("page", String.valueOf(page));
        }
        get(urlConstants.guessGoodListUrl, null, params, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Event event = new Event<>(EventHttpCode.FETCHGUESSGOODSLIST_FAil, null);
                eventPost(event);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                CouponGoodListRespBean respBean = fastJsonUtil.getGuessGoodListRespBean(response);
                // Success is posted whatever ret_code the response holds, and through
                // eventStickyPost instead of eventPost, unlike every other result in these
                // managers.
                Event event = new Event<>(EventHttpCode.FETCHGUESSGOODSLIST_SUCCESS, respBean);
                eventStickyPost(event);
            }
        });
    }

}
