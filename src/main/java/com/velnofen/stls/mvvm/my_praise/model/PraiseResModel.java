/*
 * Maps the praise-list reply two levels deep, as getData().getData(), into rows that mix read-only
 * server fields with two flags that the list screen flips. Both list levels stay null until
 * parsing fills them. In each row, numeric fields read 0 and text fields read null when never set.
 * The server fields have no setters, so only the flags change after parsing.
 */
package com.velnofen.stls.mvvm.my_praise.model;

import com.velnofen.stls.annotation.DefaultValue;
import com.velnofen.stls.base.BaseModel;

import java.util.List;

/**
 * The MY_PRAISE reply: data.data is one page of the user's praises.
 */
public class PraiseResModel {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        /**
         * Returns the held list itself, so adding or removing through it changes this reply.
         */
        public List<DataBean> getData() {
            return data;
        }

        /**
         * One praised item and who wrote it.
         */
        public static class DataBean extends BaseModel {

            private int praiseId;
            private String bizCreater;
            private String headPortrait;
            /**
             * Kept as the reply's string; nothing here parses it.
             */
            private String createDate;
            private String description;
            private int praise;
            private String title;
            private String cover;
            private String bizTypeName;
            /**
             * A float, so a fractional value such as 3.5 is kept whole instead of being cut to 3.
             */
            private float grade;
            private int bizType;
            private int bizId;
            private int baseBizType;

            /**
             * Selection and edit-mode flags set by the list screen.
             */
            @DefaultValue
            private boolean checked;
            /**
             * Both flags start false, and within this class only setChecked and setWriting change
             * them.
             */
            @DefaultValue
            private boolean writing;

            public int getPraiseId() {
                return praiseId;
            }

            public String getBizCreater() {
                return bizCreater;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getDescription() {
                return description;
            }

            public int getPraise() {
                return praise;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getBizTypeName() {
                return bizTypeName;
            }

            public float getGrade() {
                return grade;
            }

            public int getBizType() {
                return bizType;
            }

            public int getBizId() {
                return bizId;
            }

            public int getBaseBizType() {
                return baseBizType;
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * Sets the flag on this shared instance, so every list holding it sees the change.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public boolean isWriting() {
                return writing;
            }

            public void setWriting(boolean writing) {
                this.writing = writing;
            }
        }
    }
}
