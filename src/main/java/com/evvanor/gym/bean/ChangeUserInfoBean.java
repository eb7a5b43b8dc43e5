/*
 * Holds the changeUserInfo answer; only its status code has a getter.
 */
package com.evvanor.gym.bean;

/**
 * Answer of api/changeUserInfo.
 */
public class ChangeUserInfoBean {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }
}
