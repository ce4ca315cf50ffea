/*
 * Turns JSON response strings from the app's server into model beans and plain values, using
 * fastjson. The responses share an envelope of ret_code, ret_msg and a ret_data payload. Each
 * public method returns null for input that StringUtil.isNullOrEmpty rejects. Otherwise it builds
 * a response bean whose ResultBean comes from getResultBean and whose payload comes from a private
 * helper. That helper re-parses the ret_data text and walks a named array or object. List payloads
 * that carry paging also get a PagingBean, read from the same ret_data text. getXtoken also writes
 * shared state: it stores the parsed user info in MyApplication before returning the token.
 */
package com.xy.jdd.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.xy.jdd.MyApplication;
import com.xy.jdd.models.BannerBean;
import com.xy.jdd.models.BannerListRespBean;
import com.xy.jdd.models.CatBean;
import com.xy.jdd.models.CatListRespBean;
import com.xy.jdd.models.CouponGoodBean;
import com.xy.jdd.models.CouponGoodListBean;
import com.xy.jdd.models.CouponGoodListRespBean;
import com.xy.jdd.models.CouponInfoBean;
import com.xy.jdd.models.CouponListRespBean;
import com.xy.jdd.models.FavInfoBean;
import com.xy.jdd.models.FavListRespBean;
import com.xy.jdd.models.HisInfoBean;
import com.xy.jdd.models.HisListRespBean;
import com.xy.jdd.models.JumpBean;
import com.xy.jdd.models.JumpListRespBean;
import com.xy.jdd.models.KeywordBean;
import com.xy.jdd.models.KeywordsRespBean;
import com.xy.jdd.models.PagingBean;
import com.xy.jdd.models.ResultBean;
import com.xy.jdd.models.UatmBean;
import com.xy.jdd.models.UatmGoodBean;
import com.xy.jdd.models.UatmGoodListBean;
import com.xy.jdd.models.UatmGoodListRespBean;
import com.xy.jdd.models.UatmListRespBean;
import com.xy.jdd.models.UserinfoBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The class has no mutable fields, only the TAG constant, so each result depends only on the input
 * string; the one exception is the user info that getXtoken stores in MyApplication.
 */
public class FastJsonUtil {

    private static final String TAG = "FastJsonUtil";

    /**
     * Reads only the envelope, not ret_data. ret_code is read with getInteger, which gives null
     * for an absent key, unlike getIntValue used elsewhere, which gives 0. Every *RespBean builder
     * below passes its raw string here, so the whole response is parsed once here and again by the
     * builder.
     */
    public ResultBean getResultBean(String returnString) {
        if (StringUtil.isNullOrEmpty(returnString)) {
            return null;
        }
        ResultBean bean = new ResultBean();

        JSONObject root_json = JSON.parseObject(returnString);
        bean.setRet_code(root_json.getInteger("ret_code"));
        bean.setRet_msg(root_json.getString("ret_msg"));

        return bean;
    }

    /**
     * ret_data is a nested object, and its x-token string is what this returns (null when the key
     * is absent). Its userinfo object is bound to UserinfoBean and handed to
     * MyApplication.setUserinfo before the return. Code that reads the user from MyApplication
     * therefore depends on this having run on a login response first.
     */
    public String getXtoken(String returnString) {
        if (StringUtil.isNullOrEmpty(returnString)) {
            return null;
        }
        JSONObject root_json = JSON.parseObject(returnString);
        JSONObject data_json = JSONObject.parseObject(root_json.getString("ret_data"));
        String token = data_json.getString("x-token");
        UserinfoBean userinfoBean = JSON.parseObject(data_json.getString("userinfo"), UserinfoBean.class);
        MyApplication.setUserinfo(userinfoBean);
        return token;
    }

    /**
     * Returns ret_data.en_openid, or null when that key is absent; ret_data itself has to be a
     * JSON object for the containsKey check to run.
     */
    public String getOauthLoginResp(String returnString) {
        if (StringUtil.isNullOrEmpty(returnString)) {
            return null;
        }
        JSONObject root_json = JSON.parseObject(returnString);
        JSONObject data_json = JSONObject.parseObject(root_json.getString("ret_data"));
        String id = null;
        if (data_json.containsKey("en_openid")) {
            id = data_json.getString("en_openid");
        }
        return id;
    }

