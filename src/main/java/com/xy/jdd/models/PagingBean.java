/*
 * Holds paging state as two ints, the current index and totalpage, both 0 until set; no bounds are
 * checked.
 */
package com.xy.jdd.models;

public class PagingBean {

    private int index;
    private int totalpage;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }
}
