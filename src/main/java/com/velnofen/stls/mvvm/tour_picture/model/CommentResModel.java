/*
 * Holds the parsed comment-list reply three levels deep: the outer object, a wrapper whose
 * getData() is the page, and one DataBean per comment. Replies use the same DataBean type in
 * child, so a reply can carry its own child list and the tree can go deeper than two levels.
 */
package com.velnofen.stls.mvvm.tour_picture.model;

import com.velnofen.stls.base.BaseModel;

import java.util.List;

/**
 * The COMMENT_LIST reply: data.data is one page of comments, each with its replies in child.
 */
public class CommentResModel {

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
         * One comment; isPraise is 1 when the user praised it.
         */
        public static class DataBean extends BaseModel {

            private int criticismId;
            private int bizId;
            private String nickname;
            private String headPortrait;
            private String content;
            private int praiseCount;
            private int isPraise;
            /**
             * Same type as its parent comment; it stays null when the reply leaves the field out,
             * so check before looping.
             */
            private List<DataBean> child;

            public int getCriticismId() {
                return criticismId;
            }

            public int getBizId() {
                return bizId;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public String getContent() {
                return content;
            }

            public int getPraiseCount() {
                return praiseCount;
            }

            /**
             * Only praiseCount and isPraise can be changed after parsing; every other field keeps
             * the value the reply gave.
             */
            public void setPraiseCount(int praiseCount) {
                this.praiseCount = praiseCount;
            }

            public int getIsPraise() {
                return isPraise;
            }

            public void setIsPraise(int isPraise) {
                this.isPraise = isPraise;
            }

            public List<DataBean> getChild() {
                return child;
            }
        }
    }
}
