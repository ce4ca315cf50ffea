/*
 * Immutable message carrying an int code and an optional payload; both are fixed by the
 * constructor and only read back.
 */
package com.xy.jdd.eventbus;

/**
 * EventBus消息: code is one of EventBusUtils.EventHttpCode, data the payload (may be null).
 */
public class Event<T> {

    private int code;
    private T data;

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
