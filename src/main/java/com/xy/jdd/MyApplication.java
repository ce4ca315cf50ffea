/*
 * Process-wide holder and startup point. Its public static fields carry app-wide state: update
 * flags and download info, the logged-in user and X-TOKEN, URL settings and third-party ids. Code
 * anywhere reads and writes them through static getters and setters, including BaseActivity.quit.
 * onCreate configures the shared OkHttp client and restores a saved login from the "userinfo"
 * preferences. It then initialises the trade, analytics, push and LeanCloud SDKs in sequence.
 */
package com.xy.jdd;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.avos.avoscloud.AVOSCloud;
import com.umeng.commonsdk.UMConfigure;
import com.xy.jdd.models.UserinfoBean;
import com.xy.jdd.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";

    /**
     * Set to this instance at the start of onCreate and null before that.
     */
    public static Context context;

    /**
     * Only the two update flags start as false; the other fields stay null until set, so unboxing
     * isShowOriginalGoodsDetails before it is assigned throws NullPointerException.
     */
    public static Boolean isHasNewVersion = false;
    public static Boolean isForceUpdate = false;
    public static String downUrl;
    public static String updateMark;
    public static UserinfoBean userinfo;
    public static String XTOKEN;
    public static String urlPrefix;
    public static Boolean isShowOriginalGoodsDetails;
    public static String goodsDetailsChangeUrl;
    public static String taobaoId;
    public static String weixinId;
    public static String weixinSecret;

    public static Boolean getIsForceUpdate() {
        return isForceUpdate;
    }

    public static void setIsForceUpdate(Boolean isForceUpdate) {
        MyApplication.isForceUpdate = isForceUpdate;
    }

    public static Boolean getIsHasNewVersion() {
        return isHasNewVersion;
    }

    public static void setIsHasNewVersion(Boolean isHasNewVersion) {
        MyApplication.isHasNewVersion = isHasNewVersion;
    }

    public static String getDownUrl() {
        return downUrl;
    }

    public static void setDownUrl(String downUrl) {
        MyApplication.downUrl = downUrl;
    }

    public static String getUpdateMark() {
        return updateMark;
    }

    public static void setUpdateMark(String updateMark) {
        MyApplication.updateMark = updateMark;
    }

    public static UserinfoBean getUserinfo() {
        return userinfo;
    }

    public static void setUserinfo(UserinfoBean userinfo) {
        MyApplication.userinfo = userinfo;
    }

    public static String getXTOKEN() {
        return XTOKEN;
    }

    public static void setXTOKEN(String XTOKEN) {
        MyApplication.XTOKEN = XTOKEN;
    }

    public static String getUrlPrefix() {
        return urlPrefix;
    }

    public static void setUrlPrefix(String urlPrefix) {
        MyApplication.urlPrefix = urlPrefix;
    }

    public static Boolean getIsShowOriginalGoodsDetails() {
        return isShowOriginalGoodsDetails;
    }

    public static void setIsShowOriginalGoodsDetails(Boolean isShowOriginalGoodsDetails) {
        MyApplication.isShowOriginalGoodsDetails = isShowOriginalGoodsDetails;
    }

    public static String getGoodsDetailsChangeUrl() {
        return goodsDetailsChangeUrl;
    }

    public static void setGoodsDetailsChangeUrl(String goodsDetailsChangeUrl) {
        MyApplication.goodsDetailsChangeUrl = goodsDetailsChangeUrl;
    }

    public static String getTaobaoId() {
        return taobaoId;
    }

    public static void setTaobaoId(String taobaoId) {
        MyApplication.taobaoId = taobaoId;
    }

    public static String getWeixinId() {
        return weixinId;
    }

    public static void setWeixinId(String weixinId) {
        MyApplication.weixinId = weixinId;
    }

    public static String getWeixinSecret() {
        return weixinSecret;
    }

    public static void setWeixinSecret(String weixinSecret) {
        MyApplication.weixinSecret = weixinSecret;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        context = this;

        // Done first, before the saved login is read or any SDK starts.
        initOkHttpClient();

        // 获取用户信息
        SharedPreferences mSp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // Missing keys read as empty strings.
        String nickname = mSp.getString("nickname", "");
        String head_ico = mSp.getString("head_ico", "");
        String xtoken = mSp.getString("xtoken", "");
        // Login is restored only when a token is stored; the rebuilt user holds just nickname and
        // head_ico, not the id and user_id that saveUserinfoInSP also writes.
        if (!StringUtil.isNullOrEmpty(xtoken)) {
            XTOKEN = xtoken;
            userinfo = new UserinfoBean();
            userinfo.setNickname(nickname);
            userinfo.setHead_ico(head_ico);
        }

        // 阿里百川初始化
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
            }

            /**
             * 初始化失败
             *
             * @param errCode
             * @param errMsg
             */
            @Override
            public void onFailure(int errCode, String errMsg) {
                Log.e(TAG, "onFailure: 阿里百川初始化失败,错误码=" + errCode + " / 错误消息=" + errMsg);
            }
        });

        // 友盟分析配置
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        // 使基础组件包中提供的日志功能可用
        UMConfigure.setLogEnabled(true);

        // 极光分析配置
        JAnalyticsInterface.setDebugMode(BuildConfig.DEBUG);
        // Debug logging for both JAnalytics and JPush follows BuildConfig.DEBUG, which is false in
        // this build.
        JAnalyticsInterface.init(this);

        // 极光推送配置
        JPushInterface.setDebugMode(BuildConfig.DEBUG);
        JPushInterface.init(this);

        // LeanCloud初始化
        AVOSCloud.initialize(this, "YOUR_LEANCLOUD_APP_ID", "YOUR_LEANCLOUD_APP_KEY");
    }

    /**
     * 初始化OkHttpUtils
     */
    private void initOkHttpClient() {
        // Both timeouts are 10000 ms, that is 10 seconds, one for connecting and one for each
        // read.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)      //设置连接超时
                .readTimeout(10000L, TimeUnit.MILLISECONDS)         //设置读取超时
                .build();
        // Makes this client the one OkHttpUtils uses for its requests.
        OkHttpUtils.initClient(okHttpClient);
    }
}
