/*
 * Callback that takes a city name; CityPopupWindow calls it when its switch button is tapped.
 */
package com.velnofen.stls.mvvm.nav_home.biz;

public interface IChangeCityBiz {
    void changeCity(String cityName);
}
