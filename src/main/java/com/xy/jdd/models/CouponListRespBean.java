/*
 * Pairs a ResultBean status with a CouponInfoBean list in ret_data and a PagingBean with paging
 * details. All three fields start null and the setters keep the passed references, so callers
 * check each before use.
 */
package com.xy.jdd.models;

import java.util.List;

public class CouponListRespBean {

    private ResultBean resultBean;
    private List<CouponInfoBean> ret_data;
    private PagingBean pagingBean;

    public ResultBean getResultBean() {
        return resultBean;
    }

    public void setResultBean(ResultBean resultBean) {
        this.resultBean = resultBean;
    }

    public List<CouponInfoBean> getRet_data() {
        return ret_data;
    }

    public void setRet_data(List<CouponInfoBean> ret_data) {
        this.ret_data = ret_data;
    }

    public PagingBean getPagingBean() {
        return pagingBean;
    }

    public void setPagingBean(PagingBean pagingBean) {
        this.pagingBean = pagingBean;
    }
}
