// Stand-in for the Baichuan trade SDK: the signed-in user's cart page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyCartsPage extends AlibcBasePage {

    public AlibcMyCartsPage() {
        super("https://h5.m.taobao.com/mlapp/cart.html");
    }
}
