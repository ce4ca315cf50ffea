/*
 * Pairs a ResultBean status with a single CouponGoodListBean, not a list, in ret_data. Both fields
 * remain null until their setters run.
 */
package com.xy.jdd.models;

public class CouponGoodListRespBean {

    private ResultBean resultBean;
    private CouponGoodListBean ret_data;

    public ResultBean getResultBean() {
        return resultBean;
    }

    public void setResultBean(ResultBean resultBean) {
        this.resultBean = resultBean;
    }

    public CouponGoodListBean getRet_data() {
        return ret_data;
    }

    public void setRet_data(CouponGoodListBean ret_data) {
        this.ret_data = ret_data;
    }
}
