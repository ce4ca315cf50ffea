// Stand-in for the Baichuan trade SDK: how a page is opened.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    H5, Native
}
