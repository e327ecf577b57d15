package com.velnofen.stls.mvvm.modify.area.model;

import java.util.ArrayList;

/**
 * One group of the ALL_CITY reply: its name and its cities.
 */
public class AreaGroupModel {

    private String name;
    private ArrayList<AreaModel> citys;

    public String getName() {
        return name;
    }

    public ArrayList<AreaModel> getCitys() {
        return citys;
    }
}
