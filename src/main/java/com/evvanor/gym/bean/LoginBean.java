/*
 * Holds the login answer as Gson fills it: a numeric code, a message and a nested object carrying
 * the session token.
 */
package com.evvanor.gym.bean;

/**
 * Answer of api/login.
 */
public class LoginBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
