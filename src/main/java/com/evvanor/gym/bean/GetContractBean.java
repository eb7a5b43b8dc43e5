/*
 * Holds the contract answer: a status code and a list of contract entries.
 */
package com.evvanor.gym.bean;

import java.util.List;

/**
 * Answer of api/getContract: the user's contract pictures at one store.
 */
public class GetContractBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One contract entry: the picture text and its creation time, both read-only text.
     */
    public static class DataBean {
        private String contract;
        private String create_time;

        public String getContract() {
            return contract;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
