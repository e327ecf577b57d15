/*
 * Maps the video-list reply two levels deep, as getData().getData(), into video rows; both levels
 * stay null until parsing fills them.
 */
package com.velnofen.stls.mvvm.nav_home.res_model;

import java.util.List;

/**
 * The API_VIDEO_LIST reply: data.data is one page of videos of one videoType.
 */
public class VideoListResModel {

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

            private String videoId;
            private String name;
            private String cover;
            private String remark;
            /**
             * Null, not empty, when never set, so a loop over it needs a null check first.
             */
            private List<String> tagNames;
            /**
             * Kept as the received string; nothing here checks or parses it.
             */
            private String interlinkage;

            public String getVideoId() {
                return videoId;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public String getRemark() {
                return remark;
            }

            public List<String> getTagNames() {
                return tagNames;
            }

            public String getInterlinkage() {
                return interlinkage;
            }
        }
    }
}
