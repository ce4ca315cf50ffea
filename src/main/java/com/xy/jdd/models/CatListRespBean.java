/*
 * Pairs a ResultBean status with a CatBean list in ret_data. Both fields stay null until set, so
 * callers check each before reading.
 */
package com.xy.jdd.models;

import java.util.List;

public class CatListRespBean {

    private ResultBean resultBean;
    private List<CatBean> ret_data;

    public ResultBean getResultBean() {
        return resultBean;
    }

    public void setResultBean(ResultBean resultBean) {
        this.resultBean = resultBean;
    }

    public List<CatBean> getRet_data() {
        return ret_data;
    }

    public void setRet_data(List<CatBean> ret_data) {
        this.ret_data = ret_data;
    }
}
