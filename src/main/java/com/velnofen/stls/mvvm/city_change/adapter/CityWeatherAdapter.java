/*
 * Binds each WeatherModel in the forecast list to one row. Picasso loads the icon URL into
 * iv_icon, and the date and temperature strings go into their text views unchanged.
 */
package com.velnofen.stls.mvvm.city_change.adapter;

import android.widget.ImageView;

import com.velnofen.stls.R;
import com.velnofen.stls.mvvm.city_change.model.WeatherModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kevin.photo_browse.utils.PicassoHelper;

import java.util.List;

/**
 * One forecast day: date, weather icon and temperature range.
 */
public class CityWeatherAdapter extends BaseQuickAdapter<WeatherModel, BaseViewHolder> {

    public CityWeatherAdapter(int layoutResId, List<WeatherModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeatherModel item) {
        PicassoHelper.load(item.getIcon(), (ImageView) helper.getView(R.id.iv_icon));
        // setText returns the holder, which is why the two calls can be chained.
        helper.setText(R.id.tv_date, item.getDate())
                .setText(R.id.tv_temperature, item.getTemperature());
    }
}