    /**
     * Category list: the envelope goes through getResultBean and the ret_data text through
     * getClassificationListBean.
     */
    public CatListRespBean getClassificationListRespBean(String returnString) {
        if (StringUtil.isNullOrEmpty(returnString)) {
            return null;
        }
        CatListRespBean respBean = new CatListRespBean();

        JSONObject root_json = JSON.parseObject(returnString);
        respBean.setResultBean(getResultBean(returnString));
        respBean.setRet_data(getClassificationListBean(root_json.getString("ret_data")));

        return respBean;
    }

    /**
     * Binds each element of catList to CatBean by turning it back into text with toString and
     * parsing that text. A missing catList yields an empty list rather than null, so callers can
     * iterate the result without a check.
     */
    private List<CatBean> getClassificationListBean(String dataString) {
        List<CatBean> lists = new ArrayList<>();
        JSONObject data_json = JSON.parseObject(dataString);
        if (data_json.containsKey("catList")) {
            JSONArray data_json2 = JSON.parseArray(data_json.getString("catList"));

            for (Object object : data_json2) {
                CatBean bean = JSON.parseObject(object.toString(), CatBean.class);
                lists.add(bean);
            }
        }
        return lists;
    }

    /**
     * Same envelope-plus-list pattern as the category list, with the array under uatmList.
     */
    public UatmListRespBean getUatmListRespBean(String returnString) {
        if (StringUtil.isNullOrEmpty(returnString)) {
            return null;
        }
        UatmListRespBean respBean = new UatmListRespBean();

        JSONObject root_json = JSON.parseObject(returnString);
        respBean.setResultBean(getResultBean(returnString));
        respBean.setRet_data(getUatmListBean(root_json.getString("ret_data")));

        return respBean;
    }

    /**
     * uatmList is read without a containsKey check, and each element goes through the same
     * toString-then-parse round trip into UatmBean.
     */
    private List<UatmBean> getUatmListBean(String dataString) {
        List<UatmBean> lists = new ArrayList<>();
        JSONObject data_json = JSON.parseObject(dataString);
        JSONArray data_json2 = JSON.parseArray(data_json.getString("uatmList"));

        for (Object object : data_json2) {
            UatmBean bean = JSON.parseObject(object.toString(), UatmBean.class);
            lists.add(bean);
        }
        return lists;
    }

    /**
     * Search results: ret_data.goodsFind holds request_id, total_results and an optional
     * result_list, all unpacked by getFindGoodListBean.
     */
    public CouponGoodListRespBean getFindGoodListRespBean(String returnString) {
        if (StringUtil.isNullOrEmpty(returnString)) {
            return null;
        }
        CouponGoodListRespBean respBean = new CouponGoodListRespBean();

        JSONObject root_json = JSON.parseObject(returnString);
        respBean.setResultBean(getResultBean(returnString));
        respBean.setRet_data(getFindGoodListBean(root_json.getString("ret_data")));

        return respBean;
    }

    /**
     * total_results uses getIntValue, so an absent count becomes 0. When result_list is missing,
     * the list is set to a new empty ArrayList, so getCouponGoodBeanList is non-null on this path.
     */
    private CouponGoodListBean getFindGoodListBean(String dataString) {
        CouponGoodListBean respBean = new CouponGoodListBean();
        JSONObject data_json = JSON.parseObject(dataString);
        JSONObject data_json2 = JSON.parseObject(data_json.getString("goodsFind"));
        respBean.setRequest_id(data_json2.getString("request_id"));
        respBean.setTotal_results(data_json2.getIntValue("total_results"));

        if (data_json2.containsKey("result_list")) {
            respBean.setCouponGoodBeanList(getFindListBean(data_json2.getString("result_list")));
        } else {
            respBean.setCouponGoodBeanList(new ArrayList<CouponGoodBean>());
        }

        return respBean;
    }

