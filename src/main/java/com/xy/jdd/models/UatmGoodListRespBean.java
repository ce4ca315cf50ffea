/*
 * Pairs a ResultBean status with a single UatmGoodListBean, not a list, in ret_data. Both fields
 * remain null until their setters run.
 */
package com.xy.jdd.models;

public class UatmGoodListRespBean {

    private ResultBean resultBean;
    private UatmGoodListBean ret_data;

    public ResultBean getResultBean() {
        return resultBean;
    }

    public void setResultBean(ResultBean resultBean) {
        this.resultBean = resultBean;
    }

    public UatmGoodListBean getRet_data() {
        return ret_data;
    }

    public void setRet_data(UatmGoodListBean ret_data) {
        this.ret_data = ret_data;
    }
}
