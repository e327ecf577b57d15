/*
 * Holds the parsed tour-detail reply: the outer object wraps one DataBean with the tour's text,
 * author, tag, counters, the viewer's flags and the list of attached files. Most fields have no
 * setter, so they keep the values the reply gave.
 */
package com.velnofen.stls.mvvm.tour_picture.model;

import java.util.List;

/**
 * The TRAVEL_DETAIL reply: one tour with its counts, the viewer's praise/collect flags and its files.
 */
public class TourDetailResModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int travelsId;
        private int type;
        private String title;
        private String content;
        private String cover;
        private String releaseDate;
        private String nickname;
        private String headPortrait;
        /**
         * The tag arrives as two unlinked fields: tags as text and tagIds as one int.
         */
        private String tags;
        private int tagIds;
        private int praiseCount;
        private int collectCount;
        private int criticismCount;
        /**
         * Both flags are ints, not booleans, and have no setters, so they can't be changed after
         * parsing.
         */
        private int isPraise;
        private int isCollect;
        private List<AttachmentListBean> attachmentList;

        public int getTravelsId() {
            return travelsId;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getTags() {
            return tags;
        }

        public int getTagIds() {
            return tagIds;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        /**
         * The three counters are the only fields with setters, so a shown count can be changed in
         * place without parsing a new reply.
         */
        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(int collectCount) {
            this.collectCount = collectCount;
        }

        public int getCriticismCount() {
            return criticismCount;
        }

        public void setCriticismCount(int criticismCount) {
            this.criticismCount = criticismCount;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public int getIsCollect() {
            return isCollect;
        }

        /**
         * Stays null when the reply has no attachment list, so check it before looping.
         */
        public List<AttachmentListBean> getAttachmentList() {
            return attachmentList;
        }

        /**
         * One file of the tour; cover is the id of a video's cover image.
         */
        public static class AttachmentListBean {

            private int attachmentId;
            private String url;
            /**
             * An int id, unlike the url beside it.
             */
            private int cover;

            public int getAttachmentId() {
                return attachmentId;
            }

            public String getUrl() {
                return url;
            }

            public int getCover() {
                return cover;
            }
        }
    }
}