    /**
     * result_list is an object that wraps the item array under map_data. Each item is copied into
     * CouponGoodBean key by key, not bound by name, because several source keys differ from the
     * bean's setters: category_id goes to category, url to click_url, coupon_share_url to
     * coupon_click_url. Each setter runs only when its key is present, so absent fields keep
     * whatever the new bean holds. Integer fields use getIntValue, which gives 0 for a present but
     * null value.
     */
    private List<CouponGoodBean> getFindListBean(String dataString) {
        List<CouponGoodBean> lists = new ArrayList<>();
        JSONObject data_json = JSON.parseObject(dataString);
        JSONArray data_json2 = JSON.parseArray(data_json.getString("map_data"));

        for (Object object : data_json2) {
            CouponGoodBean bean = new CouponGoodBean();
            JSONObject json = JSON.parseObject(object.toString());
            if (json.containsKey("category_id")) {
                bean.setCategory(json.getIntValue("category_id"));
            }
            if (json.containsKey("commission_rate")) {
                bean.setCommission_rate(json.getString("commission_rate"));
            }
            if (json.containsKey("coupon_info")) {
                bean.setCoupon_info(json.getString("coupon_info"));
            }
            if (json.containsKey("coupon_remain_count")) {
                bean.setCoupon_remain_count(json.getIntValue("coupon_remain_count"));
            }
            if (json.containsKey("coupon_total_count")) {
                bean.setCoupon_total_count(json.getIntValue("coupon_total_count"));
            }
            if (json.containsKey("item_url")) {
                bean.setItem_url(json.getString("item_url"));
            }
            if (json.containsKey("url")) {
                bean.setClick_url("https:" + json.getString("url"));
            }
            if (json.containsKey("coupon_share_url")) {
                bean.setCoupon_click_url("https:" + json.getString("coupon_share_url"));
            }
            if (json.containsKey("num_iid")) {
                bean.setNum_iid(json.getString("num_iid"));
            }
            // pict_url is stored as received here, while getGuessGoodList adds the https: prefix
            // to its own pict_url.
            if (json.containsKey("pict_url")) {
                bean.setPict_url(json.getString("pict_url"));
            }
            if (json.containsKey("shop_title")) {
                bean.setShop_title(json.getString("shop_title"));
            }
            if (json.containsKey("title")) {
                bean.setTitle(json.getString("title"));
            }
            if (json.containsKey("user_type")) {
                bean.setUser_type(json.getIntValue("user_type"));
            }
            if (json.containsKey("coupon_end_time")) {
                bean.setCoupon_end_time(json.getString("coupon_end_time"));
            }
            if (json.containsKey("volume")) {
                bean.setVolume(json.getIntValue("volume"));
            }
            if (json.containsKey("zk_final_price")) {
                bean.setZk_final_price(json.getString("zk_final_price"));
            }

            lists.add(bean);
        }
        return lists;
    }

    /**
     * Coupon goods list. The payload object is looked up under the exact key counpList, so that
     * spelling has to match the server's key for the lookup to succeed.
     */
    public CouponGoodListRespBean getCouponGoodListRespBean(String returnString) {
        if (StringUtil.isNullOrEmpty(returnString)) {
            return null;
        }
        CouponGoodListRespBean respBean = new CouponGoodListRespBean();

        JSONObject root_json = JSON.parseObject(returnString);
        respBean.setResultBean(getResultBean(returnString));
        respBean.setRet_data(getCouponGoodListBean(root_json.getString("ret_data")));

        return respBean;
    }

    /**
     * Same shape as getFindGoodListBean, but the list comes from results and goes through
     * getListBean, which binds whole elements instead of mapping keys one by one.
     */
    private CouponGoodListBean getCouponGoodListBean(String dataString) {
        CouponGoodListBean respBean = new CouponGoodListBean();
        JSONObject data_json = JSON.parseObject(dataString);
        JSONObject data_json2 = JSON.parseObject(data_json.getString("counpList"));
        respBean.setRequest_id(data_json2.getString("request_id"));
        respBean.setTotal_results(data_json2.getIntValue("total_results"));

        if (data_json2.containsKey("results")) {
            respBean.setCouponGoodBeanList(getListBean(data_json2.getString("results")));
        } else {
            respBean.setCouponGoodBeanList(new ArrayList<CouponGoodBean>());
        }

        return respBean;
    }

