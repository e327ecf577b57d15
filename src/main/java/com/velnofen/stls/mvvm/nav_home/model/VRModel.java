/*
 * Holds the VR video entries. The getter swaps a null list for a new empty one, so it never
 * returns null and callers can add to the result directly.
 */
package com.velnofen.stls.mvvm.nav_home.model;

import com.velnofen.stls.base.BaseModel;
import com.velnofen.stls.mvvm.nav_home.res_model.VideoListResModel;

import java.util.ArrayList;

public class VRModel extends BaseModel {

    private ArrayList<VideoListResModel.DataBeanX.DataBean> arrayList;

    public ArrayList<VideoListResModel.DataBeanX.DataBean> getArrayList() {
        // Also covers setArrayList(null): the next get creates an empty list.
        if(arrayList==null){
            arrayList=new ArrayList<>();
        }
        return arrayList;
    }

    public void setArrayList(ArrayList<VideoListResModel.DataBeanX.DataBean> arrayList) {
        this.arrayList = arrayList;
    }
}
