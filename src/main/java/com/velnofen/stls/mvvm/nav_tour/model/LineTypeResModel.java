package com.velnofen.stls.mvvm.nav_tour.model;

import java.util.List;

/**
 * The GROUP_TYPE reply: data is the list of route group types.
 */
public class LineTypeResModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int groupTypeId;

        public int getGroupTypeId() {
            return groupTypeId;
        }
    }
}
