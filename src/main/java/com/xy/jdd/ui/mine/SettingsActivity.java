/*
 * Settings screen: shows the cache size, app version and Taobao authorization state, with entries
 * for clearing the cache, logging out, a disclaimer page and app updates. onCreate binds the
 * views, takes the AlibcLogin instance and fills in the fixed texts. onResume re-reads the Alibaba
 * session so that the isaliLogin flag and its explanation stay current. The taobao entry uses that
 * flag to choose between login and logout. The success callbacks of both refresh the flag again
 * through checkAliLogin. The update, token and user-info state is read from static getters on
 * MyApplication.
 */
package com.xy.jdd.ui.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ali.auth.third.login.callback.LogoutCallback;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;
import com.xy.jdd.BaseActivity;
import com.xy.jdd.MyApplication;
import com.xy.jdd.R;
import com.xy.jdd.net.UrlConstants;
import com.xy.jdd.utils.DataCleanUtil;
import com.xy.jdd.utils.StringUtil;
import com.xy.jdd.utils.updateAppUtils;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.title_bar_txt)
    TextView titlebar_name;
    @BindView(R.id.title_bar_back)
    ImageView titlebar_back;
    @BindView(R.id.cacheSize)
    TextView cacheSize;
    @BindView(R.id.clean_settings)
    LinearLayout cleanCache;
    @BindView(R.id.version_settings_txt)
    TextView appVersion;
    @BindView(R.id.log_out)
    LinearLayout logOut;
    @BindView(R.id.taobao_settings)
    LinearLayout taobaoSettings;

    @BindView(R.id.mianze_settings)
    LinearLayout mianze_settings;
    /**
     * Provides the disclaimer page URL passed to the next screen.
     */
    private UrlConstants urlConstants = new UrlConstants();

    @BindView(R.id.ali_login_explain)
    TextView aliLoginExplain;

    @BindView(R.id.version_settings_txt_update)
    TextView versionUpdate;

    @BindView(R.id.version_settings)
    LinearLayout version_settings;


    /**
     * Set in onCreate; checkAliLogin and the login and logout methods dereference it, so they
     * cannot run before onCreate.
     */
    AlibcLogin alibcLogin;
    /**
     * Result of the last checkAliLogin; it decides what tapping the taobao entry does.
     */
    boolean isaliLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        alibcLogin = AlibcLogin.getInstance();
        titlebar_name.setText("系统设置");
        try {
            // A failure to measure the cache is only printed, and the label then keeps its layout
            // text.
            cacheSize.setText(DataCleanUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        appVersion.setText(StringUtil.versionName(this).toString());
        // Logout is hidden only when there is neither a token nor user info; either one alone
        // keeps it visible.
        if ((StringUtil.isNullOrEmpty(MyApplication.getXTOKEN()) && MyApplication.getUserinfo() == null)) {
            logOut.setVisibility(View.GONE);
        }

        // versionUpdate starts from its layout visibility and is only ever made visible here.
        if (MyApplication.getIsHasNewVersion()) {
            versionUpdate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 检查阿里登录状态
        checkAliLogin();
    }

    private void checkAliLogin() {
        // Only the session's openId decides the state: null or empty counts as not logged in.
        if (!StringUtil.isNullOrEmpty(alibcLogin.getSession().openId)) {
            isaliLogin = true;
        } else {
            isaliLogin = false;
        }
        aliLoginExplain.setText(isaliLogin ? getResources().getString(R.string.ali_is_login) : getResources().getString(R.string.ali_isnot_login));
    }

    /**
     * One handler serves six clickable views, dispatched by view id.
     */
    @OnClick({R.id.title_bar_back, R.id.clean_settings, R.id.log_out, R.id.mianze_settings, R.id.taobao_settings, R.id.version_settings})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            // Clearing asks for confirmation first, and only the positive button clears the cache.
            case R.id.clean_settings:
                // 清除缓存
                new AlertDialog.Builder(this).setTitle("提示").setMessage("是否清除系统缓存？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        cleanCacheMethod();
                        dialog.dismiss();
                    }
                }
                ).create().show();
                break;
            case R.id.taobao_settings:
                // If logged in, a confirmation dialog appears whose positive button logs out;
                // otherwise the login opens directly with no dialog.
                if (isaliLogin){
                    // 注销阿里登录  取消授权
                    new AlertDialog.Builder(this).setTitle("提示").setMessage("是否取消淘宝授权？")
                            .setNegativeButton("不取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int i) {
                                    dialog.dismiss();
                                }

                            }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int i) {
                            taobaoLogout();
                            dialog.dismiss();
                        }
                    }
                    ).create().show();
                }else{
                    taobaoLogin();
                }
                break;
            case R.id.mianze_settings:
                // Opens NoviceTutorialActivity with the page title and the disclaimer URL as
                // extras under "title" and "uri".
                Intent mianze = new Intent(this, NoviceTutorialActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "免责声明");
                bundle.putString("uri", urlConstants.ExemptionH5Url);
                mianze.putExtras(bundle);
                startActivity(mianze);
                break;
            case R.id.log_out:
                // 退出登录
                quit();
                break;
            // Nothing happens unless a new version is flagged. The force flag then picks the
            // forced or the advisory update dialog, each given the values from getDownUrl and
            // getUpdateMark.
            case R.id.version_settings:
                // 检测更新
                if (MyApplication.getIsHasNewVersion()) {
                    // 有新版本;
                    if (MyApplication.getIsForceUpdate()) {
                        // 强制更新
                        updateAppUtils.dialogForce(SettingsActivity.this,MyApplication.getDownUrl(),MyApplication.getUpdateMark());
                    } else {
                        // 建议更新
                        updateAppUtils.dialogAdvice(SettingsActivity.this,MyApplication.getDownUrl(),MyApplication.getUpdateMark());
                    }
                }
                break;
        }
    }

    /**
     * Clears the cache, then measures it again so the label shows the size after clearing. The
     * toast appears only if both calls succeed; any exception is only printed.
     */
    public void cleanCacheMethod() {
        try {
            DataCleanUtil.clearAllCache(this);
            cacheSize.setText(DataCleanUtil.getTotalCacheSize(this));
            Toast.makeText(this, "缓存已清理", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //淘宝授权登录
    public void taobaoLogin(){
        // onFailure is empty, so a failed login leaves the flag and the explanation text
        // unchanged.
        alibcLogin.showLogin(this, new AlibcLoginCallback() {
            @Override
            public void onSuccess() {
                checkAliLogin();
            }

            @Override
            public void onFailure(int code, String msg) {}
        });
    }

    //淘宝取消授权
    public void taobaoLogout(){
        // On success, shows a toast and refreshes the state; failures are ignored.
        alibcLogin.logout(this, new LogoutCallback() {
            @Override
            public void onSuccess() {
                Toast.makeText(SettingsActivity.this, "淘宝授权已取消", Toast.LENGTH_LONG).show();
                checkAliLogin();
            }
            @Override
            public void onFailure(int code, String msg) {}
        });
    }

}
