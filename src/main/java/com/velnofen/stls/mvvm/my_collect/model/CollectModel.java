/*
 * Holds one collected entry as Gson parses it, with @SerializedName mapping the JSON keys
 * baseTitle, baseCover and score onto title, imgPath and grade. Besides the server data it carries
 * two screen flags, isChecked for selection and isWriting for edit mode. The fragment and the
 * adapter set these flags on the same objects the list shows.
 */
package com.velnofen.stls.mvvm.my_collect.model;

import com.velnofen.stls.annotation.DefaultValue;
import com.velnofen.stls.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class CollectModel extends BaseModel {
    private int collectId;

    @DefaultValue
    @SerializedName("baseTitle")
    private String title;
    @DefaultValue
    @SerializedName("baseCover")
    private String imgPath;
    /**
     * A float so it can hold the RatingBar's value, which the adapter writes back here when the
     * user rates.
     */
    @DefaultValue
    @SerializedName("score")
    private float grade;

    /**
     * Set by the fragment's select-all and read by the adapter to draw the checkbox.
     */
    @DefaultValue
    private boolean isChecked;

    /**
     * The fragment sets it on every item when it enters or leaves edit mode.
     */
    @DefaultValue
    private boolean isWriting;


    private int baseBizType;

    private String baseBizTypeText;

    private int bizType;

    private int bizId;

    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public float getGrade() {
        return grade;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }


    public boolean isWriting() {
        return isWriting;
    }

    public void setWriting(boolean writing) {
        isWriting = writing;
    }

    public int getBaseBizType() {
        return baseBizType;
    }

    public void setBaseBizType(int baseBizType) {
        this.baseBizType = baseBizType;
    }

    public String getBaseBizTypeText() {
        return baseBizTypeText;
    }

    public void setBaseBizTypeText(String baseBizTypeText) {
        this.baseBizTypeText = baseBizTypeText;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }
}
