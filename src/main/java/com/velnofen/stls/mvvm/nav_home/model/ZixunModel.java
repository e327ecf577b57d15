package com.velnofen.stls.mvvm.nav_home.model;

import com.velnofen.stls.base.BaseModel;

import java.util.List;

/**
 * The ZIXUN_LIST reply: data.data is one page of news items.
 */
public class ZixunModel {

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
         * One news item; contentId is appended to the detail page's URL.
         */
        public static class DataBean extends BaseModel {

            private String contentId;
            private String title;
            private String cover;
            private String releaseTime;

            public String getContentId() {
                return contentId;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getReleaseTime() {
                return releaseTime;
            }
        }
    }
}
