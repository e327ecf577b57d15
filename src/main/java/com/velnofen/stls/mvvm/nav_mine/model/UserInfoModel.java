/*
 * Holds a user's profile and counters, with a setter for every field. Four getters do not return
 * their stored fields: the three count strings are computed from the numeric counts, and the sex
 * label from the sex code.
 */
package com.velnofen.stls.mvvm.nav_mine.model;

import com.velnofen.stls.annotation.DefaultValue;
import com.velnofen.stls.base.BaseModel;

public class UserInfoModel extends BaseModel {

    private String name;
    @DefaultValue
    private long uid;
    @DefaultValue
    private String avatar;
    @DefaultValue
    private String phone;
    @DefaultValue
    private long commentNum;
    @DefaultValue
    private long zanNum;
    @DefaultValue
    private long collectNum;
    @DefaultValue
    private String birthday;
    @DefaultValue
    private int sex;//1男2女

    /**
     * These texts are stored by the constructor and setters but not read by the getters below,
     * which build the text again on each call.
     */
    @DefaultValue
    private String commentNumStr;
    @DefaultValue
    private String zanNumStr;
    @DefaultValue
    private String collectNumStr;
    @DefaultValue
    private String sexStr;

    /**
     * The no-argument constructor leaves the counts and sex at 0 and the strings null.
     */
    public UserInfoModel() {

    }

    /**
     * The arguments start with uid and then name, so positional callers must follow this order
     * rather than the field order.
     */
    public UserInfoModel(long uid, String name, String avatar, String phone, long commentNum, long zanNum, long collectNum, String birthday, int sex, String commentNumStr, String zanNumStr, String collectNumStr, String sexStr) {
        this.uid = uid;
        this.name = name;
        this.avatar = avatar;
        this.phone = phone;
        this.commentNum = commentNum;
        this.zanNum = zanNum;
        this.collectNum = collectNum;
        this.birthday = birthday;
        this.sex = sex;
        this.commentNumStr = commentNumStr;
        this.zanNumStr = zanNumStr;
        this.collectNumStr = collectNumStr;
        this.sexStr = sexStr;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(long commentNum) {
        this.commentNum = commentNum;
    }

    public long getZanNum() {
        return zanNum;
    }

    public void setZanNum(long zanNum) {
        this.zanNum = zanNum;
    }

    public long getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(long collectNum) {
        this.collectNum = collectNum;
    }

    public String getCommentNumStr() {
        // Built on every call, so a commentNum of 12 reads back as "12" whatever text was set; the
        // zan and collect getters work the same way.
        return String.valueOf(getCommentNum());
    }

    public void setCommentNumStr(String commentNumStr) {
        this.commentNumStr = commentNumStr;
    }

    public String getZanNumStr() {
        return String.valueOf(getZanNum());
    }

    public void setZanNumStr(String zanNumStr) {
        this.zanNumStr = zanNumStr;
    }

    public String getCollectNumStr() {
        return String.valueOf(getCollectNum());
    }

    public void setCollectNumStr(String collectNumStr) {
        this.collectNumStr = collectNumStr;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSexStr() {
        // Only code 1 gives the first label; 2, the default 0 or any other value gives the second.
        if(getSex()==1)
            return "男";
        return "女";
    }

    public void setSexStr(String sexStr) {
        this.sexStr = sexStr;
    }
}
