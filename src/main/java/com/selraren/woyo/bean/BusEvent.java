/*
 * Pairs an int code with a payload of any type, both fixed at construction since there are no
 * setters.
 */
package com.selraren.woyo.bean;

/**
 * EventBus message: code is one of Constants.eventCode, data its payload (may be null).
 */
public class BusEvent<T> {
    private int code;
    private T data;

    public BusEvent(int code, T data) {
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
