/*
 * Drives the city picker. It builds the list with an adapter that shares dataList, fetches cities
 * matching the screen's keyword, and after a confirmed tap saves the chosen city to the server.
 * Each request goes through StringCallback with the screen, and only the success path is handled
 * here. After a save the city name is stored locally and the screen closes.
 */
package com.velnofen.stls.mvvm.modify.area.vm;

import android.content.DialogInterface;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.plib.utils.AlertUtils;
import com.velnofen.plib.utils.ToastUtils;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.modify.area.adapter.AreaListAdapter;
import com.velnofen.stls.mvvm.modify.area.biz.IAreaBiz;
import com.velnofen.stls.mvvm.modify.area.model.AreaGroupModel;
import com.velnofen.stls.mvvm.modify.area.model.AreaResModel;
import com.velnofen.stls.operator.OperatorHelper;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;

public class AreaVM {

    private IAreaBiz iAreaBiz;

    private AreaListAdapter adapter;
    /**
     * The same list object the adapter displays. It is assigned only in initRecyclerView and is
     * refilled in place afterwards, so the adapter keeps seeing its contents.
     */
    private ArrayList<AreaGroupModel> dataList;

    public AreaVM(IAreaBiz iAreaBiz) {
        this.iAreaBiz = iAreaBiz;
    }

    public void initRecyclerView() {
        dataList = new ArrayList<>();

        iAreaBiz.getRecyclerView().setLayoutManager(new LinearLayoutManager(iAreaBiz.getActivity()));
        adapter = new AreaListAdapter(iAreaBiz.getActivity(), dataList);
        adapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, final int groupPosition, final int childPosition) {
                // A tap only opens a confirm dialog. The city code and name are read from dataList
                // by group and child position when the dialog's listener fires.
                AlertUtils.showAlert(iAreaBiz.getActivity(), "选择城市", "是否确认选择该城市？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                updateCity(dataList.get(groupPosition).getCitys().get(childPosition).getCityCode(), dataList.get(groupPosition).getCitys().get(childPosition).getCityName());
                            }
                        });
            }
        });
        iAreaBiz.getRecyclerView().setAdapter(adapter);
    }

    public void requestCityList() {
        RetrofitClient.getInstance().post(Constant.ALL_CITY)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("queryContent", iAreaBiz.getKeyWord())
                        .get())
                .execute(new StringCallback(iAreaBiz) {
                    @Override
                    public void onStringRes(String res) {
                        AreaResModel model = new Gson().fromJson(res, AreaResModel.class);
                        // Clear plus addAll keeps the list object shared with the adapter;
                        // assigning a new list here would leave the adapter showing the old
                        // contents.
                        dataList.clear();
                        dataList.addAll(model.getData());
                        adapter.notifyDataChanged();
                    }
                });
    }

    /**
     * cityName is final so the callback can use it after the response arrives; cityCode is only
     * needed to build the request.
     */
    public void updateCity(String cityCode, final String cityName) {
        RetrofitClient.getInstance().post(Constant.API_MODIFY_INFO)
                .headers(HeaderHelper.getInstance().get())
                .upJson(ParamHelper.getInstance()
                        .add("cityCode", cityCode)
                        .add("token", OperatorHelper.getInstance().getToken())
                        .get())
                .execute(new StringCallback(iAreaBiz) {
                    @Override
                    public void onStringRes(String res) {
                        // The local copy changes only after the server reports success, and then
                        // the screen finishes.
                        OperatorHelper.getInstance().setBirthCity(cityName);
                        ToastUtils.showShort(iAreaBiz.getActivity(), "修改成功");
                        iAreaBiz.getActivity().finish();
                    }
                });
    }

}
