// Stand-in for the Baichuan trade SDK: the signed-in user's orders page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {

    public AlibcMyOrdersPage(int status, boolean allOrder) {
        // status and allOrder are ignored; the real page opens the order tab they choose.
        super("https://h5.m.taobao.com/mlapp/olist.html");
    }
}
