/*
 * Sends the detail-screen requests for one goods item: a call to the taobaoPWDCreateUrl endpoint,
 * browse and jump logging, and favourite check, add and delete, all through the get and post
 * helpers inherited from HttpManager. Each method builds its query or form map, issues the
 * request, and answers asynchronously in an HttpCallBack that parses the body with the
 * FastJsonUtil field and reports outcomes as Event objects tagged with an EventHttpCode. Every
 * method except fetchTaobaoPWD first reads the X-token from MyApplication and stops before any
 * request when it is null or empty, so those calls depend on a stored token.
 */
package com.xy.jdd.net.manager;

import android.util.Log;

import com.xy.jdd.MyApplication;
import com.xy.jdd.eventbus.Event;
import com.xy.jdd.eventbus.EventBusUtils;
import com.xy.jdd.eventbus.EventBusUtils.EventHttpCode;
import com.xy.jdd.models.CouponGoodBean;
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

public class DetailHttpManager extends HttpManager {
    private static final String TAG = "DetailHttpManager";
    /**
     * Parses every response body in the callbacks below; the anonymous callbacks reach it through
     * the enclosing instance.
     */
    private FastJsonUtil fastJsonUtil;
    private UrlConstants urlConstants;

    public DetailHttpManager() {
        fastJsonUtil = new FastJsonUtil();
        urlConstants = new UrlConstants();
    }