    /**
     * results may carry its array under tbk_coupon or n_tbk_item. tbk_coupon wins when both exist,
     * and when neither exists the list stays empty. Elements are bound straight to CouponGoodBean,
     * without the https: prefixing or key renaming that getFindListBean applies.
     */
    private List<CouponGoodBean> getListBean(String dataString) {
        List<CouponGoodBean> lists = new ArrayList<>();
        JSONObject data_json = JSON.parseObject(dataString);
        JSONArray data_json2 = null;
        if (data_json.containsKey("tbk_coupon")) {
            data_json2 = JSON.parseArray(data_json.getString("tbk_coupon"));
        } else if (data_json.containsKey("n_tbk_item")) {
            data_json2 = JSON.parseArray(data_json.getString("n_tbk_item"));
        }
        if (data_json2 != null) {
            for (Object object : data_json2) {
                CouponGoodBean bean = JSON.parseObject(object.toString(), CouponGoodBean.class);
                lists.add(bean);
            }
        }
        return lists;
    }

    /**
     * Jump list with paging. The ret_data text is passed to both getJumpListBean and
     * getPagingBean, and each of them parses it again.
     */
    public JumpListRespBean getJumpListRespBean(String returnString) {
        if (StringUtil.isNullOrEmpty(returnString)) {
            return null;
        }
        JumpListRespBean respBean = new JumpListRespBean();

        JSONObject root_json = JSON.parseObject(returnString);
        respBean.setResultBean(getResultBean(returnString));
        respBean.setRet_data(getJumpListBean(root_json.getString("ret_data")));
        respBean.setPagingBean(getPagingBean(root_json.getString("ret_data")));

        return respBean;
    }

    /**
     * Each jumpList element is one flat object that carries both the jump record's own fields and
     * the goods fields. It is read twice: once for add_time, fid, head_ico, id and nickname into
     * JumpBean, and once bound whole into the nested CouponGoodBean.
     */
    private List<JumpBean> getJumpListBean(String dataString) {
        List<JumpBean> lists = new ArrayList<>();
        JSONObject data_json = JSON.parseObject(dataString);
        JSONArray data_json2 = JSON.parseArray(data_json.getString("jumpList"));

        for (Object object : data_json2) {
            JumpBean bean = new JumpBean();
            JSONObject json = JSON.parseObject(object.toString());
            bean.setAdd_time(json.getString("add_time"));
            bean.setFid(json.getString("fid"));
            bean.setHead_ico(json.getString("head_ico"));
            bean.setId(json.getString("id"));
            bean.setNickname(json.getString("nickname"));
            CouponGoodBean couponGoodBean = JSON.parseObject(object.toString(), CouponGoodBean.class);
            bean.setCouponGoodBean(couponGoodBean);
            lists.add(bean);
        }
        return lists;
    }

    /**
     * Binds ret_data.paging to PagingBean. The jump, coupon, history and favourite list builders
     * all share this helper, each passing the same ret_data text it used for its list.
     */
    private PagingBean getPagingBean(String dataString) {
        JSONObject data_json = JSON.parseObject(dataString);
        return JSON.parseObject(data_json.getString("paging"), PagingBean.class);
    }

    /**
     * Banner list: envelope plus the bannerList array.
     */
    public BannerListRespBean getBannerListRespBean(String returnString) {
        if (StringUtil.isNullOrEmpty(returnString)) {
            return null;
        }
        BannerListRespBean respBean = new BannerListRespBean();

        JSONObject root_json = JSON.parseObject(returnString);
        respBean.setResultBean(getResultBean(returnString));
        respBean.setRet_data(getBannerListBean(root_json.getString("ret_data")));

        return respBean;
    }

    /**
     * Same toString-then-parse binding as the category list, over bannerList, read without a
     * presence check.
     */
    private List<BannerBean> getBannerListBean(String dataString) {
        List<BannerBean> lists = new ArrayList<>();
        JSONObject data_json = JSON.parseObject(dataString);
        JSONArray data_json2 = JSON.parseArray(data_json.getString("bannerList"));

        for (Object object : data_json2) {
            BannerBean bean = JSON.parseObject(object.toString(), BannerBean.class);
            lists.add(bean);
        }
        return lists;
    }

