/*
 * Keeps one district record as JSON under a single preferences key. getCityModel parses it on
 * every call and returns a new object. Each single-field setter reads the stored record, replaces
 * one field and writes all four back through setCityModel.
 */
package com.velnofen.stls.utils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

/**
 * The district the home tab shows (picked or located), saved in SPUtils so it survives a restart.
 * Before any is stored it is areaId 0 with empty name and code.
 */
public class CityModelHelper {

    private static final String KEY = "cityModel";
    private static final CityModelHelper INSTANCE = new CityModelHelper();

    public static CityModelHelper getInstance() {
        return INSTANCE;
    }

    public CityModel getCityModel() {
        CityModel model = new Gson().fromJson(SPUtils.getInstance().getString(KEY), CityModel.class);
        // When nothing parses, a fresh CityModel is returned, so callers never get null.
        return model == null ? new CityModel() : model;
    }

    public void setCityModel(int areaId, String name, String code, String image) {
        CityModel model = new CityModel();
        model.areaId = areaId;
        model.name = name;
        model.code = code;
        model.image = image;
        // Replaces the whole record. Gson leaves null fields out of the JSON, so a null name or
        // code reads back next time as the empty default.
        SPUtils.getInstance().put(KEY, new Gson().toJson(model));
    }

    public void setAreaId(int areaId) {
        CityModel model = getCityModel();
        setCityModel(areaId, model.name, model.code, model.image);
    }

    public void setName(String name) {
        CityModel model = getCityModel();
        setCityModel(model.areaId, name, model.code, model.image);
    }

    public void setCode(String code) {
        CityModel model = getCityModel();
        setCityModel(model.areaId, model.name, code, model.image);
    }

    public void setImage(String image) {
        CityModel model = getCityModel();
        setCityModel(model.areaId, model.name, model.code, image);
    }

    public static class CityModel {

        private int areaId;
        private String name = "";
        private String code = "";
        /**
         * image has no getter; it is kept only so the setters can carry it over.
         */
        private String image = "";

        public int getAreaId() {
            return areaId;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
