/*
 * Runs the splash screen: it starts three LeanCloud fetches, and the events that come back drive
 * the rest. A prefix-success event reads the channel id from manifest meta-data and starts an
 * upgrade check. The upgrade result, success or failure, records update flags on MyApplication and
 * then starts a timer thread. After 2.5 seconds that thread opens the intro pages on the first
 * launch or the main screen otherwise, then closes the splash.
 */
package com.xy.jdd.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xy.jdd.BaseActivity;
import com.xy.jdd.MyApplication;
import com.xy.jdd.eventbus.Event;
import com.xy.jdd.eventbus.EventBusUtils.EventHttpCode;
import com.xy.jdd.net.manager.HomeHttpManager;
import com.xy.jdd.net.manager.LeanCloudHttpManager;
import com.xy.jdd.ui.start.StartPageActivity;
import com.xy.jdd.utils.StringUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//启动页
public class OpeningActivity extends BaseActivity {
    /**
     * Holds the intent chosen by the splash thread and is written on that worker thread.
     */
    Intent it;
    private static final String TAG = "OpeningActivity";
    /**
     * Created only when the prefix event arrives, and it replaces any earlier instance.
     */
    private HomeHttpManager mHomeHttpManager;
    private LeanCloudHttpManager mLeanCloudHttpManager = new LeanCloudHttpManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Results come back as events handled in onEvent. Only the prefix success leads on to the
        // upgrade check.
        mLeanCloudHttpManager.fetchLeanCloudUrlPrefix();
        mLeanCloudHttpManager.fetchLeanCloudAccount();
        mLeanCloudHttpManager.fetchLeanCloudIsShowGoodsDetails();
    }

    /**
     * 判断是否第一次打开应用，第一次打开时把标记置为false
     */
    private boolean isFirstOpen() {

        // The first call returns true and writes false with commit, which
        // is synchronous, so every later call returns false.
        SharedPreferences sp = this.getSharedPreferences("FirstRun", MODE_PRIVATE);
        //当前的First为一个boolean变量,第一次默认是true
        Boolean isFirstRun = sp.getBoolean("First", true);
        if (isFirstRun) {
            sp.edit().putBoolean("First", false).commit();
            return true;
        } else {
            return false;
        }

    }


    @Override
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(Event event) {
        int code = event.getCode();
        switch (code) {
            case EventHttpCode.APPUPDATE_SUCCESS: // 检查升级成功
                // Expects the event data's string form to be JSON containing ret_data.update. A
                // missing level makes fastjson's getJSONObject return null, and the next call then
                // throws.
                JSONObject mResponse = JSON.parseObject(event.getData().toString());
                JSONObject mRetData = mResponse.getJSONObject("ret_data");
                JSONObject mUpdate = mRetData.getJSONObject("update");
                // A non-empty newVersion string means an update exists, and the same key is then
                // read as an object to get url and mark.
                if (!TextUtils.isEmpty(mUpdate.getString("newVersion"))) {
                    MyApplication.setIsHasNewVersion(true);
                    MyApplication.setDownUrl(mUpdate.getJSONObject("newVersion").getString("url"));
                    MyApplication.setUpdateMark(mUpdate.getJSONObject("newVersion").getString("mark"));
                    // A curVersionOff of exactly "1" sets the force flag, and any other value or
                    // null clears it. Both branches go on to the timer.
                    if ("1".equals(mUpdate.getString("curVersionOff"))) {
                        MyApplication.setIsForceUpdate(true);
                        openThread(true);
                    } else {
                        MyApplication.setIsForceUpdate(false);
                        openThread(true);
                    }
                } else {
                    MyApplication.setIsHasNewVersion(false);
                    openThread(true);
                }
                break;
            case EventHttpCode.APPUPDATE_FAil: // 检查升级失败
                MyApplication.setIsHasNewVersion(false);
                // A failed check still moves on to the next screen, with no update flagged.
                openThread(true);
                break;
            case EventHttpCode.FETCHLEANCLOUDPREFIX_SUCCESS: // 读取渠道号后检查升级
                int CHANNEL_ID = 0;
                try {
                    ApplicationInfo appInfo = getPackageManager()
                            .getApplicationInfo(getPackageName(),
                                    PackageManager.GET_META_DATA);
                    // getInt returns 0 when the key is absent. If the package lookup fails, the
                    // channel also stays 0.
                    CHANNEL_ID = appInfo.metaData.getInt("CHANNEL_ID");

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                mHomeHttpManager = new HomeHttpManager();
                // The upgrade result comes back to this handler as APPUPDATE_SUCCESS or
                // APPUPDATE_FAil.
                mHomeHttpManager.fetchUpgradeCheck(StringUtil.versionName(this).toString(), CHANNEL_ID, StringUtil.versionCode(this));

                break;
        }
    }

    /**
     * Does nothing when passed false; every call in this class passes true.
     */
    private void openThread(boolean openThread) {
        if (openThread) {
            Thread splashThread = new Thread() {
                @Override
                public void run() {
                    // The catch covers the InterruptedException from sleep. On any exception
                    // nothing is opened and the splash stays on screen.
                    try {
                        //让线程等待2.5秒
                        sleep(2500);
                        // the user left the splash during the wait: no screen opens
                        if (isFinishing()) return;
                        // isFirstOpen flips the stored flag, so StartPageActivity is chosen only
                        // on the very first run.
                        if (isFirstOpen()) {
                            it = new Intent(OpeningActivity.this, StartPageActivity.class);
                        } else {
                            it = new Intent(OpeningActivity.this, MainActivity.class);
                        }
                        //一旦休眠中的线程被唤醒，可立即进入主程序的主窗口
                        startActivity(it);
                        //结束它所寄宿的窗体
                        finish();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };
            // 在子线程中等待，避免阻塞主线程
            splashThread.start();
        }
    }


}
