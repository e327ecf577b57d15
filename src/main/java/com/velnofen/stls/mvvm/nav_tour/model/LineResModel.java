package com.velnofen.stls.mvvm.nav_tour.model;

import java.util.List;

/**
 * The GROUP reply: data.data is the list of routes of one group type.
 */
public class LineResModel {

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
         * One route: its id, title, cover and how often it was read.
         */
        public static class DataBean {

            private int groupId;
            private String title;
            private String cover;
            private int readNumber;

            public int getGroupId() {
                return groupId;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public int getReadNumber() {
                return readNumber;
            }
        }
    }
}
