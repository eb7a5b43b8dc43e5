/*
 * Holds the booking-list answer: a status code and a list of bookings. Each booking carries an id,
 * two names, a picture text, start and end times and three int counters. The outer class has only
 * getters, while each entry has a setter for every field, so code can edit a booking after it
 * arrives. data has no initializer, so it stays null until set and callers must check it before
 * looping.
 */
package com.evvanor.gym.bean;

import java.util.List;

/**
 * Answer of api/getAppointmentList: the user's bookings at one store.
 */
public class GetAppointmentListBean {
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
     * One booking; all fields start at Java defaults (0 or null) until filled.
     */
    public static class DataBean {
        private int id;
        private String name;
        private String course_name;
        private String portrait;
        /**
         * Start and end are kept as raw text with no parsing or ordering check, so comparing times
         * needs the caller to parse them first.
         */
        private String start_time;
        private String end_time;
        /**
         * quantity and surplus are independent ints: nothing here keeps surplus at or below
         * quantity, and setSurplus accepts any value, including a negative one.
         */
        private int quantity;
        private int surplus;
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getSurplus() {
            return surplus;
        }

        public void setSurplus(int surplus) {
            this.surplus = surplus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
