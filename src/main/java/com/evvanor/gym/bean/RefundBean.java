/*
 * Holds the refund answer as Gson fills it; only the code is exposed.
 */
package com.evvanor.gym.bean;

/**
 * Answer of api/refund.
 */
public class RefundBean {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }
}
