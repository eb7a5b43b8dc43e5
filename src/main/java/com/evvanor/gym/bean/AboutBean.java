/*
 * Holds the about answer: a status code plus a nested data object whose one content text is what
 * the app reads.
 */
package com.evvanor.gym.bean;

/**
 * Answer of api/about.
 */
public class AboutBean {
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
        private String content;

        public String getContent() {
            return content;
        }
    }
}
