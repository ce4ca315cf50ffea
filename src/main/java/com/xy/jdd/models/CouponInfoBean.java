/*
 * Wraps one entry of the user's coupon list: the record fields id, fid, add_time and objtype, all
 * Strings, plus the goods item. MyCouponListAdapter draws a row from the nested CouponGoodBean and
 * hands the whole record to the click listener, so the nested bean must be set before the record
 * reaches that adapter.
 */
package com.xy.jdd.models;

public class CouponInfoBean {

    private String id;
    private String fid;
    private String add_time;
    private String objtype;
    private CouponGoodBean couponGoodBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getObjtype() {
        return objtype;
    }

    public void setObjtype(String objtype) {
        this.objtype = objtype;
    }

    public CouponGoodBean getCouponGoodBean() {
        return couponGoodBean;
    }

    public void setCouponGoodBean(CouponGoodBean couponGoodBean) {
        this.couponGoodBean = couponGoodBean;
    }
}
