/*
 * Holds a response's result code and message. The code is a boxed Integer, so unboxing it without
 * a null check throws.
 */
package com.xy.jdd.models;

/**
 * ret_code is null when the response has none.
 */
public class ResultBean {

    private Integer ret_code;
    private String ret_msg;

    public Integer getRet_code() {
        return ret_code;
    }

    public void setRet_code(Integer ret_code) {
        this.ret_code = ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }
}
