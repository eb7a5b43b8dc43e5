/*
 * Holds the message-list answer: a status code and a list of messages, each with an id, title,
 * plain content, an html text, a creation time and a status.
 */
package com.evvanor.gym.bean;

import java.util.List;

/**
 * Answer of api/getMessageList: the user's messages at one store.
 */
public class GetMessageListBean {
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
        private String title;
        private String content;
        /**
         * content and html are separate fields, so a message can carry a plain text, a markup
         * text, or both.
         */
        private String html;
        private String create_time;
        /**
         * status is a bare int with no named constants here.
         */
        private int status;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getHtml() {
            return html;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getStatus() {
            return status;
        }
    }
}
