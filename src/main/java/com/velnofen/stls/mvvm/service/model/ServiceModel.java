/*
 * Holds one service entry: a title, content text and two image resource ids, set by the
 * constructor and open to setters. Only the two strings carry @DefaultValue.
 */
package com.velnofen.stls.mvvm.service.model;

import com.velnofen.stls.annotation.DefaultValue;
import com.velnofen.stls.base.BaseModel;

public class ServiceModel extends BaseModel {

    @DefaultValue
    private String title;
    @DefaultValue
    private String content;
    private int moreImg;
    private int typeImg;

    /**
     * Arguments run typeImg then moreImg, the reverse of the field order above, so swapping them
     * gives the wrong icons.
     */
    public ServiceModel(String title, String content, int typeImg, int moreImg) {
       this.title = title;
       this.content = content;
       this.typeImg = typeImg;
       this.moreImg = moreImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTypeImg() {
        return typeImg;
    }

    public void setTypeImg(int typeImg) {
        this.typeImg = typeImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMoreImg() {
        return moreImg;
    }

    public void setMoreImg(int moreImg) {
        this.moreImg = moreImg;
    }
}
