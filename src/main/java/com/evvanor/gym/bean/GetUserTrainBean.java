package com.evvanor.gym.bean;

import java.util.List;

/**
 * Answer of api/getUserTrain: the user's training of one month. Each entry is one piece of
 * equipment on one date; actually holds its records, each a list of measured values.
 */
public class GetUserTrainBean {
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
        private String date;
        private String name;
        private List<List<ActuallyBean>> actually;

        public String getDate() {
            return date;
        }

        public String getName() {
            return name;
        }

        public List<List<ActuallyBean>> getActually() {
            return actually;
        }

        public static class ActuallyBean {
            private String name;
            private String unit;
            private String value;

            public String getName() {
                return name;
            }

            public String getUnit() {
                return unit;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
