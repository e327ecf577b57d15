package com.velnofen.stls.mvvm.nav_home.model;

/**
 * The API_UNREAD_MESSAGE reply: unread user messages (promoteNotice) and system notices (sysNotice).
 */
public class MessageNumResModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int promoteNotice;
        private int sysNotice;

        public int getPromoteNotice() {
            return promoteNotice;
        }

        public int getSysNotice() {
            return sysNotice;
        }
    }
}
