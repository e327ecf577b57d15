/*
 * Carries one comment row as read-only server fields plus two mutable flags that the list screen
 * toggles, so one object serves both display and selection.
 */
package com.velnofen.stls.mvvm.my_comments.model;

import com.velnofen.stls.annotation.DefaultValue;
import com.velnofen.stls.base.BaseModel;

/**
 * One of the user's comments in the MY_COMMENT reply, with what it was written on.
 */
public class MyCommentsModel extends BaseModel {

    private int criticismId;
    private String name;
    private String avatar;
    /**
     * Kept as the reply's string; no date parsing happens here.
     */
    private String time;
    private String content;
    private int zanNum;
    private String title;
    private String imgPath;
    private String type;
    /**
     * A float, so a fractional value such as 4.5 is kept rather than cut to 4.
     */
    private float grade;
    private int bizType;
    private int bizId;
    private int baseBizType;

    /**
     * Selection and edit-mode flags set by the list screen.
     */
    @DefaultValue
    private boolean checked;
    /**
     * Both flags start false, and within this class only setChecked and setWriting change them.
     */
    @DefaultValue
    private boolean writing;

    public int getCriticismId() {
        return criticismId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public int getZanNum() {
        return zanNum;
    }

    public String getTitle() {
        return title;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getType() {
        return type;
    }

    public float getGrade() {
        return grade;
    }

    public int getBizType() {
        return bizType;
    }

    public int getBizId() {
        return bizId;
    }

    public int getBaseBizType() {
        return baseBizType;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes the object in place, so every list holding this same instance sees the new value.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isWriting() {
        return writing;
    }

    public void setWriting(boolean writing) {
        this.writing = writing;
    }
}
