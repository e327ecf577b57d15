package com.velnofen.stls.mvvm.my_comments.model;

import java.util.List;

/**
 * The MY_COMMENT reply: data.data is one page of the user's comments.
 */
public class MyCommentResModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<MyCommentsModel> data;

        public List<MyCommentsModel> getData() {
            return data;
        }
    }
}
