/*
 * Offers an app update through a dialog and downloads the new APK. Both dialog methods bind the
 * positive button to downLoadApk with a random UUID as the title; dialogForce also makes the
 * dialog non-cancelable and hides updateTHENButton. When the downloads provider is enabled,
 * downLoadApk uses the system download manager through DownloadManagerUtil, registers one
 * completion receiver and replaces any earlier task. Otherwise it opens the URL in a browser.
 * downloadId and isRegisterReceiver are static, so every call in the process shares them.
 */
package com.xy.jdd.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.xy.jdd.ui.download.DownloadManagerUtil;
import com.xy.jdd.ui.download.DownloadReceiver;
import com.xy.jdd.ui.mine.UpdateDialog;

import java.util.UUID;

/**
 * 用于app下载升级更新的类
 */
public class updateAppUtils {
    private static final String TAG = "updateAppUtils";

    private static String desc = "享优惠，奖多多返利大王";
    /**
     * Id of the last enqueued download; 0 means none has been started in this process.
     */
    private static long downloadId;
    /**
     * Static so that the completion receiver is registered at most once per process, on the
     * application, which lives as long.
     */
    private static boolean isRegisterReceiver = false;

    /**
     * 强制更新 app
     */
    public static void dialogForce(final Context context, final String updateUrl, String data) {
        final UpdateDialog dialog = new UpdateDialog(context);
        dialog.setCancelable(false);
        dialog.updateTHENButton.setVisibility(View.GONE);
        dialog.setDialogDesc(data);
        // A null or empty URL returns before show, so no dialog appears at all.
        if (TextUtils.isEmpty(updateUrl)) return;
            dialog.setOnPositiveListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // A fresh UUID per click gives each download its own title.
                    downLoadApk(updateUrl, UUID.randomUUID().toString(), context);
                    dialog.dismiss();
                }
            });
            dialog.setOnNegativeListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
    }

    /**
     * 选择更新app
     */
    public static void dialogAdvice(final Context context, final String updateUrl, String data){
        final UpdateDialog dialog = new UpdateDialog(context);
        dialog.setDialogDesc(data);
        if (TextUtils.isEmpty(updateUrl)) return;
        dialog.setOnPositiveListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                downLoadApk(updateUrl, UUID.randomUUID().toString(), context);
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*
		 * 直接由wifi或数据流量下载apk 从服务器地址下载客户端最新版本
		 */
    public static void downLoadApk(String url, String title, Context context) {
        if (canDownloadState(context)) {
            setReceiver(context);
            // 下载管理器
            DownloadManagerUtil down = new DownloadManagerUtil(
                    context);
            // Any earlier task is cleared before the new id is stored, so only the latest download
            // stays tracked.
            if (downloadId != 0){
                //已有下载任务
                down.clearCurrentTask(downloadId);
            }
            downloadId = down.download(url, title, desc);

        } else {
            userBrowserDown(context, url);
        }
    }
    /**
     * 根据用户设置的下载管理权限判断是否可以用下载管理器下载
     */
    private static boolean canDownloadState(Context context) {
        try {
            // Default and enabled states pass. If the downloads package is absent,
            // getApplicationEnabledSetting throws IllegalArgumentException, the catch returns
            // false, and downLoadApk falls back to the browser.
            int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 注册
     */
    private static void setReceiver(Context context) {
        if (!isRegisterReceiver) {
            context.getApplicationContext().registerReceiver(new DownloadReceiver(),
                    new IntentFilter(
                            DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            isRegisterReceiver = true;
        }
    }

    /**
     * 直接由浏览器下载
     */
    public static void userBrowserDown(Context context, String url) {
        // Hands the URL to whatever activity handles ACTION_VIEW for it, normally a browser.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

}