    /**
     * A null text or url is only logged, and the request still goes out without that key; logUrl
     * is dropped when null and channel when it is -1, which serves as the "not given" marker. On
     * success the event carries the string FastJsonUtil extracts from the body, while a transport
     * error posts FETCHTAOBAOPWD_FAIL with a null payload.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void fetchTaobaoPWD(String text, String url, String logUrl, int channel) {
        Map<String, String> params = new HashMap<>();
        if (null != text) {
            params.put("text", text);
        } else {
            Log.w(TAG, "fetchTaobaoPWD: text must not null");
        }
        if (null != url) {
            params.put("url", url);
        } else {
            Log.w(TAG, "fetchTaobaoPWD: url must not null");
        }
        if (null != logUrl) {
            params.put("logUrl", logUrl);
        }
        if (-1 != channel) {
            params.put("channel", String.valueOf(channel));
        }

        get(urlConstants.taobaoPWDCreateUrl, null, params, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Event event = new Event(EventHttpCode.FETCHTAOBAOPWD_FAIL, null);
                eventPost(event);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                String taoBaoPWDModelString = fastJsonUtil.getTaoBaoPWDModelString(response);
                Event event = new Event(EventHttpCode.FETCHTAOBAOPWD_SUCCESS, taoBaoPWDModelString);
                eventPost(event);
            }
        });
    }

    /**
     * Records the item in the browse history by POST. Without a token it returns silently, posting
     * no event, unlike addFavourite and deleteFavourite. Neither callback posts an event, so
     * callers get no feedback either way.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void addBrowseHistory(CouponGoodBean couponGoodBean) {
        Map<String, String> headers = new HashMap<>();
        if (StringUtil.isNullOrEmpty(MyApplication.getXTOKEN())) {
            return;
        }

        headers.put("X-token", MyApplication.getXTOKEN());

        Map<String, String> params = new HashMap<>();
        // The bean's fields become the form parameters; if the conversion throws, the trace is
        // printed and params stays the empty map created above, so the request still goes out
        // carrying only the type.
        try {
            params = StringUtil.objectToMap(couponGoodBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-empty coupon_click_url marks the item as coupon, otherwise as goods; this put runs
        // after the conversion, so it replaces any type key the bean produced.
        if (!StringUtil.isNullOrEmpty(couponGoodBean.getCoupon_click_url())) {
            params.put("type", "coupon");
        } else {
            params.put("type", "goods");
        }
        post(urlConstants.addBrowseHistoryUrl, headers, params, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                ResultBean resultBean = fastJsonUtil.getResultBean(response);
                if (resultBean.getRet_code() == Constant.tokenInvalid) {
                    return;
                }
            }
        });
    }

    /**
     * Checks the favourite state of one item, sending num_iid and the optional type as query
     * parameters; a null num_iid is logged and omitted. A missing token returns without posting
     * anything.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void isFavourite(String type, String numIid) {
        Map<String, String> headers = new HashMap<>();
        if (StringUtil.isNullOrEmpty(MyApplication.getXTOKEN())) {
            return;
        }
        headers.put("X-token", MyApplication.getXTOKEN());

        Map<String, String> params = new HashMap<>();
        if (null != numIid) {
            params.put("num_iid", numIid);
        } else {
            Log.w(TAG, "isFavourite: num_iid must not null");
        }
        if (null != type) {
            params.put("type", type);
        }

        get(urlConstants.isFavouriteUrl, headers, params, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Event event = new Event(EventHttpCode.CHECKISFAV_FAIL, null);
                eventPost(event);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                ResultBean resultBean = fastJsonUtil.getResultBean(response);
                // Only a ret_code of 0 posts CHECKISFAV_SUCCESS with the id FastJsonUtil reads
                // from the body; any other code posts no event, and CHECKISFAV_FAIL comes only
                // from a transport error.
                if (resultBean.getRet_code() != Constant.tokenInvalid && resultBean.getRet_code() == 0) {
                    String favouriteId = fastJsonUtil.getFavouriteId(response);
                    Event event = new Event(EventHttpCode.CHECKISFAV_SUCCESS, favouriteId);
                    eventPost(event);
                }
            }
        });
    }

    /**
     * Sends the item as a favourite by POST, building the form like addBrowseHistory. A missing
     * token posts XTOKEN_ISNULL and returns before any request is made.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void addFavourite(CouponGoodBean couponGoodBean) {
        Map<String, String> headers = new HashMap<>();
        if (StringUtil.isNullOrEmpty(MyApplication.getXTOKEN())) {
            eventPost(new Event(EventHttpCode.XTOKEN_ISNULL, null));
            return;
        }
        headers.put("X-token", MyApplication.getXTOKEN());
        Map<String, String> params = new HashMap<>();
        try {
            params = StringUtil.objectToMap(couponGoodBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!StringUtil.isNullOrEmpty(couponGoodBean.getCoupon_click_url())) {
            params.put("type", "coupon");
        } else {
            params.put("type", "goods");
        }
        post(urlConstants.addFavouriteUrl, headers, params, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A transport error is only logged here; this callback posts no event.
                Log.i(TAG, "onError: ");
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                ResultBean resultBean = fastJsonUtil.getResultBean(response);
                // Code 0 posts ADDFAV_SUCCESS; the token-invalid code posts XTOKEN_ISNULL through
                // EventBusUtils.sendEvent directly, the same call eventPost makes; any other code
                // posts nothing.
                if (resultBean.getRet_code() == 0) {
                    Event event = new Event(EventHttpCode.ADDFAV_SUCCESS, null);
                    eventPost(event);
                } else if (resultBean.getRet_code() == Constant.tokenInvalid) {
                    EventBusUtils.sendEvent(new Event(EventHttpCode.XTOKEN_ISNULL, null));
                }
            }
        });
    }

    /**
     * Removes a favourite by its id, sent as the fid query parameter of a GET; a null id is logged
     * and the request goes out without fid. A missing token posts XTOKEN_ISNULL before any
     * request.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void deleteFavourite(String favoritesId) {
        Map<String, String> headers = new HashMap<>();
        if (StringUtil.isNullOrEmpty(MyApplication.getXTOKEN())) {
            eventPost(new Event(EventHttpCode.XTOKEN_ISNULL, null));
            return;
        }
        headers.put("X-token", MyApplication.getXTOKEN());
        Map<String, String> params = new HashMap<>();
        if (null != favoritesId) {
            params.put("fid", favoritesId);
        } else {
            Log.w(TAG, "deleteFavourite: favorites_id must not null");
        }
        get(urlConstants.deleteFavouriteUrl, headers, params, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Event event = new Event(EventHttpCode.DELETEFAV_FAIL, null);
                eventPost(event);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                ResultBean resultBean = fastJsonUtil.getResultBean(response);
                if (resultBean.getRet_code() == 0) {
                    // Unlike the other success events in this class, this one carries the whole
                    // parsed ResultBean rather than a string or null.
                    Event event = new Event(EventHttpCode.DELETEFAV_SUCCESS, resultBean);
                    eventPost(event);
                } else if (resultBean.getRet_code() == Constant.tokenInvalid) {
                    EventBusUtils.sendEvent(new Event(EventHttpCode.XTOKEN_ISNULL, null));
                }
            }
        });
    }

    /**
     * Logs a jump to the item by POST to addJumpUrl, building the form exactly as addBrowseHistory
     * does: bean fields plus a coupon or goods type. Without a token it returns silently, and
     * neither callback posts an event.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void addJump(CouponGoodBean couponGoodBean) {
        Map<String, String> headers = new HashMap<>();
        if (StringUtil.isNullOrEmpty(MyApplication.getXTOKEN())) {
            return;
        }
        headers.put("X-token", MyApplication.getXTOKEN());

        Map<String, String> params = new HashMap<>();
        try {
            params = StringUtil.objectToMap(couponGoodBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!StringUtil.isNullOrEmpty(couponGoodBean.getCoupon_click_url())) {
            params.put("type", "coupon");
        } else {
            params.put("type", "goods");
        }
        post(urlConstants.addJumpUrl, headers, params, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                ResultBean resultBean = fastJsonUtil.getResultBean(response);
                if (resultBean.getRet_code() == Constant.tokenInvalid) {
                    return;
                }
            }
        });
    }
}
