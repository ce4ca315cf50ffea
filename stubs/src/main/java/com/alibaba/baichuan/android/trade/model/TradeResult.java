// Stand-in for the Baichuan trade SDK: what a shopping page reports on success (nothing the app reads).
package com.alibaba.baichuan.android.trade.model;

/**
 * Has no fields, unlike the real result, which carries the payment outcome.
 */
public class TradeResult {
}
