/*
 * Holds the membership answer: a status code plus one data object with the membership id, name,
 * two picture texts and the expiry text.
 */
package com.evvanor.gym.bean;

/**
 * Answer of api/getUserMember: the user's membership at one store (member_id 0: none).
 */
public class GetUserMemberBean {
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
        /**
         * As an int, member_id is 0 when the key is missing as well, so that reads the same as
         * having no membership.
         */
        private int member_id;
        private String member_name;
        private String member_pic;
        /**
         * member_pic and pic are two separate picture texts.
         */
        private String pic;
        private String expire_time;

        public int getMember_id() {
            return member_id;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getMember_pic() {
            return member_pic;
        }

        public String getPic() {
            return pic;
        }

        public String getExpire_time() {
            return expire_time;
        }
    }
}
