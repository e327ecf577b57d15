/*
 * Maps the route-list reply two levels deep, as getData().getData(), into route rows; both levels
 * stay null until parsing fills them.
 */
package com.velnofen.stls.mvvm.nav_home.model;

import java.util.List;

/**
 * The LUXIAN_LIST reply: data.data is one page of routes.
 */
public class LuxianModel {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * A String here, while LineResModel's route rows hold groupId as an int, so comparing
             * the two needs a conversion.
             */
            private String groupId;
            private String title;
            private String synopsis;
            private String homeCover;

            public String getGroupId() {
                return groupId;
            }

            public String getTitle() {
                return title;
            }

            public String getSynopsis() {
                return synopsis;
            }

            public String getHomeCover() {
                return homeCover;
            }
        }
    }
}
