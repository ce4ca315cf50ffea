/*
 * Issues the home, category, search and upgrade-check GET requests and turns each answer into an
 * Event, using the helpers inherited from HttpManager. Each method maps its arguments to query
 * parameters, treating -1 for numbers and null for strings as "not given" and leaving that key
 * out, then hands an HttpCallBack to get. The callback parses the body with the FastJsonUtil made
 * in the constructor and posts a SUCCESS code with the result, or a FAIL code with a null payload
 * on a transport error. Several success paths use eventStickyPost, every failure path uses
 * eventPost, and no request here carries an X-token header.
 */
package com.xy.jdd.net.manager;

import android.util.Log;

import com.xy.jdd.eventbus.Event;
import com.xy.jdd.eventbus.EventBusUtils.EventHttpCode;
import com.xy.jdd.models.BannerListRespBean;
import com.xy.jdd.models.CatListRespBean;
import com.xy.jdd.models.CouponGoodListRespBean;
import com.xy.jdd.models.JumpListRespBean;
import com.xy.jdd.models.KeywordsRespBean;
import com.xy.jdd.models.UatmGoodListRespBean;
import com.xy.jdd.models.UatmListRespBean;
import com.xy.jdd.net.HttpCallBack;
import com.xy.jdd.net.UrlConstants;
import com.xy.jdd.utils.FastJsonUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeHttpManager extends HttpManager {
    private static final String TAG = "HomeHttpManager";
    /**
     * Shared by all callbacks below for parsing; each manager instance builds its own.
     */
    private FastJsonUtil fastJsonUtil;
    private UrlConstants urlConstants;

    public HomeHttpManager() {
        fastJsonUtil = new FastJsonUtil();
        urlConstants = new UrlConstants();
    }

    /**
     * Fetches either the top-level category list or the children of pid. params stays null when
     * both pid and channel are -1, so get leaves the URL bare; for example pid 3 with channel -1
     * sends only pid=3 and marks the call as a child request.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void fetchClassificationList(int pid, int channel, boolean isHome) {
        Map<String, String> params = null;
        boolean isGetChildCat = false;
        if (pid != -1 || channel != -1) {
            params = new HashMap<>();
            if (-1 != pid) {
                isGetChildCat = true;
                params.put("pid", String.valueOf(pid));
            }
            if (-1 != channel) {
                params.put("channel", String.valueOf(channel));
            }
        }

        // isGetChildCat is reassigned above, so the anonymous callback cannot capture it; this
        // final copy can. isHome needs no copy because the parameter is never reassigned.
        final boolean finalIsGetChildCat = isGetChildCat;
        get(urlConstants.classificationListUrl, null, params, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Event event;
                // Event choice: a child request with isHome gives the HOME child code, a child
                // request without it gives the plain child code, and a request without pid gives
                // the top-level code whatever isHome is.
                if (finalIsGetChildCat) {
                    if (isHome) {
                        // 二级类目的错误
                        event = new Event(EventHttpCode.FETCHHOMECLASSIFICATIONCHILDLIST_FAIL, null);
                        eventPost(event);
                    } else {
                        // 子类目的错误
                        event = new Event(EventHttpCode.FETCHCLASSIFICATIONCHILDLIST_FAIL, null);
                        eventPost(event);
                    }

                } else {
                    // 父类目的错误
                    event = new Event(EventHttpCode.FETCHCLASSIFICATIONLIST_FAIL, null);
                    eventPost(event);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // One parse serves all three cases; only the event code differs, following the
                // same branching as onError.
                CatListRespBean classificationListRespBean = fastJsonUtil.getClassificationListRespBean(response);
                Event event;
                if (finalIsGetChildCat) {
                    if (isHome) {
                        // 二级类目成功
                        event = new Event(EventHttpCode.FETCHHOMECLASSIFICATIONCHILDLIST_SUCCESS, classificationListRespBean);
                        eventPost(event);
                    } else {
                        // 子类目成功
                        event = new Event(EventHttpCode.FETCHCLASSIFICATIONCHILDLIST_SUCCESS, classificationListRespBean);
                        eventPost(event);
                    }

                } else {
                    // 父类目成功
                    event = new Event(EventHttpCode.FETCHCLASSIFICATIONLIST_SUCCESS, classificationListRespBean);
                    eventPost(event);
                }
            }
        });
    }

    /**
     * Takes no parameters; both maps passed to get are null, so get builds its own header map and
     * leaves the URL unchanged.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void fetchBannerList() {
        get(urlConstants.bannerListUrl, null, null, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Event event = new Event(EventHttpCode.FETCHBANNERLIST_FAIL, null);
                eventPost(event);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                BannerListRespBean bannerListRespBean = fastJsonUtil.getBannerListRespBean(response);
                Event event = new Event(EventHttpCode.FETCHBANNERLIST_SUCCESS, bannerListRespBean);
                eventPost(event);
            }
        });
    }

    /**
     * Same shape as fetchBannerList: no parameters, parsed into a UatmListRespBean and posted with
     * the FETCHUATMLIST codes.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void fetchTaobaokeUnionList() {
        get(urlConstants.taobaokeUnionListUrl, null, null, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Event event = new Event(EventHttpCode.FETCHUATMLIST_FAIL, null);
                eventPost(event);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                UatmListRespBean uatmListRespBean = fastJsonUtil.getUatmListRespBean(response);
                Event event = new Event(EventHttpCode.FETCHUATMLIST_SUCCESS, uatmListRespBean);
                eventPost(event);
            }
        });
    }

    /**
     * params is built only when at least one of page, classificationID or keyword is given; the
     * category goes out under the key cat and the keyword under q. For example page 2,
     * classificationID -1 and keyword "tea" sends page=2 and q=tea, in HashMap order.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void fetchCounpGoodsList(String keyword, int page, int classificationID) {
        Map<String, String> params = null;
        if (!(page == -1 && classificationID == -1 && keyword == null)) {
            params = new HashMap<>();
            if (-1 != page) {
                params.put("page", String.valueOf(page));
            }
            if (-1 != classificationID) {
                params.put("cat", String.valueOf(classificationID));
            }
            if (keyword != null) {
                params.put("q", keyword);
            }
        }
        get(urlConstants.counpListUrl, null, params, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Event event = new Event(EventHttpCode.FETCHCOUNPGOODSLIST_FAil, null);
                eventPost(event);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                CouponGoodListRespBean couponGoodListRespBean = fastJsonUtil.getCouponGoodListRespBean(response);
                Event event = new Event(EventHttpCode.FETCHCOUNPGOODSLIST_SUCCESS, couponGoodListRespBean);
                eventPost(event);
            }
        });
    }

    /**
     * Unlike fetchCounpGoodsList the map always exists, so with every argument absent the URL
     * simply goes out bare. cat and q are logged when absent but not required, and the request is
     * sent without them.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void fetchFindGoodsList(String q, int page, int cat, int coupon, String dt, String dv, String s, int startPrice, int endPrice) {
        Map<String, String> params = new HashMap<>();
        if (page != -1) {
            params.put("page", String.valueOf(page));
        }
        if (cat != -1) {
            params.put("cat", String.valueOf(cat));
        } else {
            Log.w(TAG, "fetchFindGoodsList: cat must not null");
        }
        if (q != null) {
            params.put("q", q);
        } else {
            Log.w(TAG, "fetchFindGoodsList: q must not null");
        }
        if (coupon != -1) {
            params.put("coupon", String.valueOf(coupon));
        }
        if (dt != null) {
            params.put("dt", dt);
        }
        if (dv != null) {
            params.put("dv", dv);

        }
        if (s != null) {
            params.put("s", s);
        }
        // The price bounds travel as start_price and end_price; each is omitted independently, so
        // a single bound may be sent alone.
        if (startPrice != -1) {
            params.put("start_price", String.valueOf(startPrice));
        }
        if (endPrice != -1) {
            params.put("end_price", String.valueOf(endPrice));
        }
        get(urlConstants.findGoodsListUrl, null, params, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Event event = new Event(EventHttpCode.FETCHFINDGOODSLIST_FAil, null);
                eventPost(event);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // Parsed with getFindGoodListRespBean, yet into the same CouponGoodListRespBean
                // type the coupon list uses.
                CouponGoodListRespBean findGoodListRespBean = fastJsonUtil.getFindGoodListRespBean(response);
                Event event = new Event(EventHttpCode.FETCHFINDGOODSLIST_SUCCESS, findGoodListRespBean);
                eventPost(event);
            }
        });
    }

    /**
     * A page of -1 is only logged, and the request goes out without a page parameter.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void fetchJumpList(int page) {
        Map<String, String> params = new HashMap<>();
        if (page != -1) {
            params.put("page", String.valueOf(page));
        } else {
            Log.w(TAG, "fetchJumpList: page must not null");
        }

        get(urlConstants.jumpListUrl, null, params, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Event event = new Event(EventHttpCode.FETCHJUMPLIST_FAIL, null);
                eventPost(event);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                JumpListRespBean jumpListRespBean = fastJsonUtil.getJumpListRespBean(response);
                Event event = new Event(EventHttpCode.FETCHJUMPLIST_SUCCESS, jumpListRespBean);
                // Success goes through eventStickyPost, which calls EventBusUtils.sendStickyEvent,
                // while the failure above uses the plain eventPost.
                eventStickyPost(event);
            }
        });
    }

    /**
     * Requests one page of goods for a favorites_id; a null id is logged and omitted, and a page
     * of -1 is left out.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void fetchTaobaokeUnionGoodsList(int page, String favoritesId) {
        Map<String, String> params = new HashMap<>();
        if (null != favoritesId) {
            params.put("favorites_id", favoritesId);
        } else {
            Log.w(TAG, "fetchTaobaokeUnionGoodsList: favorites_id must not null");
        }
        if (-1 != page) {
            params.put("page", String.valueOf(page));
        }
        get(urlConstants.unionGoodsListUrl, null, params, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Event event = new Event(EventHttpCode.FETCHUATMGOODSLIST_FAIL, null);
                eventPost(event);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                UatmGoodListRespBean uatmGoodListRespBean = fastJsonUtil.getUatmGoodListRespBean(response);
                Event event = new Event(EventHttpCode.FETCHUATMGOODSLIST_SUCCESS, uatmGoodListRespBean);
                eventStickyPost(event);
            }
        });
    }

    /**
     * No parameters; the parsed keyword bean is posted sticky, the failure plainly.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void fetchSearchKeywords() {
        get(urlConstants.keywordsUrl, null, null, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Event event = new Event(EventHttpCode.FETCHSERACHKEYWORDS_FAIL, null);
                eventPost(event);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                KeywordsRespBean keywordsRespBean = fastJsonUtil.getKeywordsRespBean(response);
                Event event = new Event(EventHttpCode.FETCHSERACHKEYWORDS_SUCCESS, keywordsRespBean);
                eventStickyPost(event);
            }
        });
    }

    /**
     * Sends the typed text as word; a null word is logged, the map then stays empty, and getReqUrl
     * returns the URL without a query string.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void fetchKeywordAutoComplete(String word) {
        Map<String, String> params = new HashMap<>();
        if (null != word) {
            params.put("word", word);
        } else {
            Log.w(TAG, "fetchKeywordAutoComplete: word must not null");
        }
        get(urlConstants.keywordsAutoCompleteUrl, null, params, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Event event = new Event(EventHttpCode.FETCHSERACHKEYAUTOWORDS_FAIL, null);
                eventPost(event);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // Parsed with getAutoKeywordsRespBean into the same KeywordsRespBean type
                // fetchSearchKeywords produces.
                KeywordsRespBean autoKeywordsRespBean = fastJsonUtil.getAutoKeywordsRespBean(response);
                Event event = new Event(EventHttpCode.FETCHSERACHKEYAUTOWORDS_SUCCESS, autoKeywordsRespBean);
                eventStickyPost(event);
            }
        });
    }

    /**
     * Sends platform, channel and version under the short keys p, c and v, each left out when -1
     * or null; with all three absent the map is empty and the URL stays bare.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void fetchUpgradeCheck(String version, int platform, int channel) {
        Map<String, String> params = new HashMap<>();
        if (platform != -1 || channel != -1 || version != null) {
            params = new HashMap<>();
            if (-1 != platform) {
                params.put("p", String.valueOf(platform));
            }
            if (-1 != channel) {
                params.put("c", String.valueOf(channel));
            }
            if (version != null) {
                params.put("v", version);
            }
        }
        get(urlConstants.appUpdate, null, params, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Event event = new Event(EventHttpCode.APPUPDATE_FAil, null);
                eventPost(event);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // The raw response string is posted unparsed, so subscribers must parse it
                // themselves.
                Event event = new Event(EventHttpCode.APPUPDATE_SUCCESS, response);
                eventStickyPost(event);
            }
        });
    }
}
