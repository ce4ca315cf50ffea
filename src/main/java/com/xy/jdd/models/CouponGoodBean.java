/*
 * Carries one goods item and its coupon details as flat fields, which the list adapters read to
 * draw a row. Prices and rates are Strings while counts are ints, so any arithmetic on a price has
 * to parse it first; GoodsListAdapter does this with BigDecimal. Every member is a plain getter or
 * setter with no checks, so unset Strings stay null and unset ints stay 0.
 */
package com.xy.jdd.models;

import java.io.Serializable;

/**
 * One goods item. Field names are the server's keys: StringUtil.objectToMap posts every declared
 * field (addHis/addFav/addJump), so the class declares no other field (no serialVersionUID).
 */
public class CouponGoodBean implements Serializable {

    private int category;
    private String commission_rate;
    /**
     * Coupon text shown unchanged in the coupon row; GoodsListAdapter also passes it to
     * StringUtil.subStringbyStr and subtracts that result, as a BigDecimal, from zk_final_price to
     * get the after-coupon price.
     */
    private String coupon_info;
    /**
     * GoodsListAdapter does not read this for the after-coupon price, which comes from coupon_info
     * instead, so this can stay 0 when a parser leaves it unset.
     */
    private int coupon_amount;
    private int coupon_remain_count;
    private int coupon_total_count;
    private String coupon_start_time;
    private String coupon_end_time;
    private String item_url;
    private String click_url;
    /**
     * Its emptiness decides the coupon row in GoodsListAdapter: null or empty hides the row, and
     * anything else shows coupon_info and the after-coupon price.
     */
    private String coupon_click_url;
    private String num_iid;
    /**
     * Image URL of the row; null or empty makes GoodsListAdapter show the default goods drawable
     * instead of loading through Glide.
     */
    private String pict_url;
    private String shop_title;
    private String title;
    private int user_type;
    /**
     * Sales count, shown after the text 销量; an unset value shows as 0.
     */
    private int volume;
    /**
     * Final price as a String, shown after ¥ and parsed with new BigDecimal for the coupon
     * subtraction, so when a coupon link is present it must hold a plain decimal. Example:
     * "19.90", with StringUtil.subStringbyStr returning "5" for the coupon text, gives 券后¥14.90.
     */
    private String zk_final_price;
    private String item_description;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public void setCommission_rate(String commission_rate) {
        this.commission_rate = commission_rate;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public void setCoupon_info(String coupon_info) {
        this.coupon_info = coupon_info;
    }

    public int getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(int coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public int getCoupon_remain_count() {
        return coupon_remain_count;
    }

    public void setCoupon_remain_count(int coupon_remain_count) {
        this.coupon_remain_count = coupon_remain_count;
    }

    public int getCoupon_total_count() {
        return coupon_total_count;
    }

    public void setCoupon_total_count(int coupon_total_count) {
        this.coupon_total_count = coupon_total_count;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public void setCoupon_start_time(String coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public String getItem_url() {
        return item_url;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public void setCoupon_click_url(String coupon_click_url) {
        this.coupon_click_url = coupon_click_url;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    public String getItem_description() {
        return item_description;
    }

    public void setItem_description(String item_description) {
        this.item_description = item_description;
    }
}
