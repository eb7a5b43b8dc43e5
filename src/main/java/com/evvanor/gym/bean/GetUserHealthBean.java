/*
 * Holds the health-file answer: a status code and a list of entries, each a file text with its
 * time text.
 */
package com.evvanor.gym.bean;

import java.util.List;

/**
 * Answer of api/getUserHealth: the user's health file pictures at one store.
 */
public class GetUserHealthBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * file and time are raw text; no parsing happens here.
         */
        private String file;
        private String time;

        public String getFile() {
            return file;
        }

        public String getTime() {
            return time;
        }
    }
}
