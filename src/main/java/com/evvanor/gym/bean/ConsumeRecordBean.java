package com.evvanor.gym.bean;

import java.util.List;

/**
 * Answer of api/consumeRecord: the user's consumption of one month (type 1 top-up, 2 membership,
 * 3 course, 4 refund).
 */
public class ConsumeRecordBean {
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
        private String time;
        private int type;
        private String price;

        public String getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }
    }
}
