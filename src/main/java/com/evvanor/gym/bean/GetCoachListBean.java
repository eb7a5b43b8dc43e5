/*
 * Holds the coach-list answer: a status code and a list of coaches with their pictures, courses,
 * rating, label, count and price. Every coach field has a getter and a setter, so entries can be
 * changed after they arrive. Neither the outer list nor the inner lists have initializers, so each
 * is null until set.
 */
package com.evvanor.gym.bean;

import java.util.List;

/**
 * Answer of api/getCoachList: the coaches of one store.
 */
public class GetCoachListBean {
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
        private int id;
        private String name;
        private String portrait;
        /**
         * pic and course are plain text lists that may be null or empty; a caller showing the
         * first picture must check both cases.
         */
        private List<String> pic;
        private List<String> course;
        /**
         * star is a double here but a float in GetHomeBean's recommended coaches, so code that
         * handles both must convert, for example 4.5f widened to 4.5.
         */
        private double star;
        private String label;
        private int count;
        /**
         * price is kept as text, not a number, so any sum or comparison needs parsing first;
         * setPrice stores whatever string it gets.
         */
        private String price;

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

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public List<String> getPic() {
            return pic;
        }

        public void setPic(List<String> pic) {
            this.pic = pic;
        }

        public List<String> getCourse() {
            return course;
        }

        public void setCourse(List<String> course) {
            this.course = course;
        }

        public double getStar() {
            return star;
        }

        public void setStar(double star) {
            this.star = star;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
