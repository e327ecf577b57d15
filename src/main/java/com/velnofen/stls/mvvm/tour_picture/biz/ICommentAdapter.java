package com.velnofen.stls.mvvm.tour_picture.biz;

import com.velnofen.stls.mvvm.tour_picture.model.CommentResModel;

public interface ICommentAdapter {
    /**
     * isChildComment is true when the like comes from a nested child comment.
     */
    void setZanWith(CommentResModel.DataBeanX.DataBean dataBean, Boolean isChildComment);
}
