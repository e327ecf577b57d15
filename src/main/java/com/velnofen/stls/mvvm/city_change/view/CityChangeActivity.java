/*
 * Hosts the city picker and hands its work to CityChangeVm, which it builds in initView and which
 * reaches this screen through ICityChangeBiz. initView sets up the weather list and the district
 * grid before it requests the city list. Each view getter looks its view up by id on every call,
 * so the vm always gets the view from the current layout.
 */
package com.velnofen.stls.mvvm.city_change.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.base.MyBaseActivity;
import com.velnofen.stls.mvvm.city_change.biz.ICityChangeBiz;
import com.velnofen.stls.mvvm.city_change.vm.CityChangeVm;
import com.velnofen.stls.utils.CityModelHelper;

/**
 * The city picker: the located district, the districts to pick from and, once one is picked, its
 * weather. A pick sets RESULT_OK so the home tab reloads when the user goes back.
 */
public class CityChangeActivity extends MyBaseActivity implements ICityChangeBiz {

    private CityChangeVm vm;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_city_change;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("切换城市");
        vm = new CityChangeVm(this);
        vm.initWeatherRecyclerView();
        vm.initCityRecyclerView();
        vm.requestCityList();
        // The located district (found by requestCityList) is picked by tapping its name.
        getNowCityTv().setOnClickListener(v -> {
            // cityId stays 0 until the located district is known, so a tap before then does
            // nothing.
            if (vm.cityId != 0) {
                // The name is read from the text view, so it is whatever the view shows at the
                // moment of the tap, saved together with the id, code and image held by the vm.
                CityModelHelper.getInstance().setCityModel(vm.cityId, getNowCityTv().getText().toString(), vm.cityCode, vm.cityImage);
                vm.requestWeather();
                setResult(RESULT_OK);
            }
        });
    }

    @Override
    public RecyclerView getRecyclerView() {
        return findViewById(R.id.rv_weather);
    }

    @Override
    public GridView getCityGridView() {
        return findViewById(R.id.gv_city);
    }

    @Override
    public TextView getNowCityTv() {
        return findViewById(R.id.tv_now_city);
    }

    @Override
    public TextView getAddressTv() {
        return findViewById(R.id.tv_address);
    }

    @Override
    public TextView getTempTv() {
        return findViewById(R.id.tv_temp);
    }

    @Override
    public TextView getWeatherTv() {
        return findViewById(R.id.tv_weather);
    }

    @Override
    public TextView getTimeTv() {
        return findViewById(R.id.tv_time);
    }

    @Override
    public TextView getInfoTv() {
        return findViewById(R.id.tv_info);
    }

    @Override
    public View getCityChangeView() {
        return findViewById(R.id.ll_city_change);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getToken() {
        // The token is read fresh from SPUtils on each call, so a token saved after this screen
        // opened is still picked up.
        return SPUtils.getInstance().getString("token");
    }

    @Override
    public void toActivity(Object... args) {
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void closeLoading() {
        closeDialog();
    }
}
