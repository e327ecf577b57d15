/*
 * Backs a city-switch screen. It fills a grid of selectable areas from a city-list request and
 * shows the current weather and a multi-day forecast for the stored city. It also handles the user
 * confirming a new area. The view is reached only through the ICityChangeBiz passed in.
 * initCityRecyclerView and initWeatherRecyclerView must run before requestCityList and
 * requestWeather, because the response handlers add to the lists and notify the adapters that
 * those init methods create. Choosing an area writes it to CityModelHelper, which requestWeather
 * then reads to build its URL.
 */
package com.velnofen.stls.mvvm.city_change.vm;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.velnofen.plib.http.retrofit.ResCallback;
import com.velnofen.plib.http.retrofit.RetrofitClient;
import com.velnofen.plib.utils.AlertUtils;
import com.velnofen.plib.utils.ToastUtils;
import com.velnofen.stls.R;
import com.velnofen.stls.http.callback.StringCallback;
import com.velnofen.stls.http.param.HeaderHelper;
import com.velnofen.stls.http.param.ParamHelper;
import com.velnofen.stls.main.Constant;
import com.velnofen.stls.mvvm.city_change.adapter.CityChangeAdapter;
import com.velnofen.stls.mvvm.city_change.adapter.CityWeatherAdapter;
import com.velnofen.stls.mvvm.city_change.biz.ICityChangeBiz;
import com.velnofen.stls.mvvm.city_change.model.CityResModel;
import com.velnofen.stls.mvvm.city_change.model.WeatherModel;
import com.velnofen.stls.mvvm.nav_home.res_model.WeatherResModel;
import com.velnofen.stls.operator.OperatorHelper;
import com.velnofen.stls.utils.CityModelHelper;
import com.velnofen.stls.utils.RecyclerViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.ResponseBody;

public class CityChangeVm {
    ICityChangeBiz iCityChangeBiz;
    /**
     * These are set from the first listed city whose name appears in the operator's city name.
     * They stay 0 and empty when no city matches, or before requestCityList has answered.
     */
    public int cityId = 0;
    public String cityCode = "";
    public String cityImage = "";
    /**
     * Backing list of the city grid adapter. requestCityList appends to it and the click handler
     * reads it by position, so it must stay the same list object handed to the adapter.
     */
    ArrayList<CityResModel.DataBean> cityModelList;
    private CityChangeAdapter cityAdapter;
    private CityWeatherAdapter weatherAdapter;
    /**
     * Owned by weatherAdapter as its data. requestWeather clears and refills this same list in
     * place, so replacing it with a new list would leave the adapter showing stale rows.
     */
    private ArrayList<WeatherModel> weatherModels;

    public CityChangeVm(ICityChangeBiz iCityChangeBiz) {
        this.iCityChangeBiz = iCityChangeBiz;
    }

    /**
     * Must run before requestWeather. Its response handler clears weatherModels and notifies
     * weatherAdapter, and a null field there ends in the catch block's error toast.
     */
    public void initWeatherRecyclerView() {
        weatherModels = new ArrayList<>();
        weatherAdapter = new CityWeatherAdapter(R.layout.adapter_weather_item, weatherModels);
        RecyclerViewUtils.initGeneralRecyclerView(iCityChangeBiz.getRecyclerView(), weatherAdapter, 2);
    }

