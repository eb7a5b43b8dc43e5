package com.evvanor.gym.bean;

/**
 * Answer of the calls that bring back only a code: register, sendMessage, changePassword,
 * logout, insertTrain, readMessage, appointment, feedBack.
 */
public class UnifiedBean {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }
}
