package com.evvanor.gym.bean;

import java.util.List;

/**
 * Answer of api/getAppointmentTimeList: the free slots of one day, each a [start, end]
 * pair of "HH:mm" texts.
 */
public class GetAppointmentTimeListBean {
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
        private List<List<String>> time;

        public List<List<String>> getTime() {
            return time;
        }
    }
}
