/*
 * Holds one tour entry's display fields with plain getters and setters, and each field is marked
 * @DefaultValue. The only derived value is the type label, which is computed from type each time
 * it is read.
 */
package com.velnofen.stls.mvvm.nav_tour.model;

import com.velnofen.stls.annotation.DefaultValue;
import com.velnofen.stls.base.BaseModel;

public class TourModel extends BaseModel {

    @DefaultValue
    private String imgPath;

    @DefaultValue
    private String title;

    @DefaultValue
    private int type;

    @DefaultValue
    private String person;

    @DefaultValue
    private String avatar;

    @DefaultValue
    private long zanNum;

    @DefaultValue
    private String typeStr;

    @DefaultValue
    private int contentType;

    /**
     * Boolean fields named isX get the accessors isDraft and setDraft, so JavaBeans tools see the
     * properties draft, checked and writing.
     */
    @DefaultValue
    private boolean isDraft;

    @DefaultValue
    private boolean isChecked;

    @DefaultValue
    private boolean isWriting;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getZanNum() {
        return zanNum;
    }

    public void setZanNum(long zanNum) {
        this.zanNum = zanNum;
    }

    /**
     * The label comes from type alone, not from the typeStr field. Type 1 gives "#旅游", 2 gives
     * "#美食", and any other value, including the default 0, gives "#其他".
     */
    public String getTypeStr() {
        switch (getType()) {
            case 1:
                return "#旅游";
            case 2:
                return "#美食";
            default:
                return "#其他";
        }
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public boolean isDraft() {
        return isDraft;
    }

    public void setDraft(boolean draft) {
        isDraft = draft;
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
}
