package com.velnofen.stls.mvvm.nav_guide.model;

/**
 * One guide: avatar image path and name.
 */
public class GuideModel {

    private String avatar;
    private String name;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }
}
