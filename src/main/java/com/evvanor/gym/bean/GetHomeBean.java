/*
 * Holds the home answer: a status code and one data object with banners, recommended coaches,
 * store details and an equipment text list. Every nested type has only getters. None of the lists
 * has an initializer, so each may be null as well as empty.
 */
package com.evvanor.gym.bean;

import java.util.List;

/**
 * Answer of api/getHome: the home tab of one store.
 */
public class GetHomeBean {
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
        private List<BannerBean> banner;
        private List<RecommendBean> recommend;
        private StoreInfoBean store_info;
        private List<String> equipment;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public StoreInfoBean getStore_info() {
            return store_info;
        }

        public List<String> getEquipment() {
            return equipment;
        }

        /**
         * A banner is a picture text and a link text, kept as two separate strings with no check
         * that either is set.
         */
        public static class BannerBean {
            private String banner;
            private String url;

            public String getBanner() {
                return banner;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * A recommended coach carries the same kinds of fields as GetCoachListBean's entries
         * except id and price.
         */
        public static class RecommendBean {
            private String portrait;
            private List<String> pic;
            private List<String> course;
            /**
             * star is a float here against a double in GetCoachListBean, so values from the two
             * lists compare only after widening one to double.
             */
            private float star;
            private String name;
            /**
             * label is a single text here, while StoreInfoBean's label is a list of texts.
             */
            private String label;
            private int count;

            public String getPortrait() {
                return portrait;
            }

            public List<String> getPic() {
                return pic;
            }

            public List<String> getCourse() {
                return course;
            }

            public float getStar() {
                return star;
            }

            public String getName() {
                return name;
            }

            public String getLabel() {
                return label;
            }

            public int getCount() {
                return count;
            }
        }

        /**
         * Store details: a picture list, an address text and a label list.
         */
        public static class StoreInfoBean {
            private List<String> pic;
            private String address;
            private List<String> label;

            public List<String> getPic() {
                return pic;
            }

            public String getAddress() {
                return address;
            }

            public List<String> getLabel() {
                return label;
            }
        }
    }
}
