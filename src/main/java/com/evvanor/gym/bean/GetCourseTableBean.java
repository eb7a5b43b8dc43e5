package com.evvanor.gym.bean;

/**
 * Answer of api/getCourseTable: the course table picture of one store.
 */
public class GetCourseTableBean {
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
        private String course_table;

        public String getCourse_table() {
            return course_table;
        }
    }
}
