/*
 * Downloads an APK through the system DownloadManager into a fixed folder on external storage and
 * returns the download id. The file name is stored in PublicUtile before the destination path is
 * built from it. That class also supplies the activity used to open the system downloads screen.
 * On any exception the URL is handed to a browser download instead and -1 is returned.
 */
package com.xy.jdd.ui.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import com.xy.jdd.utils.updateAppUtils;

import java.io.File;

public class DownloadManagerUtil {

    private final static String TAG = "DownloadManagerUtil";
    private Context mContext;

    public DownloadManagerUtil(Context context) {
        mContext = context;
    }

    public long download(String apkUrl, String appName, String description) {
        DownloadManager downloadManager;
        long downloadId;

        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // Setting a policy built from an empty builder replaces any process-wide VM policy with
        // one that has no checks enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
            request.setTitle(appName);
            request.setDescription(description);
            // This must run before the destination is set, because the destination reads the name
            // back. For appName "shop" the file becomes shop.apk in the download folder.
            PublicUtile.setApkName(appName + ".apk");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                request.setRequiresDeviceIdle(false);
                request.setRequiresCharging(false);
            }
            //下载显示的文件类型
            request.setMimeType("application/vnd.android.package-archive");
            //通知栏显示
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            //设置下载后文件存放的位置
            request.setDestinationUri(Uri.fromFile(new File(PublicUtile.getApkDownPath(mContext)+PublicUtile.getApkName())));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                request.allowScanningByMediaScanner();
            }
            // The downloads screen opens before enqueue, so it is already shown even if enqueue
            // then throws.
            PublicUtile manager = PublicUtile.getInstance();
            Activity activity =  manager.getmActivity();//获取当前保存的Activity
            if(activity != null) {
                activity.startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));//启动系统下载管理器UI
            }

            //将下载请求放入队列
            downloadId = downloadManager.enqueue(request);

        }catch (Exception e){
            updateAppUtils.userBrowserDown(mContext, apkUrl);
            // No download id when falling back to the browser
            downloadId = -1L;
        }

        return downloadId;
    }

    public void clearCurrentTask(long downloadId) {
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            // Only IllegalArgumentException is caught and printed; any other exception from remove
            // reaches the caller.
            manager.remove(downloadId);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
