/*
 * A login screen that starts WeChat OAuth authorization and closes itself once an Event reports
 * that the login succeeded. Tapping the login button builds a SendAuth request and passes it to
 * the WeChat client. This activity never sees the authorization reply itself; it only reacts to a
 * later success or failure code. On success it saves the token and user info that MyApplication
 * already holds, then finishes. The second view opens the tutorial screen with a disclaimer title
 * and a page URL.
 */
package com.xy.jdd.ui.Login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xy.jdd.BaseActivity;
import com.xy.jdd.MyApplication;
import com.xy.jdd.R;
import com.xy.jdd.eventbus.Event;
import com.xy.jdd.eventbus.EventBusUtils.EventHttpCode;
import com.xy.jdd.net.UrlConstants;
import com.xy.jdd.ui.mine.NoviceTutorialActivity;
import com.xy.jdd.utils.Constant;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeixinAuthLoginActivity extends BaseActivity {
    private UrlConstants urlConstants = new UrlConstants();
    private Constant constant = new Constant();
    private static final String TAG = "WeixinAuthLoginActivity";

    @BindView(R.id.wx_login)
    Button wxLogin;
    @BindView(R.id.exemption_instruction)
    TextView exemption_instruction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_auth_login);
        ButterKnife.bind(this);
    }

    /**
     * Success saves MyApplication's token and user info before finish(), so they are stored when
     * the screen closes. Failure only logs and leaves the screen open for another tap. MAIN mode
     * keeps finish() on the UI thread.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        switch (event.getCode()) {
            case EventHttpCode.WEIXIN_OAUTHLOGIN_SUCCESS: // WeChat OAuth login succeeded
                saveUserinfoInSP(MyApplication.getXTOKEN(), MyApplication.getUserinfo());
                finish();
                break;
            case EventHttpCode.WEIXIN_OAUTHLOGIN_FAIL: // WeChat OAuth login failed
                Log.e(TAG, "onEvent: " + "WEIXIN_OAUTHLOGIN_FAIL", null);
                break;
        }
    }

    @OnClick({R.id.wx_login, R.id.exemption_instruction})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wx_login:
                // A new API handle is created on every tap, and the app id is registered with it
                // before the install check.
                IWXAPI api = WXAPIFactory.createWXAPI(this, constant.WX_APP_ID, true);
                api.registerApp(constant.WX_APP_ID);
                // Without the WeChat client installed, a toast asks the user to install it and no
                // request is sent.
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(this, "请您先安装微信客户端！", Toast.LENGTH_SHORT).show();
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    // The snsapi_userinfo scope asks for the user's profile, and state is a fixed
                    // string sent along with the request.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo";
                    api.sendReq(req);
                }
                break;
            case R.id.exemption_instruction:
                // The "title" and "uri" extras tell the tutorial screen which heading and page to
                // show.
                Intent i = new Intent(this, NoviceTutorialActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "免责声明");
                bundle.putString("uri", urlConstants.ExemptionH5Url);
                i.putExtras(bundle);
                this.startActivity(i);
                break;
        }
    }
}
