/*
 * String helpers plus a few lookups of app and device information. They cover blank checks,
 * cutting text around "=" or between 减 and 元, and version code and name from PackageManager. They
 * also turn an object's fields into a map by reflection, describe a "yyyy-MM-dd HH:mm:ss" time
 * relative to now in Chinese, and read the IMEI behind a permission check. The methods share no
 * state; isNullOrEmpty is the guard that the others and FilePathUtils call.
 */
package com.xy.jdd.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 字符串处理工具类
 */
public class StringUtil {
    private static final String TAG = "StringUtil";

    public static boolean isNullOrEmpty(String str) {
        // Whitespace-only strings count as empty because of trim.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 分割字符串
     */
    public static String subStringbyEqualsign(String string) {
        if (StringUtil.isNullOrEmpty(string)) {
            return null;
        }
        // Returns the second piece: "a=b=c" gives "b".
        String[] ss = string.split("=");
        return ss[1];
    }

    /**
     * 截取"减"与第二个(或第一个)"元"之间的内容
     */
    public static String subStringbyStr(String str) {
        int minusIndex = 0;
        if (!StringUtil.isNullOrEmpty(str)) {
            minusIndex = str.indexOf("减");
            // Looks for the second 元 first. In "满100元减20元", 减 is at 5 and 元 at 4 and 8, so 8 > 6
            // gives "20". "减5元" has no second 元 (-1), so the first 元 at 2 gives "5". With no 减,
            // minusIndex is -1 and the cut starts at index 0; if no 元 lies far enough right, str
            // comes back whole.
            int yuanIndex = str.indexOf("元", str.indexOf("元") + 1);
            if (yuanIndex > minusIndex + 1)
                return str.substring(minusIndex + 1, yuanIndex);
            else {
                yuanIndex = str.indexOf("元");
                if (yuanIndex > minusIndex + 1)
                    return str.substring(minusIndex + 1, yuanIndex);
                else
                    return str;
            }
        } else {
            return "";
        }
    }

    /*
	 * 获取应用版本号
	 */
    public static int versionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        int code = 0;
        try {
            // Returns 0 when the package lookup fails; versionName returns null in the same case.
            code = manager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /*
	 * 获取应用版本名称
	 */
    public static String versionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String name = null;
        try {
            name = manager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 用于解析对象
     */
    public static Map<String, String> objectToMap(Object obj)throws Exception {
        if(obj == null){
            return null;
        }

        Map<String, String> map = new HashMap<String, String>();

        // Only fields declared on the runtime class are read, static ones included and inherited
        // ones not; null values are left out and the others are stored through toString.
        Field[] declaredFields = obj.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            boolean accessible = field.isAccessible();
            field.setAccessible(true);

            Object value = field.get(obj);
            String key = field.getName();
            if(value != null){
                map.put(key, value.toString());
            }

            field.setAccessible(accessible);
        }
        return map;
    }

    /*
	 * 将"yyyy-MM-dd HH:mm:ss"格式的时间转为距现在的时间描述
	 */
    public static String getTimeInterval(String time) {

        // Only strings exactly as long as the pattern, 19 characters, are parsed; others come back
        // unchanged.
        if (time.length() != 19) {
            return time;
        }


        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            ParsePosition pos = new ParsePosition(0);

            // With a ParsePosition, parse returns null instead of throwing; the getTime call below
            // then throws and the catch returns the input.
            Date strtodate = sdf.parse(time, pos);


            Date nowDate = new Date();


            // A future time gives a negative interval and so "刚刚".
            long interval = nowDate.getTime() - strtodate.getTime();

            //多少秒
            long duration = interval / 1000;
            if (duration < 60L) {
                return "刚刚";
            }

            // 一个小时
            long minutes = interval / 60000;
            if (minutes < 60L) {
                return minutes + "分钟前";
            }

            // 一天
            long hours = interval / 3600000;
            if (hours < 24L) {
                return hours + "小时前";
            }

            // 2天
            long days = interval / 86400000;
            if (days < 2) {
                return "昨天" + new SimpleDateFormat("HH:mm").format(strtodate.getTime());
            }
            // 3天
            if (days < 3) {
                return "前天" + new SimpleDateFormat("HH:mm").format(strtodate.getTime());
            }

            // 一个月
            if (days < 30) {
                return days + "天前";
            }
            if (days < 60) {
                return "1个月前";
            }
            if (days < 90) {
                return "2个月前";
            }
            if (days < 120) {
                return "3个月前";
            }
            if (days < 150) {
                return "4个月前";
            }
            if (days < 180) {
                return "5个月前";
            }
            if (days < 210) {
                return "6个月前";
            }
            if (days < 240) {
                return "7个月前";
            }
            if (days < 270) {
                return "8个月前";
            }
            if (days < 300) {
                return "9个月前";
            }
            if (days < 330) {
                return "10个月前";
            }
            if (days < 360) {
                return "11个月前";
            }

            //一年
            if (days < 720) {
                return "1年前";
            }
            if (days < 1080) {
                return "2年前";
            }

            return new SimpleDateFormat("yyyy年MM月dd日").format(strtodate.getTime());
        } catch (Exception e) {
            return time;
        }
    }

    /**
     * @param context
     * @return java.lang.String
     * @Title: getIMEI
     * @Description: 获取设备IMEI码
     */
    public final static String getIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE the method returns "" before getDeviceId is called.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            String imei = manager.getDeviceId();
            if (null == imei) {
                imei = "";
            }
            return imei;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
