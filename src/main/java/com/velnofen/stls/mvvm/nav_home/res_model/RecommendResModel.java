/*
 * Maps the recommend-list reply two levels deep, as getData().getData(), into place rows; both
 * levels stay null until parsing fills them.
 */
package com.velnofen.stls.mvvm.nav_home.res_model;

import java.util.List;

/**
 * The API_RECOMMEND_LIST reply: data.data is one page of recommended places.
 */
public class RecommendResModel {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        /**
         * Returns the held list itself, not a copy.
         */
        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * A String here, while MyCommentsModel and PraiseResModel hold bizId as an int.
             */
            private String bizId;
            private String cover;
            private String title;
            private String introduce;
            private String address;
            /**
             * collect and browse are plain ints, so they read 0, never null, when never set.
             */
            private int collect;
            private int browse;

            public String getBizId() {
                return bizId;
            }

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getAddress() {
                return address;
            }

            public int getCollect() {
                return collect;
            }

            public int getBrowse() {
                return browse;
            }
        }
    }
}