    /**
     * Walks ret_data.tpwdCreate.data.model, checking each level with containsKey, and returns the
     * model string. It returns null if any of those three levels is missing. No bean is built and
     * ret_code is not read, so a response lacking those keys also gives null whatever its code.
     */
    public String getTaoBaoPWDModelString(String returnString) {
        if (StringUtil.isNullOrEmpty(returnString)) {
            return null;
        }
        JSONObject root_json = JSON.parseObject(returnString);
        JSONObject data1 = JSON.parseObject(root_json.getString("ret_data"));
        String modelStr = null;
        if (data1.containsKey("tpwdCreate")) {
            JSONObject data2 = JSON.parseObject(data1.getString("tpwdCreate"));
            if (data2.containsKey("data")) {
                JSONObject data3 = JSON.parseObject(data2.getString("data"));
                if (data3.containsKey("model")) {
                    modelStr = data3.getString("model");
                }
            }
        }
        return modelStr;
    }

    /**
     * Coupon list with paging, read from the same ret_data text twice, as in getJumpListRespBean.
     */
    public CouponListRespBean getCouponListRespBean(String returnString) {
        if (StringUtil.isNullOrEmpty(returnString)) {
            return null;
        }
        CouponListRespBean respBean = new CouponListRespBean();

        JSONObject root_json = JSON.parseObject(returnString);
        respBean.setResultBean(getResultBean(returnString));
        respBean.setRet_data(getCouponListBean(root_json.getString("ret_data")));
        respBean.setPagingBean(getPagingBean(root_json.getString("ret_data")));

        return respBean;
    }

    /**
     * Follows the getJumpListBean pattern. Each myCouponList element supplies add_time, fid, id
     * and objtype to CouponInfoBean, and is also bound whole into the nested CouponGoodBean.
     */
    private List<CouponInfoBean> getCouponListBean(String dataString) {
        List<CouponInfoBean> lists = new ArrayList<>();
        JSONObject data_json = JSON.parseObject(dataString);
        JSONArray data_json2 = JSON.parseArray(data_json.getString("myCouponList"));

        for (Object object : data_json2) {
            CouponInfoBean bean = new CouponInfoBean();
            JSONObject json = JSON.parseObject(object.toString());
            bean.setAdd_time(json.getString("add_time"));
            bean.setFid(json.getString("fid"));
            bean.setId(json.getString("id"));
            bean.setObjtype(json.getString("objtype"));
            CouponGoodBean couponGoodBean = JSON.parseObject(object.toString(), CouponGoodBean.class);
            bean.setCouponGoodBean(couponGoodBean);
            lists.add(bean);
        }
        return lists;
    }

    /**
     * History list with paging, built the same way as the coupon list.
     */
    public HisListRespBean getHistoryListRespBean(String returnString) {
        if (StringUtil.isNullOrEmpty(returnString)) {
            return null;
        }
        HisListRespBean respBean = new HisListRespBean();

        JSONObject root_json = JSON.parseObject(returnString);
        respBean.setResultBean(getResultBean(returnString));
        respBean.setRet_data(getHistoryListBean(root_json.getString("ret_data")));
        respBean.setPagingBean(getPagingBean(root_json.getString("ret_data")));

        return respBean;
    }

    /**
     * hisList elements give add_time, hid and id to HisInfoBean, and the same object is bound
     * again into the nested CouponGoodBean.
     */
    private List<HisInfoBean> getHistoryListBean(String dataString) {
        List<HisInfoBean> lists = new ArrayList<>();
        JSONObject data_json = JSON.parseObject(dataString);
        JSONArray data_json2 = JSON.parseArray(data_json.getString("hisList"));

        for (Object object : data_json2) {
            HisInfoBean bean = new HisInfoBean();
            JSONObject json = JSON.parseObject(object.toString());
            bean.setAdd_time(json.getString("add_time"));
            bean.setHid(json.getString("hid"));
            bean.setId(json.getString("id"));
            CouponGoodBean couponGoodBean = JSON.parseObject(object.toString(), CouponGoodBean.class);
            bean.setCouponGoodBean(couponGoodBean);
            lists.add(bean);
        }
        return lists;
    }

