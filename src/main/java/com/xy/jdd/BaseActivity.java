/*
 * Shared base for the app's screens: every instance registers with the event bus and pushes itself
 * onto one static activity stack in onCreate, and undoes both in onDestroy. onResume and onPause
 * pair page-tracking calls to the Umeng and JAnalytics SDKs, keyed by the concrete subclass name,
 * and show a toast when no network is available. quit and exitApp swap that static stack for an
 * empty one and finish everything it held. quit also relaunches MainActivity as a fresh task and
 * wipes the login held both in MyApplication and in the "userinfo" preferences that
 * saveUserinfoInSP fills.
 */
package com.xy.jdd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xy.jdd.eventbus.Event;
import com.xy.jdd.eventbus.EventBusUtils;
import com.xy.jdd.eventbus.EventBusUtils.EventHttpCode;
import com.xy.jdd.models.UserinfoBean;
import com.xy.jdd.net.manager.LoginHttpManager;
import com.xy.jdd.ui.Login.WeixinAuthLoginActivity;
import com.xy.jdd.ui.MainActivity;
import com.xy.jdd.ui.list.ListActivity;
import com.xy.jdd.utils.UmengUtils;

import java.util.Stack;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";

    LoginHttpManager loginHttpManager = new LoginHttpManager();

    /**
     * Application context, reassigned on every onCreate; the JAnalytics calls below pass it rather
     * than the activity itself.
     */
    private static Context mContext;

    /**
     * Static, so one stack spans every live subclass instance; entries are added in onCreate and
     * removed in onDestroy, and quit and exitApp replace the whole object.
     */
    protected static Stack<Activity> mActivityStack = new Stack<>();

    /**
     * 当前登陆的淘宝用户ID
     * =-1：未登录
     */
    public static int taobaoUserID = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any subclass calls setContentView after super.onCreate, which a window
        // feature request needs in order to take effect.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        EventBusUtils.register(this);

        mActivityStack.add(this);

        mContext = getApplicationContext();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMConfigure.setEncryptEnabled(true);

        UmengUtils.startStatistics(this.getClass());
        MobclickAgent.onResume(this);

        // Checked on every resume, so the toast reappears each time an offline user comes back to
        // a screen.
        if(!isNetworkConnected(this)){
            Toast.makeText(this, getResources().getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
        }

        // The page name is the subclass's canonical name, matched by the onPageEnd call in
        // onPause.
        JAnalyticsInterface.onPageStart(mContext,getClass().getCanonicalName());
    }

    @Override
    public void onPause() {
        super.onPause();

        UmengUtils.endStatistics(this.getClass());
        MobclickAgent.onPause(this);

        JAnalyticsInterface.onPageEnd(mContext,getClass().getCanonicalName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBusUtils.unregister(this);

        // Removes from whichever stack is current; after quit or exitApp the finished activities
        // are no longer in it, so for them this removes nothing.
        mActivityStack.remove(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Only LOGIN_FAIL is handled, and only by logging; every other code falls through to
        // default and is ignored.
        switch (event.getCode()) {
            // 登录失败
            case EventHttpCode.LOGIN_FAIL:
                Log.w(TAG, "onEvent: LOGIN_FAIL");
                break;
            default:
                break;
        }
    }

    /**
     * 退出登陆
     */
    public void quit() {
        //退出堆栈中所有Activity
        Stack<Activity> tempStack = mActivityStack;
        // The stack is swapped before anything is finished, so onDestroy calls from the finishing
        // activities remove from the new, empty stack and never change tempStack while
        // clearActivityStack walks it.
        mActivityStack = new Stack<>();

        Intent intent = new Intent(BaseActivity.this, MainActivity.class);
        //清空所有Activity，重新建立MainActivity
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // NEW_TASK together with CLEAR_TASK drops every activity in the task and starts
        // MainActivity as its only entry.
        startActivity(intent);


        //退出堆栈中所有Activity
        clearActivityStack(tempStack);

        // Clears the in-memory login, then the same five preference keys that saveUserinfoInSP
        // writes; commit writes them synchronously.
        MyApplication.setUserinfo(null);
        MyApplication.setXTOKEN(null);

        SharedPreferences mSp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        mSp.edit().remove("xtoken")
                .remove("head_ico")
                .remove("id")
                .remove("user_id")
                .remove("nickname")
                .commit();
    }

    /**
     * 退出App
     */
    public void exitApp() {
        // Same swap as in quit, but nothing is relaunched and no login data is touched.
        Stack<Activity> tempStack = mActivityStack;
        mActivityStack = new Stack<>();

        //退出堆栈中所有Activity
        clearActivityStack(tempStack);
    }

    /**
     * 跳转到微信授权登录
     *
     * @param context
     */
    public void openWeixinAuthLoginActivity(Context context) {
        Intent intent = new Intent(context, WeixinAuthLoginActivity.class);
        startActivity(intent);
    }

    /**
     * 栏目跳转到商品列表页面
     *
     * @param context
     * @param catid
     * @param catname
     */
    public void toListActivity(Context context, int catid, String catname) {
        Intent dataIntent = new Intent(context, ListActivity.class);
        // Sets a static field on ListActivity before launch, so this value is shared state rather
        // than part of the Intent; catid and catname travel as extras.
        ListActivity.type = 5;
        Bundle bl = new Bundle();
        bl.putInt("catid", catid);
        bl.putString("catname", catname);
        dataIntent.putExtras(bl);
        startActivity(dataIntent);
    }

    /**
     * 保存关键词到SharedPreferences
     *
     * @param name    文件名称
     * @param key     键
     * @param keyword 关键词
     */
    public void saveInSP(String name, String key, String keyword) {
        SharedPreferences sp = getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Values are stored comma-joined. Saving "a" then "b" into an empty entry gives ",a,b".
        // A keyword is added unless a whole entry equals it, so with ",shoes" stored, "shoe" is added.
        String result = sp.getString(key, "");
        // The comma appended to result lets the last stored entry match too: with ",a,b" stored,
        // ",a,b," contains ",b," so b is not saved again.
        if (!(result + ",").contains("," + keyword + ",")) {
            editor.putString(key, result + "," + keyword);
            editor.commit();
        }
    }

    /**
     * 保存userinfo信息到SharedPreferences
     * @param xtoken  X-TOKEN
     * @param userinfo userinfo
     */
    public void saveUserinfoInSP(String xtoken,UserinfoBean userinfo){
        // Keys here match those that quit removes and MyApplication.onCreate reads; userinfo must
        // be non-null or the getter calls throw.
        SharedPreferences sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("xtoken", xtoken);
        editor.putString("head_ico", userinfo.getHead_ico());
        editor.putString("id", userinfo.getId());
        editor.putString("user_id", userinfo.getUser_id());
        editor.putString("nickname", userinfo.getNickname());
        editor.commit();
    }

    /**
     * 退出堆栈中所有Activity
     * @param activityStack
     */
    protected void clearActivityStack(Stack<Activity> activityStack) {
        // finish() only schedules destruction, so the stack keeps its size during the loop and
        // index i reaches every entry once.
        for (int i = 0; i < activityStack.size(); i++) {
            activityStack.get(i).finish();
        }
    }

    /**
     * 判断网络是否连接
     * @param context
     * @return true=是
     */
    public boolean isNetworkConnected(Context context) {
        // A null context, or no active network, yields false; otherwise the result is
        // isAvailable() of the active network.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}
