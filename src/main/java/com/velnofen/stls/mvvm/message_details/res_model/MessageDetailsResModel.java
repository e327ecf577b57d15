/*
 * Maps the message-detail reply for one notice, reached through getData(), which stays null until
 * parsing fills it.
 */
package com.velnofen.stls.mvvm.message_details.res_model;

/**
 * The API_MESSAGE_DETAILS reply: one notice with its HTML content.
 */
public class MessageDetailsResModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String publishTime;
        /**
         * Raw HTML, so a view has to render it rather than show it as plain text.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getContent() {
            return content;
        }
    }
}