    /**
     * Favourite list with paging, built the same way as the history list.
     */
    public FavListRespBean getFavouriteListRespBean(String returnString) {
        if (StringUtil.isNullOrEmpty(returnString)) {
            return null;
        }
        FavListRespBean respBean = new FavListRespBean();

        JSONObject root_json = JSON.parseObject(returnString);
        respBean.setResultBean(getResultBean(returnString));
        respBean.setRet_data(getFavouriteListBean(root_json.getString("ret_data")));
        respBean.setPagingBean(getPagingBean(root_json.getString("ret_data")));

        return respBean;
    }

    /**
     * favList elements give add_time, fid and id to FavInfoBean, and the same object is bound
     * again into the nested CouponGoodBean.
     */
    private List<FavInfoBean> getFavouriteListBean(String dataString) {
        List<FavInfoBean> lists = new ArrayList<>();
        JSONObject data_json = JSON.parseObject(dataString);
        JSONArray data_json2 = JSON.parseArray(data_json.getString("favList"));

        for (Object object : data_json2) {
            FavInfoBean bean = new FavInfoBean();
            JSONObject json = JSON.parseObject(object.toString());
            bean.setAdd_time(json.getString("add_time"));
            bean.setFid(json.getString("fid"));
            bean.setId(json.getString("id"));
            CouponGoodBean couponGoodBean = JSON.parseObject(object.toString(), CouponGoodBean.class);
            bean.setCouponGoodBean(couponGoodBean);
            lists.add(bean);
        }
        return lists;
    }

    /**
     * Reads the ret_data.hasFav object and returns its id only when that object also has add_time.
     * An empty hasFav object, for example, gives null. A non-null result therefore means hasFav
     * held a record with add_time.
     */
    public String getFavouriteId(String returnString) {
        if (StringUtil.isNullOrEmpty(returnString)) {
            return null;
        }
        JSONObject root_json = JSON.parseObject(returnString);
        JSONObject data_json = JSONObject.parseObject(root_json.getString("ret_data"));
        JSONObject data_json2 = JSONObject.parseObject(data_json.getString("hasFav"));
        String id = null;
        if (data_json2.containsKey("add_time")) {
            id = data_json2.getString("id");
        }
        return id;
    }

    /**
     * Guess-you-like list: envelope plus goodsGuess, unpacked by getGuessGoodListBean.
     */
    public CouponGoodListRespBean getGuessGoodListRespBean(String returnString) {
        if (StringUtil.isNullOrEmpty(returnString)) {
            return null;
        }
        CouponGoodListRespBean respBean = new CouponGoodListRespBean();

        JSONObject root_json = JSON.parseObject(returnString);
        respBean.setResultBean(getResultBean(returnString));
        respBean.setRet_data(getGuessGoodListBean(root_json.getString("ret_data")));

        return respBean;
    }

    /**
     * Reads request_id from goodsGuess but not total_results, so the bean's total is left unset on
     * this path.
     */
    private CouponGoodListBean getGuessGoodListBean(String dataString) {
        CouponGoodListBean respBean = new CouponGoodListBean();
        JSONObject data_json = JSON.parseObject(dataString);
        JSONObject data_json2 = JSON.parseObject(data_json.getString("goodsGuess"));
        respBean.setRequest_id(data_json2.getString("request_id"));
        // A missing result_list gives an empty list, as in getFindGoodListBean.
        if (data_json2.containsKey("result_list")) {
            respBean.setCouponGoodBeanList(getGuessGoodList(data_json2.getString("result_list")));
        } else {
            respBean.setCouponGoodBeanList(new ArrayList<CouponGoodBean>());
        }
        return respBean;
    }

