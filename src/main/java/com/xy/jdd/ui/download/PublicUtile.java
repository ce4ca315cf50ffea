/*
 * Holds state shared by the download code: a static APK file name and, on a lazily created single
 * instance, the current activity.
 */
package com.xy.jdd.ui.download;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

public class PublicUtile {
    public static String apkName;
    private Activity mActivity;
    private static PublicUtile mPublicUtile;

    /**
     * 获取唯一实例
     * @return    返回唯一标识的单例
     */
    public static PublicUtile getInstance() {
        // The instance is created on the first call, and later calls return that same instance.
        if (null == mPublicUtile) {
            mPublicUtile = new PublicUtile();
        }
        return mPublicUtile;
    }

    public static String getApkName() {
        return apkName;
    }

    public static void setApkName(String apkName) {
        PublicUtile.apkName = apkName;
    }

    public static String getApkDownPath(Context context) {
        // The path ends with a slash so a file name can be appended directly.
        String systemFilePath = Environment.getExternalStorageDirectory().getPath() + "/jdd/download/";

        return systemFilePath;
    }

    /**
     * Returns null until setmActivity has been called.
     */
    public Activity getmActivity() {
        return mActivity;
    }

    /**
     * 设置Android运行时Activity对象
     * @param activity    Activity实例
     */
    public void setmActivity(Activity activity) {
        this.mActivity = activity;
    }
}
