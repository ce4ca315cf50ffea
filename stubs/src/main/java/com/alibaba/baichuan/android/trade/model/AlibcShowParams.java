// Stand-in for the Baichuan trade SDK: how to show a page (kept, not acted on).
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    private final OpenType openType;
    private final boolean adviceLoginBeforeOpenPage;

    public AlibcShowParams(OpenType openType, boolean adviceLoginBeforeOpenPage) {
        this.openType = openType;
        this.adviceLoginBeforeOpenPage = adviceLoginBeforeOpenPage;
    }
}
