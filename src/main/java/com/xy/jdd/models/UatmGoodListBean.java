/*
 * Holds one response of such goods: a request id, a total count and the list of entries. The list
 * is stored and returned by reference, so changes to it show through the getter, and it stays null
 * until set.
 */
package com.xy.jdd.models;

import java.util.List;

public class UatmGoodListBean {

    private String request_id;
    private int total_results;
    private List<UatmGoodBean> uatmGoodBeanList;

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public int getTotal_results() {
        return total_results;
    }

    public void setTotal_results(int total_results) {
        this.total_results = total_results;
    }

    public List<UatmGoodBean> getUatmGoodBeanList() {
        return uatmGoodBeanList;
    }

    public void setUatmGoodBeanList(List<UatmGoodBean> uatmGoodBeanList) {
        this.uatmGoodBeanList = uatmGoodBeanList;
    }
}
