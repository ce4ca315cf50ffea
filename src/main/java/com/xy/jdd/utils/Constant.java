package com.xy.jdd.utils;

/**
 * 常量: server codes and the outside accounts' ids (placeholders, fill in your own).
 */
public class Constant {

    /**
     * ret_code the server answers for a missing or unknown X-token.
     */
    public static int tokenInvalid = 10001;

    /**
     * 微信开放平台 AppID
     */
    public String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * 淘宝联盟推广位 pid
     */
    public String taobaoPid = "YOUR_TAOBAO_PID";
}
