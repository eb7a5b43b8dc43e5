/*
 * Holds the store-list answer: a status code and a list of stores, each only an id and a name.
 */
package com.evvanor.gym.bean;

import java.util.List;

/**
 * Answer of api/getStoreList: every store.
 */
public class GetStoreListBean {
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
         * The id is an int and defaults to 0 when unset.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
