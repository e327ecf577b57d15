/*
 * Maps the version reply that SettingVM parses with Gson; both this class and DataBean are
 * Serializable, so either can travel in an Intent.
 */
package com.velnofen.stls.mvvm.setting.model;

import com.velnofen.stls.http.model.BaseResModel;

import java.io.Serializable;

/**
 * 版本信息：interiorVersion 为内部版本号（与 versionCode 比较）
 */
public class AppVersionModel extends BaseResModel implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Kept as a String. SettingVM runs it through Integer.parseInt before comparing, so "12"
         * works, but "1.2" throws NumberFormatException.
         */
        private String interiorVersion;
        private String appVersion;
        private String fileUrl;
        private String remark;

        public String getInteriorVersion() {
            return interiorVersion;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getRemark() {
            return remark;
        }
    }
}
