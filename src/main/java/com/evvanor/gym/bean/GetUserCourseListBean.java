/*
 * Holds the bought-course answer: a status code and a list of courses, each with a course id,
 * coach and course names, a picture, two counters and a status.
 */
package com.evvanor.gym.bean;

import java.util.List;

/**
 * Answer of api/getUserCourseList: the private courses the user bought at one store.
 */
public class GetUserCourseListBean {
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
         * This key is user_course_id, whereas GetAppointmentListBean's entries use id.
         */
        private int user_course_id;
        private String name;
        private String course_name;
        private String portrait;
        /**
         * quantity and surplus are unrelated ints here too: nothing keeps surplus within quantity.
         */
        private int quantity;
        private int surplus;
        private int status;

        public int getUser_course_id() {
            return user_course_id;
        }

        public String getName() {
            return name;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getPortrait() {
            return portrait;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getSurplus() {
            return surplus;
        }

        public int getStatus() {
            return status;
        }
    }
}
