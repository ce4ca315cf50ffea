/*
 * Wraps one browsing-history record: id, hid, add_time and the goods item. MyHisListAdapter draws
 * each row from the nested goods item, so it must be set, and passes the whole record to its click
 * listener.
 */
package com.xy.jdd.models;

public class HisInfoBean {

    private String id;
    private String hid;
    private String add_time;
    private CouponGoodBean couponGoodBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public CouponGoodBean getCouponGoodBean() {
        return couponGoodBean;
    }

    public void setCouponGoodBean(CouponGoodBean couponGoodBean) {
        this.couponGoodBean = couponGoodBean;
    }
}
