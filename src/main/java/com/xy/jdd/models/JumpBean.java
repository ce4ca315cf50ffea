/*
 * Wraps one jump record: the goods item plus who made the jump, as nickname and head_ico, together
 * with id, fid and add_time. MybrowserecordRecyclerViewAdapter draws the goods part through the
 * shared row code and binds the extra fields itself.
 */
package com.xy.jdd.models;

public class JumpBean {

    private String id;
    private String fid;
    private String add_time;
    private String nickname;
    /**
     * Avatar image URL; when it is null or empty, the adapter shows the default goods drawable
     * instead.
     */
    private String head_ico;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_ico() {
        return head_ico;
    }

    public void setHead_ico(String head_ico) {
        this.head_ico = head_ico;
    }

    public CouponGoodBean getCouponGoodBean() {
        return couponGoodBean;
    }

    public void setCouponGoodBean(CouponGoodBean couponGoodBean) {
        this.couponGoodBean = couponGoodBean;
    }
}
