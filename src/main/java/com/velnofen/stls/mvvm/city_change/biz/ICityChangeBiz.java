/*
 * Lets CityChangeVm reach the city change screen's views without knowing the activity type.
 * Through IMyBaseBiz it also provides the activity, the token and the loading dialog.
 */
package com.velnofen.stls.mvvm.city_change.biz;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnofen.stls.base.IMyBaseBiz;

/**
 * City change screen contract: the views CityChangeVm fills.
 */
public interface ICityChangeBiz extends IMyBaseBiz {

    RecyclerView getRecyclerView();

    GridView getCityGridView();

    TextView getNowCityTv();

    TextView getAddressTv();

    TextView getTempTv();

    TextView getWeatherTv();

    TextView getTimeTv();

    TextView getInfoTv();

    View getCityChangeView();
}
