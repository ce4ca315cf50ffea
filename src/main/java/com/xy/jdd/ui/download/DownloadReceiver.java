/*
 * On a download-complete broadcast, it builds the apk path from PublicUtile's download directory
 * and file name and starts a viewer that opens the file as an Android package. It does not read
 * which download finished, so every completed download opens the same path.
 */
package com.xy.jdd.ui.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Registered by updateAppUtils for DOWNLOAD_COMPLETE: opens the apk that DownloadManagerUtil saved
 * for install.
 */
public class DownloadReceiver extends BroadcastReceiver {
    private static final String TAG = "DownloadReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            File apkFile = new File(PublicUtile.getApkDownPath(context) + PublicUtile.getApkName());
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            // The receiver's context is not an activity, and starting an activity from outside one
            // requires a new task.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(install);
        }
    }
}