    /**
     * Maps the guess feed's own keys onto the same CouponGoodBean fields that search results use.
     * click_url, coupon_click_url and pict_url get the https: prefix, and item_id becomes num_iid.
     * coupon_info and coupon_end_time are derived rather than copied. Every setter is guarded by
     * containsKey, so absent keys leave the bean's field untouched.
     */
    private List<CouponGoodBean> getGuessGoodList(String dataString) {
        List<CouponGoodBean> lists = new ArrayList<>();
        JSONObject data_json = JSON.parseObject(dataString);
        JSONArray data_json2 = JSON.parseArray(data_json.getString("map_data"));

        for (Object object : data_json2) {
            CouponGoodBean bean = new CouponGoodBean();
            JSONObject json = JSON.parseObject(object.toString());
            if (json.containsKey("click_url")) {
                bean.setClick_url("https:" + json.getString("click_url"));
            }
            if (json.containsKey("commission_rate")) {
                bean.setCommission_rate(json.getString("commission_rate"));
            }
            // coupon_info is built only when both coupon_amount and zk_final_price are present.
            // For example, zk_final_price "59.9" with coupon_amount 10 gives 满59.9元减10元, meaning
            // spend 59.9 yuan and save 10.
            if (json.containsKey("coupon_amount")) {
                bean.setCoupon_amount(json.getIntValue("coupon_amount"));
                if (json.containsKey("zk_final_price")) {
                    bean.setCoupon_info("满" + json.getString("zk_final_price") + "元减" + json.getIntValue("coupon_amount") + "元");
                }
            }
            if (json.containsKey("coupon_click_url")) {
                bean.setCoupon_click_url("https:" + json.getString("coupon_click_url"));
            }

            // coupon_end_time arrives as epoch milliseconds in text and is rewritten as a
            // yyyy-MM-dd string, using the default time zone of SimpleDateFormat. A non-numeric
            // value makes Long.parseLong throw NumberFormatException. That exception is not caught
            // in this method, so it ends the whole parse rather than skipping the item.
            if (json.containsKey("coupon_end_time")) {
                long mil = Long.parseLong(json.getString("coupon_end_time"));
                Date dt = new Date(mil);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                bean.setCoupon_end_time(sdf.format(dt));
            }

            // coupon_start_time is copied as raw text, unlike the reformatted end time above.
            if (json.containsKey("coupon_start_time")) {
                bean.setCoupon_start_time(json.getString("coupon_start_time"));
            }
            if (json.containsKey("coupon_total_count")) {
                bean.setCoupon_total_count(json.getIntValue("coupon_total_count"));
            }
            if (json.containsKey("item_description")) {
                bean.setItem_description(json.getString("item_description"));
            }
            if (json.containsKey("item_id")) {
                bean.setNum_iid(json.getString("item_id"));
            }
            if (json.containsKey("pict_url")) {
                bean.setPict_url("https:" + json.getString("pict_url"));
            }
            if (json.containsKey("title")) {
                bean.setTitle(json.getString("title"));
            }
            if (json.containsKey("user_type")) {
                bean.setUser_type(json.getIntValue("user_type"));
            }
            if (json.containsKey("volume")) {
                bean.setVolume(json.getIntValue("volume"));
            }
            if (json.containsKey("zk_final_price")) {
                bean.setZk_final_price(json.getString("zk_final_price"));
            }

            lists.add(bean);
        }
        return lists;
    }

    /**
     * Uatm goods list: envelope plus the uatmGoodsList object, unpacked by getUatmGoodListBean.
     */
    public UatmGoodListRespBean getUatmGoodListRespBean(String returnString) {
        if (StringUtil.isNullOrEmpty(returnString)) {
            return null;
        }
        UatmGoodListRespBean respBean = new UatmGoodListRespBean();

        JSONObject root_json = JSON.parseObject(returnString);
        respBean.setResultBean(getResultBean(returnString));
        respBean.setRet_data(getUatmGoodListBean(root_json.getString("ret_data")));

        return respBean;
    }

    /**
     * request_id and total_results come from uatmGoodsList, where an absent total becomes 0. Its
     * results text is passed to getUatmGoodList without a containsKey check.
     */
    private UatmGoodListBean getUatmGoodListBean(String dataString) {
        UatmGoodListBean respBean = new UatmGoodListBean();
        JSONObject data_json = JSON.parseObject(dataString);
        JSONObject data_json2 = JSON.parseObject(data_json.getString("uatmGoodsList"));
        respBean.setRequest_id(data_json2.getString("request_id"));
        respBean.setTotal_results(data_json2.getIntValue("total_results"));
        respBean.setUatmGoodBeanList(getUatmGoodList(data_json2.getString("results")));

        return respBean;
    }

