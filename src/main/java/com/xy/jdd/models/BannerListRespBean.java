/*
 * Pairs a ResultBean status with a BannerBean list in ret_data. Both fields start null, and the
 * setters store the given references as they are.
 */
package com.xy.jdd.models;

import java.util.List;

public class BannerListRespBean {

    private ResultBean resultBean;
    private List<BannerBean> ret_data;

    public ResultBean getResultBean() {
        return resultBean;
    }

    public void setResultBean(ResultBean resultBean) {
        this.resultBean = resultBean;
    }

    public List<BannerBean> getRet_data() {
        return ret_data;
    }

    public void setRet_data(List<BannerBean> ret_data) {
        this.ret_data = ret_data;
    }
}
