/*
 * Pairs a goods item with extra fields of its own: event start and end times, provcity, reserve
 * and wap prices and a tk_rate as Strings, and status and type as ints. The shared goods fields
 * live in the nested CouponGoodBean, while these accessors only store and return values.
 */
package com.xy.jdd.models;

public class UatmGoodBean {

    /**
     * Separate from couponGoodBean's own click_url; setting one leaves the other unchanged, so the
     * two can differ.
     */
    private String click_url;
    private String event_start_time;
    private String event_end_time;
    private String provcity;
    private String reserve_price;
    /**
     * An int, so a missing value reads as 0 and cannot be told apart from an explicit 0; the same
     * holds for type.
     */
    private int status;
    private String tk_rate;
    private int type;
    private String zk_final_price_wap;
    /**
     * Holds the shared goods fields and stays null until set.
     */
    private CouponGoodBean couponGoodBean;

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getEvent_start_time() {
        return event_start_time;
    }

    public void setEvent_start_time(String event_start_time) {
        this.event_start_time = event_start_time;
    }

    public String getEvent_end_time() {
        return event_end_time;
    }

    public void setEvent_end_time(String event_end_time) {
        this.event_end_time = event_end_time;
    }

    public String getProvcity() {
        return provcity;
    }

    public void setProvcity(String provcity) {
        this.provcity = provcity;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public void setReserve_price(String reserve_price) {
        this.reserve_price = reserve_price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTk_rate() {
        return tk_rate;
    }

    public void setTk_rate(String tk_rate) {
        this.tk_rate = tk_rate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getZk_final_price_wap() {
        return zk_final_price_wap;
    }

    public void setZk_final_price_wap(String zk_final_price_wap) {
        this.zk_final_price_wap = zk_final_price_wap;
    }

    public CouponGoodBean getCouponGoodBean() {
        return couponGoodBean;
    }

    public void setCouponGoodBean(CouponGoodBean couponGoodBean) {
        this.couponGoodBean = couponGoodBean;
    }
}
