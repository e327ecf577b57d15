/*
 * Holds one forecast day as three strings, which CityWeatherAdapter shows as they are: icon is
 * loaded as an image URL, and date and temperature go straight into text views. Nothing here
 * parses them.
 */
package com.velnofen.stls.mvvm.city_change.model;

/**
 * One day of the forecast list.
 */
public class WeatherModel {

    private String date;
    private String icon;
    private String temperature;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
}
