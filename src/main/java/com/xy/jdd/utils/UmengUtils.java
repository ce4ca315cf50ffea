/*
 * Reports page start and end to MobclickAgent under the class's fully qualified name and logs each
 * call with tag "umeng"; pass the same class to both.
 */
package com.xy.jdd.utils;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;

public class UmengUtils {

    /**
     * 开始友盟统计
     */
    public static void startStatistics(Class cls){
        MobclickAgent.onPageStart(cls.getName());
        Log.d("umeng",cls.getName()+"开始统计");
    }

    /**
     * 结束友盟统计
     */
    public static void endStatistics(Class cls){
        MobclickAgent.onPageEnd(cls.getName());
        Log.d("umeng",cls.getName()+"结束统计");
    }

}
