/*
 * Holds the parsed tag-list reply two levels deep: getData().getData() gives the tags. Each tag is
 * only an int id and a display name, both filled at parsing since there are no setters.
 */
package com.velnofen.stls.mvvm.tour_publish.model;

import java.util.List;

/**
 * The TAG_LIST reply: data.data is the list of tags.
 */
public class TagResModel {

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

            private int tagId;
            private String name;

            public int getTagId() {
                return tagId;
            }

            public String getName() {
                return name;
            }
        }
    }
}
