// Stand-in for the Baichuan trade SDK: the affiliate ids of a page (kept, not acted on).
package com.alibaba.baichuan.android.trade.model;

public class AlibcTaokeParams {
    private final String pid;
    private final String unionId;
    private final String subPid;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }
}
