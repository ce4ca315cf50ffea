// Stand-in for the Baichuan trade SDK: an item's detail page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage extends AlibcBasePage {

    public AlibcDetailPage(String itemId) {
        super("https://item.taobao.com/item.htm?id=" + itemId);
    }
}
