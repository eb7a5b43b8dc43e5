/*
 * Holds the user-info answer: a status code and one profile with name, picture, gender, birth,
 * height, weight, region, membership name, expiry and money. Only getters exist, so the profile is
 * read-only after it is filled.
 */
package com.evvanor.gym.bean;

/**
 * Answer of api/getUserInfo: the user's profile and membership at one store.
 */
public class GetUserInfoBean {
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
        private String name;
        private String portrait;
        /**
         * gender is a bare int that defaults to 0 when unset; no named values are defined here.
         */
        private int gender;
        private String birth;
        /**
         * height and weight are text, not numbers, so any calculation needs parsing first.
         */
        private String height;
        private String weight;
        private String region;
        private String member_name;
        private String expire_time;
        /**
         * money is text as well, so the amount is shown as given rather than formatted here.
         */
        private String money;

        public String getName() {
            return name;
        }

        public String getPortrait() {
            return portrait;
        }

        public int getGender() {
            return gender;
        }

        public String getBirth() {
            return birth;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getRegion() {
            return region;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getMoney() {
            return money;
        }
    }
}
