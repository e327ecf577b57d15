package com.velnofen.stls.mvvm.modify.area.model;

/**
 * One city of a group in the ALL_CITY reply.
 */
public class AreaModel {

    private String cityCode;
    private String cityName;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }
}
