/*
 * Builds each endpoint URL by appending a fixed path to the prefix from
 * MyApplication.getUrlPrefix(). Every value is an instance field, so all of them are computed once
 * per construction and keep that prefix even if the application's prefix changes later. For a
 * prefix P, imageHostUrl is P + "/" and classificationListUrl is P + "/api/tbk/catList".
 */
package com.xy.jdd.net;

import com.xy.jdd.MyApplication;

/**
 * HOST_URI must stay declared above every field that uses it: Java rejects a forward reference by
 * simple name at compile time, and initializers run top to bottom. If getUrlPrefix() returns null,
 * concatenation yields text such as "null/api/me/favList" rather than throwing. The fields are
 * public and non-final, so any holder of an instance can overwrite a URL.
 */
public class UrlConstants {

    // 域名
    private String HOST_URI = MyApplication.getUrlPrefix();

    // 图片路径分界线
    public String imageHostUrl = HOST_URI + "/";

    // 微信授权登录API
    public String oauthLoginUrl = HOST_URI + "/api/account/oauth_callback";

    // 用户注册API
    public String userRegisterWithNoPhoneUrl = HOST_URI + "/api/account/regUser2";

    // 账户登陆API
    public String accountLoginUrl = HOST_URI + "/api/account/login_act";

    // 发送手机验证码API
    public String sendMobileCodeUrl = HOST_URI + "/api/account/sendBindMobileCode";

    // 分类列表API
    public String classificationListUrl = HOST_URI + "/api/tbk/catList";
    // 优惠券列表
    public String counpListUrl = HOST_URI + "/api/tbk/counpList";
    // 优惠券商品、搜索商品列表URl
    public String showListUrl = HOST_URI + "/api/tbk/goodsList";
    // 我的浏览历史列表
    public String myBrowseHistoryListUrl = HOST_URI + "/api/me/hisList";
    // 我的收藏列表
    public String myFavouriteListUrl = HOST_URI + "/api/me/favList";
    // 商品是否已经收藏
    public String isFavouriteUrl = HOST_URI + "/api/me/hasFav";
    // 我的优惠券列表
    public String myCouponListUrl = HOST_URI + "/api/me/myCouponList";
    // 删除收藏
    public String deleteFavouriteUrl = HOST_URI + "/api/me/delFav";
    // 每天好货列表
    public String jumpListUrl = HOST_URI + "/api/tbk/jumpList";
    // 推荐商品
    public String recommendByGoodsUrl = HOST_URI + "/api/tbk/recommendByGoods";
    // 生成淘宝口令
    public String taobaoPWDCreateUrl = HOST_URI + "/api/tbk/tpwdCreate";
    // 淘宝客推广列表
    public String taobaokeUnionListUrl = HOST_URI + "/api/tbk/uatmList";
    // 淘宝客商品列表
    public String unionGoodsListUrl = HOST_URI + "/api/tbk/uatmGoodsList";
    // H5填充数据
    public String bannerListUrl = HOST_URI + "/api/tbk/bannerList";
    // 关键词联想
    public String keywordsUrl = HOST_URI + "/api/tbk/keywords";
    // 关键词自动补全
    public String keywordsAutoCompleteUrl = HOST_URI + "/api/tbk/autoComplete";
    // 投诉
    public String complainEditUrl = HOST_URI + "/api/me/complain_edit";
    // 发现页(帖子)
    public String findGoodsListUrl = HOST_URI + "/api/tbk/goodsFind";
    // 猜你喜欢
    public String guessGoodListUrl = HOST_URI + "/api/tbk/goodsGuess";
    // 添加浏览历史
    public String addBrowseHistoryUrl = HOST_URI + "/api/me/addHis";
    // 添加收藏
    public String addFavouriteUrl = HOST_URI + "/api/me/addFav";
    // 添加到每天好货
    public String addJumpUrl = HOST_URI + "/api/me/addJump";
    // 新手引导
    public String NoviceGuideH5Url = HOST_URI + "/h5/help/id/4";
    // 免责条款
    public String ExemptionH5Url = HOST_URI + "/h5/help/id/54";
    // App更新
    public String appUpdate = HOST_URI + "/api/tools/update";
}