    /**
     * Each uatm_tbk_item element fills UatmGoodBean's own fields, with status and type read
     * through getIntValue, so missing values become 0. The same element is also bound whole into
     * the nested CouponGoodBean, so any goods fields common to both are read from one object.
     */
    private List<UatmGoodBean> getUatmGoodList(String dataString) {
        List<UatmGoodBean> lists = new ArrayList<>();
        JSONObject data_json = JSON.parseObject(dataString);
        JSONArray data_json2 = JSON.parseArray(data_json.getString("uatm_tbk_item"));

        for (Object object : data_json2) {
            UatmGoodBean bean = new UatmGoodBean();
            JSONObject json = JSON.parseObject(object.toString());
            bean.setClick_url(json.getString("click_url"));
            bean.setEvent_end_time(json.getString("event_end_time"));
            bean.setEvent_start_time(json.getString("event_start_time"));
            bean.setProvcity(json.getString("provcity"));
            bean.setReserve_price(json.getString("reserve_price"));
            bean.setStatus(json.getIntValue("status"));
            bean.setTk_rate(json.getString("tk_rate"));
            bean.setType(json.getIntValue("type"));
            bean.setZk_final_price_wap(json.getString("zk_final_price_wap"));
            CouponGoodBean couponGoodBean = JSON.parseObject(object.toString(), CouponGoodBean.class);
            bean.setCouponGoodBean(couponGoodBean);
            lists.add(bean);
        }
        return lists;
    }

    /**
     * Search keywords: envelope plus the keywords array.
     */
    public KeywordsRespBean getKeywordsRespBean(String returnString) {
        if (StringUtil.isNullOrEmpty(returnString)) {
            return null;
        }
        KeywordsRespBean respBean = new KeywordsRespBean();

        JSONObject root_json = JSON.parseObject(returnString);
        respBean.setResultBean(getResultBean(returnString));
        respBean.setRet_data(getKeywordsBean(root_json.getString("ret_data")));

        return respBean;
    }

    /**
     * Each keywords element is bound to KeywordBean with the toString-then-parse round trip.
     */
    private List<KeywordBean> getKeywordsBean(String dataString) {
        List<KeywordBean> lists = new ArrayList<>();
        JSONObject data_json = JSON.parseObject(dataString);
        JSONArray data_json2 = JSON.parseArray(data_json.getString("keywords"));

        for (Object object : data_json2) {
            KeywordBean bean = JSON.parseObject(object.toString(), KeywordBean.class);
            lists.add(bean);
        }
        return lists;
    }

    /**
     * Fills the same KeywordsRespBean type as getKeywordsRespBean, but from the autoComplete
     * array, so both kinds of keyword list can be handled by the same code downstream.
     */
    public KeywordsRespBean getAutoKeywordsRespBean(String returnString) {
        if (StringUtil.isNullOrEmpty(returnString)) {
            return null;
        }
        KeywordsRespBean respBean = new KeywordsRespBean();

        JSONObject root_json = JSON.parseObject(returnString);
        respBean.setResultBean(getResultBean(returnString));
        respBean.setRet_data(getAutoKeywordsBean(root_json.getString("ret_data")));

        return respBean;
    }

    /**
     * Same binding as getKeywordsBean, over autoComplete instead of keywords.
     */
    private List<KeywordBean> getAutoKeywordsBean(String dataString) {
        List<KeywordBean> lists = new ArrayList<>();
        JSONObject data_json = JSON.parseObject(dataString);
        JSONArray data_json2 = JSON.parseArray(data_json.getString("autoComplete"));

        for (Object object : data_json2) {
            KeywordBean bean = JSON.parseObject(object.toString(), KeywordBean.class);
            lists.add(bean);
        }
        return lists;
    }

    /**
     * Returns only the envelope's ret_msg text, or null if it is absent. ret_code is not read, so
     * a caller gets the message without a success or failure code.
     */
    public String getComplain(String returnString) {
        if (StringUtil.isNullOrEmpty(returnString)) {
            return null;
        }
        JSONObject root_json = JSON.parseObject(returnString);
        return root_json.getString("ret_msg");
    }
}
