/*
 * Holds the city-group list of the area reply; getData returns the held list itself, not a copy.
 */
package com.velnofen.stls.mvvm.modify.area.model;

import com.velnofen.stls.http.model.BaseResModel;

import java.util.List;

/**
 * ALL_CITY reply: the city groups.
 */
public class AreaResModel extends BaseResModel {

    private List<AreaGroupModel> data;

    public List<AreaGroupModel> getData() {
        return data;
    }
}
