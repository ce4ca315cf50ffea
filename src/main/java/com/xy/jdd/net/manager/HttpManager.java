/*
 * Provides the request plumbing the managers extend: get and post wrappers around OkHttpUtils and
 * two ways to publish an Event. Both wrappers add the same User-agent and Content-Type headers to
 * the map the caller passes, or to a new map when it is null, and execute with the given
 * HttpCallBack. get folds params into the URL through getReqUrl, while post hands them to
 * OkHttpUtils as form parameters.
 */
package com.xy.jdd.net.manager;

import com.xy.jdd.MyApplication;
import com.xy.jdd.eventbus.Event;
import com.xy.jdd.eventbus.EventBusUtils;
import com.xy.jdd.net.HttpCallBack;
import com.xy.jdd.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HttpManager {
    private static final String TAG = "HttpManager";

    public HttpManager() {
    }

    protected void get(String url, Map<String, String> headers, Map<String, String> params, HttpCallBack httpCallBack) {
        if (null != params) {
            url = getReqUrl(url, params);
        }
        if (null == headers) {
            headers = new HashMap<>();
        }
        // User-agent is "tbk/" plus the app version name; these puts overwrite any same-named
        // header the caller supplied, and they change the caller's own map.
        headers.put("User-agent", "tbk/" + StringUtil.versionName(MyApplication.context));
        headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        OkHttpUtils.get().url(url).headers(headers).build().execute(httpCallBack);
    }

    /**
     * post提交表单
     *
     * @param url            请求的url
     * @param headers        请求头
     * @param params         请求的参数
     * @param httpCallBack   请求的回调
     */
    protected void post(String url, Map<String, String> headers, Map<String, String> params, HttpCallBack httpCallBack) {
        if (null == headers) {
            headers = new HashMap<>();
        }
        headers.put("User-agent", "tbk/" + StringUtil.versionName(MyApplication.context));
        headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        // Unlike get, params is passed through without a null check or URL building.
        OkHttpUtils.post().url(url).headers(headers).params(params).build().execute(httpCallBack);
    }

    protected void eventPost(Event event) {
        EventBusUtils.sendEvent(event);
    }

    protected void eventStickyPost(Event event) {
        EventBusUtils.sendStickyEvent(event);
    }

    /**
     * Appends each pair with a non-null key and value as key=value, starting with ? and then &, in
     * the map's iteration order; values go through the single-argument URLEncoder, which uses the
     * platform default charset, keys are appended as they are. Assumes reqUrlStr has no query yet.
     * For example {page=2, q=a b} gives url?page=2&q=a+b or the pairs reversed, and an empty map
     * returns the URL unchanged.
     */
    private String getReqUrl(String reqUrlStr, Map<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder(reqUrlStr);
        boolean flag = true;
        Iterator<String> iterator = params.keySet().iterator();
        String item;
        while (iterator.hasNext()) {
            item = iterator.next();
            if (null != item && null != params.get(item)) {
                if (flag) {
                    stringBuilder.append("?");
                    flag = false;
                } else {
                    stringBuilder.append("&");
                }
                stringBuilder.append(item);
                stringBuilder.append("=");
                stringBuilder.append(URLEncoder.encode(params.get(item)));
            }
        }
        return stringBuilder.toString();
    }
}
