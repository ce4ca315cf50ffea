/*
 * Reads configuration records from three LeanCloud tables and copies selected fields into static
 * setters on MyApplication. Each method queries one table, newest createdAt first, and runs the
 * query asynchronously. The callback scans every returned record, picks records by comparing their
 * "name" field with fixed literals, and writes the fields it needs. Only the URL-prefix lookup
 * posts an event when it is done; the other two update state silently, so readers of MyApplication
 * cannot tell when those values arrive.
 */
package com.xy.jdd.net.manager;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.xy.jdd.MyApplication;
import com.xy.jdd.eventbus.Event;
import com.xy.jdd.eventbus.EventBusUtils.EventHttpCode;
import com.xy.jdd.utils.FastJsonUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class LeanCloudHttpManager extends HttpManager {

    private static final String TAG = "LeanCloudHttpManager";

    private FastJsonUtil fastJsonUtil = new FastJsonUtil();

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void fetchLeanCloudUrlPrefix() {
        // include("owner") asks LeanCloud to return the related owner object along with each
        // record.
        final AVQuery<AVObject> query = new AVQuery<AVObject>("apiPrefix");
        query.orderByDescending("createdAt");
        query.include("owner");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null) {
                    // The loop checks every record and does not stop at a match, so one
                    // FETCHLEANCLOUDPREFIX_SUCCESS event is posted per match, and a later (older)
                    // match overwrites the prefix. If nothing matches, no event is posted.
                    for (int i = 0; i < list.size(); i++) {
                        try {
                            // A record without name or url throws JSONException, which is caught
                            // per record, so the scan continues with the next one.
                            if (list.get(i).toJSONObject().getString("name").equals("服务器前缀名")) {
                                MyApplication.setUrlPrefix(list.get(i).toJSONObject().getString("url"));
                                Event event = new Event<>(EventHttpCode.FETCHLEANCLOUDPREFIX_SUCCESS, null);
                                eventPost(event);
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                } else {
                    // A failed query is only printed and no fail event is posted.
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void fetchLeanCloudIsShowGoodsDetails() {
        final AVQuery<AVObject> query = new AVQuery<AVObject>("webView");
        query.orderByDescending("createdAt");
        query.include("owner");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null) {
                    for (int i = 0; i < list.size(); i++) {
                        try {
                            // If isShow is missing or not a boolean, getBoolean throws before the
                            // url is read, so neither value is updated from that record.
                            if (list.get(i).toJSONObject().getString("name").equals("是否显示原本的商品详情")) {
                                MyApplication.setIsShowOriginalGoodsDetails(list.get(i).toJSONObject().getBoolean("isShow"));
                                MyApplication.setGoodsDetailsChangeUrl(list.get(i).toJSONObject().getString("url"));
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                } else {
                    e.printStackTrace();
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void fetchLeanCloudAccount() {
        final AVQuery<AVObject> query = new AVQuery<AVObject>("account");
        query.orderByDescending("createdAt");
        query.include("owner");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null) {
                    for (int i = 0; i < list.size(); i++) {
                        try {
                            // These are two independent checks on the same record: the Taobao
                            // record sets only cid, while the WeChat record sets cid and then
                            // secret. If secret is missing, cid has already been stored when the
                            // exception skips the rest.
                            if (list.get(i).toJSONObject().getString("name").equals("淘宝账户")) {
                                MyApplication.setTaobaoId(list.get(i).toJSONObject().getString("cid"));
                            }
                            if (list.get(i).toJSONObject().getString("name").equals("微信授权")) {
                                MyApplication.setWeixinId(list.get(i).toJSONObject().getString("cid"));
                                MyApplication.setWeixinSecret(list.get(i).toJSONObject().getString("secret"));
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                } else {
                    e.printStackTrace();
                }
            }
        });

    }

}
