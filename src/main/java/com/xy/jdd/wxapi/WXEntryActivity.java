/*
 * Receives WeChat Open SDK callbacks. onCreate and onNewIntent hand the launching intent to
 * IWXAPI.handleIntent, which calls onReq or onResp. A successful auth response with a non-empty
 * code starts LoginHttpManager.oauthLogin, and the activity finishes after every callback.
 */
package com.xy.jdd.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xy.jdd.net.manager.LoginHttpManager;
import com.xy.jdd.utils.Constant;
import com.xy.jdd.utils.StringUtil;

/**
 * 微信回调: WeChat answers the auth request of WeixinAuthLoginActivity here. A granted code goes
 * to LoginHttpManager.oauthLogin, whose result (49/50) reaches the login screen as an event.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same app id from Constant as the auth request; true turns on the SDK's
        // signature check.
        api = WXAPIFactory.createWXAPI(this, new Constant().WX_APP_ID, true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Cancelled or denied auth, and every other response type, only finishes the screen;
        // nothing is sent from here.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) baseResp).code;
            if (!StringUtil.isNullOrEmpty(code)) {
                new LoginHttpManager().oauthLogin(code);
            }
        }
        finish();
    }
}
