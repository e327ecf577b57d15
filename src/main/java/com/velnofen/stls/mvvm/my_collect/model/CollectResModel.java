package com.velnofen.stls.mvvm.my_collect.model;

import java.util.List;

/**
 * The MY_COLLECT reply: data.data is one page of the user's collects.
 */
public class CollectResModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CollectModel> data;

        public List<CollectModel> getData() {
            return data;
        }
    }
}
