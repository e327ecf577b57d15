/*
 * Holds the signed-in user's session, profile and last known location in one object that
 * OperatorHelper stores as JSON. Each setter assigns its field and then calls OperatorHelper.save.
 * That writes only when this object is the one OperatorHelper currently holds, so changes to any
 * other Operator stay in memory.
 */
package com.velnofen.stls.operator;

/**
 * The signed-in user and the device's place. Every change is saved at once (see OperatorHelper),
 * so a login survives a restart of the app. userId, source, thirdPartiesId and identificationCard
 * are kept as text whatever type the user-info reply gives them.
 */
public class Operator {

    private boolean login;
    private String token;
    private String phoneNumber;
    /**
     * Starts as empty text, and Gson builds the object through the default constructor. A stored
     * record without cityName therefore reads back as empty instead of null.
     */
    private String cityName = "";
    private String cityCode;
    private double lat;
    private double lon;
    private String avatar;
    private String nickname;
    private int sex;
    private String birthday;
    private String birthCity;
    private String userId;
    private String source;
    private String thirdPartiesId;
    private String identificationCard;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
        // The whole object is written again by every setter, so setting lat and then lon writes it
        // twice.
        OperatorHelper.save(this);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        OperatorHelper.save(this);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        OperatorHelper.save(this);
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
        OperatorHelper.save(this);
    }

    /**
     * cityCode has a setter but no getter here; it is kept only in the stored JSON.
     */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
        OperatorHelper.save(this);
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
        OperatorHelper.save(this);
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
        OperatorHelper.save(this);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        OperatorHelper.save(this);
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        OperatorHelper.save(this);
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
        OperatorHelper.save(this);
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
        OperatorHelper.save(this);
    }

    public String getBirthCity() {
        return birthCity;
    }

    public void setBirthCity(String birthCity) {
        this.birthCity = birthCity;
        OperatorHelper.save(this);
    }

    public void setUserId(Object userId) {
        // Any value is stored through its toString: an Integer 7 becomes "7", a Double 7.0 becomes
        // "7.0", and null stays null.
        this.userId = userId == null ? null : userId.toString();
        OperatorHelper.save(this);
    }

    public String getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source == null ? null : source.toString();
        OperatorHelper.save(this);
    }

    public void setThirdPartiesId(Object thirdPartiesId) {
        this.thirdPartiesId = thirdPartiesId == null ? null : thirdPartiesId.toString();
        OperatorHelper.save(this);
    }

    public void setIdentificationCard(Object identificationCard) {
        this.identificationCard = identificationCard == null ? null : identificationCard.toString();
        OperatorHelper.save(this);
    }
}
