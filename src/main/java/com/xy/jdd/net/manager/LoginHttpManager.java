/*
 * Sends login requests and turns their outcomes into bus events, storing any returned token in
 * MyApplication before posting. Account login is a single POST. WeChat OAuth login is a GET that
 * may chain into a second GET: when its response yields an openid, userRegisterWithNophone
 * registers that openid and posts the final outcome itself. Both steps of the OAuth path use the
 * same WEIXIN_OAUTHLOGIN success and fail codes, so subscribers see one result for the whole flow.
 */
package com.xy.jdd.net.manager;

import com.xy.jdd.MyApplication;
import com.xy.jdd.eventbus.Event;
import com.xy.jdd.eventbus.EventBusUtils.EventHttpCode;
import com.xy.jdd.net.HttpCallBack;
import com.xy.jdd.net.UrlConstants;
import com.xy.jdd.utils.FastJsonUtil;
import com.xy.jdd.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LoginHttpManager extends HttpManager {

    private static final String TAG = "LoginHttpManager";
    private FastJsonUtil fastJsonUtil = new FastJsonUtil();
    private UrlConstants urlConstants = new UrlConstants();

    /**
     * 账号密码登录
     */
    public void accountLogin(String loginInfo, String password) {
        // Arguments are put into the map as given; there is no null check here.
        Map<String, String> params = new HashMap<String, String>();
        params.put("login_info", loginInfo);
        params.put("password", password);
        post(urlConstants.accountLoginUrl, null, params, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Transport failures carry no payload; the caller gets only the fail code.
                Event event = new Event<>(EventHttpCode.LOGIN_FAIL, null);
                eventPost(event);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // The token is saved only when it is non-empty, but LOGIN_SUCCESS is posted either
                // way with the raw response, so subscribers must read the body to learn the
                // server's verdict.
                String token = fastJsonUtil.getXtoken(response);
                if (!StringUtil.isNullOrEmpty(token)) {
                    MyApplication.setXTOKEN(token);
                }
                Event event = new Event<>(EventHttpCode.LOGIN_SUCCESS, response);
                eventPost(event);
            }
        });
    }

    /**
     * 授权登录
     */
    public void oauthLogin(String code) {
        Map<String, String> params = new HashMap<String, String>();
        // oid is sent as the fixed value 5; userRegisterWithNophone sends the same value under the
        // key oauthId.
        params.put("oid", "5");
        params.put("code", code);
        get(urlConstants.oauthLoginUrl, null, params, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Event event = new Event<>(EventHttpCode.WEIXIN_OAUTHLOGIN_FAIL, null);
                eventPost(event);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // A non-empty openid selects registration and posts no event here, because the
                // chained request reports success or failure itself. Otherwise the response is
                // handled like a normal login: any token is stored and success is posted with the
                // raw body.
                String openid = fastJsonUtil.getOauthLoginResp(response);
                if (!StringUtil.isNullOrEmpty(openid)) {
                    userRegisterWithNophone(openid);
                } else {
                    String token = fastJsonUtil.getXtoken(response);
                    if (!StringUtil.isNullOrEmpty(token)) {
                        MyApplication.setXTOKEN(token);
                    }
                    Event event = new Event<>(EventHttpCode.WEIXIN_OAUTHLOGIN_SUCCESS, response);
                    eventPost(event);
                }
            }
        });
    }

    /**
     * 授权登录无手机号注册
     */
    public void userRegisterWithNophone(String openid) {
        // This can be called directly or from oauthLogin's callback; either way its failure is
        // reported with the OAuth fail code.
        Map<String, String> params = new HashMap<String, String>();
        params.put("oauthId", "5");
        params.put("openid", openid);
        get(urlConstants.userRegisterWithNoPhoneUrl, null, params, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Event event = new Event<>(EventHttpCode.WEIXIN_OAUTHLOGIN_FAIL, null);
                eventPost(event);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // As in the login calls, a missing token still leads to a success event carrying
                // the raw response.
                String token = fastJsonUtil.getXtoken(response);
                if (!StringUtil.isNullOrEmpty(token)) {
                    MyApplication.setXTOKEN(token);
                }
                Event event = new Event<>(EventHttpCode.WEIXIN_OAUTHLOGIN_SUCCESS, response);
                eventPost(event);
            }
        });
    }

}
