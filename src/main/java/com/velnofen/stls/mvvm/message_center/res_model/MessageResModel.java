/*
 * Maps the message-list reply, where messages sit two levels down as getData().getData(). Each
 * message carries server fields, readable only through getters, plus two screen flags that the
 * list can flip through setters. Either list level stays null until parsing fills it.
 */
package com.velnofen.stls.mvvm.message_center.res_model;

import com.velnofen.stls.annotation.DefaultValue;
import com.velnofen.stls.base.BaseModel;

import java.util.List;

/**
 * The API_MESSAGE_LIST reply: data.data is the list of messages of one type.
 */
public class MessageResModel {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        /**
         * Returns the held list itself, not a copy, so changes the caller makes show up here.
         */
        public List<DataBean> getData() {
            return data;
        }

        /**
         * One message; status 1 means read, travelsId names the tour a user message is about.
         */
        public static class DataBean extends BaseModel {

            private int noticeId;
            private int noticeReadId;
            private int travelsId;
            private int status;
            private String title;
            private String content;
            /**
             * Kept as the reply's string; no date parsing happens here.
             */
            private String createTime;

            /**
             * Selection and edit-mode flags set by the message screen.
             */
            @DefaultValue
            private boolean checked;
            /**
             * Both flags start false, and within this class only setChecked and setEdit change
             * them.
             */
            @DefaultValue
            private boolean edit;

            public int getNoticeId() {
                return noticeId;
            }

            public int getNoticeReadId() {
                return noticeReadId;
            }

            public int getTravelsId() {
                return travelsId;
            }

            public int getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public boolean isEdit() {
                return edit;
            }

            public void setEdit(boolean edit) {
                this.edit = edit;
            }
        }
    }
}