    public void initCityRecyclerView() {
        //init 城市列表
        cityModelList = new ArrayList<>();
        cityAdapter = new CityChangeAdapter(iCityChangeBiz.getActivity(), cityModelList, R.layout.adapter_city_item);
        iCityChangeBiz.getCityGridView().setAdapter(cityAdapter);
        iCityChangeBiz.getCityGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is applied only after the user confirms in the dialog. The lookup
                // by position happens at confirm time, against the list as it is then.
                AlertUtils.showAlert(iCityChangeBiz.getActivity()
                        , "系统提示"
                        , "是否选择当前区县？"
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CityResModel.DataBean bean = cityModelList.get(position);
                                // Stores the chosen area as the current city before calling
                                // requestWeather, because requestWeather builds its URL from
                                // CityModelHelper's city code.
                                CityModelHelper.getInstance().setCityModel(bean.getAreaId(), bean.getName(), bean.getCityCode(), bean.getCover());
                                requestWeather();
                                // Sets RESULT_OK on the hosting activity without finishing it, so
                                // the user stays on this screen.
                                iCityChangeBiz.getActivity().setResult(Activity.RESULT_OK);
                            }
                        }
                );

            }
        });
    }

    public void setLocation(String name, String cover) {
        iCityChangeBiz.getNowCityTv().setText(name);
    }

    public void requestWeather() {

        // The endpoint is Constant.API_WEATHER with the stored city's code appended directly, so
        // the current city must already be set in CityModelHelper.
        RetrofitClient.getInstance().get(Constant.API_WEATHER + CityModelHelper.getInstance().getCityModel().getCode())
                .execute(new ResCallback<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody body) {
                        try {
                            // Any failure from here on lands in the catch block below and is shown
                            // as a toast with the exception message. This covers an unreadable
                            // body, malformed JSON, or a missing nested field that yields a null.
                            String res = body.string();
                            WeatherResModel model = new Gson().fromJson(res, WeatherResModel.class);
                            // A response carrying the failure message "查询失败" stops processing
                            // before any view is changed, so the previous weather stays on screen.
                            if (model.getMessage().equals("查询失败")) {
                                ToastUtils.showShort(iCityChangeBiz.getActivity(), "天气查询失败");
                                return;
                            }
                            iCityChangeBiz.getAddressTv().setText(model.getWeatherJson().getName());
                            // The degree sign is stripped so only the number shows; for example, a
                            // day temperature of "25℃" displays as "25".
                            iCityChangeBiz.getTempTv().setText(model.getWeatherJson().getToday().getTemp_day().replace("℃", ""));
                            iCityChangeBiz.getWeatherTv().setText(model.getWeatherJson().getToday().getWeather_day());
                            iCityChangeBiz.getTimeTv().setText("更新时间：" + model.getWeatherJson().getToday().getUpdate_time());
                            iCityChangeBiz.getInfoTv().setText("现在" + model.getWeatherJson().getToday().getWeather_day()
                                    + "。当前温度" + model.getWeatherJson().getToday().getCur_temp()
                                    + "。空气质量：" + model.getWeatherJson().getAir_quality().getStatus()
                            );

                            // The forecast list is rebuilt from scratch on every response. When
                            // the forecast array is missing, the list stays empty and the adapter
                            // is still notified, so old rows disappear.
                            weatherModels.clear();
                            if (model.getWeatherJson().getSeven_tianqi() != null) {
                                for (int i = 0; i < model.getWeatherJson().getSeven_tianqi().size(); i++) {
                                    WeatherModel weatherModel = new WeatherModel();
                                    weatherModel.setDate(model.getWeatherJson().getSeven_tianqi().get(i).getName());
                                    weatherModel.setIcon(model.getWeatherJson().getSeven_tianqi().get(i).getIconsitetianqi());
                                    weatherModel.setTemperature(model.getWeatherJson().getSeven_tianqi().get(i).getWendu());
                                    weatherModels.add(weatherModel);
                                }
                                // The city change view is hidden only when a forecast array came
                                // back; otherwise its visibility is left as it was.
                                iCityChangeBiz.getCityChangeView().setVisibility(View.GONE);
                            }
                            weatherAdapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            ToastUtils.showShort(iCityChangeBiz.getActivity(), "数据异常，Error：" + e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures only show a toast, and the views keep their previous
                        // content.
                        ToastUtils.showShort(iCityChangeBiz.getActivity(), "天气加载失败");
                    }
                });
    }

    private String pageDate(String date) {
        int month = Integer.parseInt(date.substring(0, 2));
        int day = Integer.parseInt(date.substring(2, 4));
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        String weekday;
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                weekday = "星期天";
                break;
            case Calendar.MONDAY:
                weekday = "星期一";
                break;
            case Calendar.TUESDAY:
                weekday = "星期二";
                break;
            case Calendar.WEDNESDAY:
                weekday = "星期三";
                break;
            case Calendar.THURSDAY:
                weekday = "星期四";
                break;
            case Calendar.FRIDAY:
                weekday = "星期五";
                break;
            case Calendar.SATURDAY:
                weekday = "星期六";
                break;
            default:
                weekday = "星期-";
        }

        return month + "月" + day + "日 " + weekday;
    }

    /**
     * Needs initCityRecyclerView first, since the response is appended to cityModelList and
     * cityAdapter is notified.
     */
    public void requestCityList() {
        RetrofitClient.getInstance().get(Constant.API_CITY)
                .headers(HeaderHelper.getInstance().get())
                .params(ParamHelper
                        .getInstance()
                        .add("adCode", "qy-ls")
                        .get())
                .execute(new StringCallback(iCityChangeBiz) {
                    @Override
                    public void onStringRes(String res) {
                        CityResModel model = new Gson().fromJson(res, CityResModel.class);
                        // Appends rather than replaces, so calling requestCityList again adds a
                        // second copy of every city.
                        cityModelList.addAll(model.getData());
                        cityAdapter.notifyDataSetChanged();

                        // Matches by substring: a city is picked when the operator's city name
                        // contains its name, so an operator city "AB" matches a listed name "A".
                        // The first match in list order wins because of the break. With no match,
                        // the current-city label and fields are left unchanged.
                        for (CityResModel.DataBean bean : cityModelList) {
                            if (OperatorHelper.getInstance().getCityName().contains(bean.getName())) {
                                setLocation(bean.getName(), bean.getCover());
                                cityId = bean.getAreaId();
                                cityCode = bean.getCityCode();
                                cityImage = bean.getCover();
                                break;
                            }
                        }
                    }
                });
    }
}
