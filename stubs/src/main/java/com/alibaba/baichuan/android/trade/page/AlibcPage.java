// Stand-in for the Baichuan trade SDK: a page at a given address.
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage extends AlibcBasePage {

    public AlibcPage(String url) {
        super(url);
    }
}
