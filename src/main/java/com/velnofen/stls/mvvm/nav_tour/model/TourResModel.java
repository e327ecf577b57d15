/*
 * Maps one page of tours two levels deep, as getData().getData(), and two list replies share it.
 * Each row mixes read-only server fields with two flags that the my-tours screen flips. Both list
 * levels stay null until parsing fills them.
 */
package com.velnofen.stls.mvvm.nav_tour.model;

import com.velnofen.stls.annotation.DefaultValue;
import com.velnofen.stls.base.BaseModel;

import java.util.List;

/**
 * The USER_TRAVEL_LIST and MY_TOUR reply: data.data is one page of tours.
 */
public class TourResModel {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One tour: type 1 is a picture tour, 2 a video tour.
         */
        public static class DataBean extends BaseModel {

            private int travelsId;
            /**
             * An unset value reads 0, which is neither of the two tour types.
             */
            private int type;
            private int userId;
            private String title;
            private String cover;
            private String nickname;
            private String headPortrait;
            /**
             * An int, so a missing value reads 0 rather than null.
             */
            private int praiseCount;

            /**
             * Selection and edit-mode flags set by the my-tours screen.
             */
            @DefaultValue
            private boolean checked;
            /**
             * Both flags start false, and within this class only setChecked and setWriting change
             * them.
             */
            @DefaultValue
            private boolean writing;

            public int getTravelsId() {
                return travelsId;
            }

            public int getType() {
                return type;
            }

            public int getUserId() {
                return userId;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public int getPraiseCount() {
                return praiseCount;
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * Sets the flag on this instance in place, so every list holding it sees the change.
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
