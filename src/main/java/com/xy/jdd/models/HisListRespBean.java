/*
 * Pairs a ResultBean status with a HisInfoBean list in ret_data and a PagingBean. All three fields
 * start null and the setters keep the passed references, so callers must null-check the list and
 * the paging data separately.
 */
package com.xy.jdd.models;

import java.util.List;

public class HisListRespBean {

    private ResultBean resultBean;
    private List<HisInfoBean> ret_data;
    private PagingBean pagingBean;

    public ResultBean getResultBean() {
        return resultBean;
    }

    public void setResultBean(ResultBean resultBean) {
        this.resultBean = resultBean;
    }

    public List<HisInfoBean> getRet_data() {
        return ret_data;
    }

    public void setRet_data(List<HisInfoBean> ret_data) {
        this.ret_data = ret_data;
    }

    public PagingBean getPagingBean() {
        return pagingBean;
    }

    public void setPagingBean(PagingBean pagingBean) {
        this.pagingBean = pagingBean;
    }
}
