/*
 * Holds a weather query result as a tree of plain mutable objects: the top level keeps a date,
 * message and query name plus one nested payload, and that payload branches into today's and
 * yesterday's readings, pollutant figures, an air-quality summary and a list of forecast entries.
 * Every type only stores and returns values through paired getters and setters. Nothing is
 * computed, parsed, validated or defaulted, so whatever a caller or a mapper puts in is exactly
 * what later readers get. The objects can be filled in any order, and any branch left unset reads
 * back as null (or 0 for the int fields), so readers must check each level before walking down. No
 * type is synchronized, so sharing one instance between threads needs outside coordination.
 */
package com.velnofen.stls.mvvm.nav_home.res_model;

import java.util.List;

/**
 * Root of the tree. Fields and accessors follow JavaBean naming, so if a library binds this class
 * by field or property name, renaming a field or accessor changes which input key fills it.
 */
public class WeatherResModel {

    /**
     * Kept as raw text with no format enforced. Any comparison or sorting by date needs the caller
     * to parse it first, and it stays null until setDate is called.
     */
    private String date;
    /**
     * Free text. Nothing here ties it to success or failure, so a reader deciding whether the
     * payload is usable must also check weatherJson itself.
     */
    private String message;
    private String queryName;
    /**
     * The whole payload hangs off this one reference. When it is null, a chained lookup such as
     * getWeatherJson().getToday() throws NullPointerException, so check it first.
     */
    private WeatherJsonBean weatherJson;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getQueryName() {
        return queryName;
    }

    public void setQueryName(String queryName) {
        this.queryName = queryName;
    }

    public WeatherJsonBean getWeatherJson() {
        return weatherJson;
    }

    /**
     * Replaces the payload reference wholesale with no merging. Values set on the previous payload
     * are no longer reachable through this model.
     */
    public void setWeatherJson(WeatherJsonBean weatherJson) {
        this.weatherJson = weatherJson;
    }

    /**
     * Static nested, so it and its own nested types can be created without a WeatherResModel
     * instance. Each level can be built and filled on its own before being attached through
     * setWeatherJson.
     */
    public static class WeatherJsonBean {

        /**
         * Field and accessor names keep the underscore spelling, for example aqi_today pairs with
         * getAqi_today and setAqi_today. Keep each pair matched for any tool that derives property
         * names from accessors.
         */
        private AqiTodayBean aqi_today;
        private AirQualityBean air_quality;
        private TodayBean today;
        private YesterdayBean yesterday;
        /**
         * Plain text only. Nothing checks it against the outer date field, so the two can
         * disagree.
         */
        private String createtime;
        private String id;
        private String name;
        /**
         * As a primitive int it reads 0 both when it was never set and when 0 was stored, so a
         * caller cannot tell a missing code from an explicit zero.
         */
        private int resultcode;
        /**
         * No size, order or non-null rule is enforced for the entries. A reader indexing into it
         * must check for a null list and for its length; for example, get(6) on a five-entry list
         * throws IndexOutOfBoundsException.
         */
        private List<SevenTianqiBean> seven_tianqi;

        public AqiTodayBean getAqi_today() {
            return aqi_today;
        }

        public void setAqi_today(AqiTodayBean aqi_today) {
            this.aqi_today = aqi_today;
        }

        public YesterdayBean getYesterday() {
            return yesterday;
        }

        public void setYesterday(YesterdayBean yesterday) {
            this.yesterday = yesterday;
        }

        public TodayBean getToday() {
            return today;
        }

        public void setToday(TodayBean today) {
            this.today = today;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public AirQualityBean getAir_quality() {
            return air_quality;
        }

        public void setAir_quality(AirQualityBean air_quality) {
            this.air_quality = air_quality;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getResultcode() {
            return resultcode;
        }

        public void setResultcode(int resultcode) {
            this.resultcode = resultcode;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from the result
         * changes what every later reader of this bean sees.
         */
        public List<SevenTianqiBean> getSeven_tianqi() {
            return seven_tianqi;
        }

        /**
         * Stores the caller's list reference as is. Later changes the caller makes to that list
         * show through this bean, and passing null clears it.
         */
        public void setSeven_tianqi(List<SevenTianqiBean> seven_tianqi) {
            this.seven_tianqi = seven_tianqi;
        }

        /**
         * Shares many field names with TodayBean (sunrise, sunset, temp_day, temp_night,
         * weather_day, weather_night, wind_direction, day_Class, night_Class) but has no common
         * supertype with it. Code that displays either day must handle each type on its own or
         * copy fields across explicitly.
         */
        public static class YesterdayBean {

            private String weather_night;
            private String temp_day;
            private String temp_night;
            private String wind_level;
            private String date;
            private String sunrise;
            private String weather_day;
            private String week;
            private String nml_Lunar_Month;
            private String nml_J_X;
            /**
             * night_Class and day_Class are the only int fields in this bean. Like resultcode they
             * read 0 until set, so a 0 does not show that a value was supplied.
             */
            private int night_Class;
            private String sunset;
            private String nml_Sc;
            private String wind_direction;
            /**
             * temp sits beside temp_day and temp_night with no link between them. Setting one
             * leaves the others unchanged, so they can disagree.
             */
            private String temp;
            private int day_Class;
            private String nml_Lunar_Date;
            private String nml_Y_X;
            private String weather;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getSunrise() {
                return sunrise;
            }

            public void setSunrise(String sunrise) {
                this.sunrise = sunrise;
            }

            public String getWeather_day() {
                return weather_day;
            }

            public void setWeather_day(String weather_day) {
                this.weather_day = weather_day;
            }

            public String getTemp() {
                return temp;
            }

            public void setTemp(String temp) {
                this.temp = temp;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public String getNml_Sc() {
                return nml_Sc;
            }

            public void setNml_Sc(String nml_Sc) {
                this.nml_Sc = nml_Sc;
            }

            public String getTemp_day() {
                return temp_day;
            }

            public void setTemp_day(String temp_day) {
                this.temp_day = temp_day;
            }

            public String getNml_Lunar_Month() {
                return nml_Lunar_Month;
            }

            public void setNml_Lunar_Month(String nml_Lunar_Month) {
                this.nml_Lunar_Month = nml_Lunar_Month;
            }

            public int getNight_Class() {
                return night_Class;
            }

            public void setNight_Class(int night_Class) {
                this.night_Class = night_Class;
            }

            public String getWind_direction() {
                return wind_direction;
            }

            public void setWind_direction(String wind_direction) {
                this.wind_direction = wind_direction;
            }

            public int getDay_Class() {
                return day_Class;
            }

            public void setDay_Class(int day_Class) {
                this.day_Class = day_Class;
            }

            public String getNml_Y_X() {
                return nml_Y_X;
            }

            public void setNml_Y_X(String nml_Y_X) {
                this.nml_Y_X = nml_Y_X;
            }

            public String getWind_level() {
                return wind_level;
            }

            public void setWind_level(String wind_level) {
                this.wind_level = wind_level;
            }

            public String getTemp_night() {
                return temp_night;
            }

            public void setTemp_night(String temp_night) {
                this.temp_night = temp_night;
            }

            public String getNml_Lunar_Date() {
                return nml_Lunar_Date;
            }

            public void setNml_Lunar_Date(String nml_Lunar_Date) {
                this.nml_Lunar_Date = nml_Lunar_Date;
            }

            public String getSunset() {
                return sunset;
            }

            public void setSunset(String sunset) {
                this.sunset = sunset;
            }

            public String getWeather() {
                return weather;
            }

            public void setWeather(String weather) {
                this.weather = weather;
            }

            public String getNml_J_X() {
                return nml_J_X;
            }

            public void setNml_J_X(String nml_J_X) {
                this.nml_J_X = nml_J_X;
            }

            public String getWeather_night() {
                return weather_night;
            }

            public void setWeather_night(String weather_night) {
                this.weather_night = weather_night;
            }
        }

        /**
         * Every pollutant value is a String, so numbers arrive and leave as text. A caller
         * computing with them must parse each one and handle null or non-numeric text; for
         * example, Double.parseDouble on a null pm25 throws NullPointerException.
         */
        public static class AqiTodayBean {

            private String co;
            private String no2;
            private String o3;
            private String pm10;
            private String pm25;
            private String so2;

            public String getNo2() {
                return no2;
            }

            public void setNo2(String no2) {
                this.no2 = no2;
            }

            public String getPm25() {
                return pm25;
            }

            public void setPm25(String pm25) {
                this.pm25 = pm25;
            }

            public String getO3() {
                return o3;
            }

            public void setO3(String o3) {
                this.o3 = o3;
            }

            public String getSo2() {
                return so2;
            }

            public void setSo2(String so2) {
                this.so2 = so2;
            }

            public String getPm10() {
                return pm10;
            }

            public void setPm10(String pm10) {
                this.pm10 = pm10;
            }

            public String getCo() {
                return co;
            }

            public void setCo(String co) {
                this.co = co;
            }
        }

        /**
         * Largest branch, holding current readings, index and advice text pairs, icon names and
         * tip text. All of these are stored without checks or links between them.
         */
        public static class TodayBean {

            private String cold_advice;
            private String cold_index;
            /**
             * The current readings are strings. Whatever text was stored, including any unit
             * characters, comes back unchanged, and the reader must convert it before any
             * arithmetic.
             */
            private String cur_humidity;
            private String cur_temp;
            private String cur_wind;
            private String date_y;
            private String dressing_advice;
            private String dressing_index;
            private String exercise_advice;
            private String exercise_index;
            /**
             * icon_class is a String, while day_Class and night_Class below are ints. The class
             * does no conversion between them.
             */
            private String icon_class;
            private String shine_advice;
            private String shine_index;
            private String sunrise;
            private String sunset;
            private String temp_day;
            private String temp_night;
            private String tianqi;
            private String tianqi_tips;
            private String update_time;
            private String uv_advice;
            private String uv_index;
            private String washcar_advice;
            private String washcar_index;
            private String weather_day;
            private String weather_night;
            private String wind_direction;
            private String wind_strength;
            /**
             * The only list in TodayBean. It follows the same reference rules as the forecast
             * list: stored and returned without copying.
             */
            private List<String> weather_tips;
            private String tianqi_word;
            /**
             * Each icon field has a separately stored variant with a 2 suffix below. Setting one
             * never updates its pair.
             */
            private String iconsiteday;
            private String iconsitenight;
            private String iconsitetianqi;
            private String iconsiteday2;
            private String iconsitenight2;
            private String iconsitetianqi2;
            private int night_Class;
            private int day_Class;

            /**
             * These suffixed icon accessors read and write only their own fields, never the
             * unsuffixed ones.
             */
            public String getIconsiteday2() {
                return iconsiteday2;
            }

            public void setIconsiteday2(String iconsiteday2) {
                this.iconsiteday2 = iconsiteday2;
            }

            public String getIconsitenight2() {
                return iconsitenight2;
            }

            public void setIconsitenight2(String iconsitenight2) {
                this.iconsitenight2 = iconsitenight2;
            }

            public String getIconsitetianqi2() {
                return iconsitetianqi2;
            }

            public void setIconsitetianqi2(String iconsitetianqi2) {
                this.iconsitetianqi2 = iconsitetianqi2;
            }

            public String getTianqi_word() {
                return tianqi_word;
            }

            public void setTianqi_word(String tianqi_word) {
                this.tianqi_word = tianqi_word;
            }

            public String getWeather_day() {
                return weather_day;
            }

            public void setWeather_day(String weather_day) {
                this.weather_day = weather_day;
            }

            public String getSunrise() {
                return sunrise;
            }

            public void setSunrise(String sunrise) {
                this.sunrise = sunrise;
            }

            public String getTemp_day() {
                return temp_day;
            }

            public void setTemp_day(String temp_day) {
                this.temp_day = temp_day;
            }

            public String getDressing_index() {
                return dressing_index;
            }

            public void setDressing_index(String dressing_index) {
                this.dressing_index = dressing_index;
            }

            public int getNight_Class() {
                return night_Class;
            }

            public void setNight_Class(int night_Class) {
                this.night_Class = night_Class;
            }

            public String getExercise_index() {
                return exercise_index;
            }

            public void setExercise_index(String exercise_index) {
                this.exercise_index = exercise_index;
            }

            public String getShine_advice() {
                return shine_advice;
            }

            public void setShine_advice(String shine_advice) {
                this.shine_advice = shine_advice;
            }

            public String getTemp_night() {
                return temp_night;
            }

            public void setTemp_night(String temp_night) {
                this.temp_night = temp_night;
            }

            public String getIconsiteday() {
                return iconsiteday;
            }

            public void setIconsiteday(String iconsiteday) {
                this.iconsiteday = iconsiteday;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getUv_index() {
                return uv_index;
            }

            public void setUv_index(String uv_index) {
                this.uv_index = uv_index;
            }

            public String getExercise_advice() {
                return exercise_advice;
            }

            public void setExercise_advice(String exercise_advice) {
                this.exercise_advice = exercise_advice;
            }

            public String getWashcar_index() {
                return washcar_index;
            }

            public void setWashcar_index(String washcar_index) {
                this.washcar_index = washcar_index;
            }

            public String getDate_y() {
                return date_y;
            }

            public void setDate_y(String date_y) {
                this.date_y = date_y;
            }

            public String getIcon_class() {
                return icon_class;
            }

            public void setIcon_class(String icon_class) {
                this.icon_class = icon_class;
            }

            public String getTianqi() {
                return tianqi;
            }

            public void setTianqi(String tianqi) {
                this.tianqi = tianqi;
            }

            public String getWashcar_advice() {
                return washcar_advice;
            }

            public void setWashcar_advice(String washcar_advice) {
                this.washcar_advice = washcar_advice;
            }

            public String getUv_advice() {
                return uv_advice;
            }

            public void setUv_advice(String uv_advice) {
                this.uv_advice = uv_advice;
            }

            public String getWind_direction() {
                return wind_direction;
            }

            public void setWind_direction(String wind_direction) {
                this.wind_direction = wind_direction;
            }

            public int getDay_Class() {
                return day_Class;
            }

            public void setDay_Class(int day_Class) {
                this.day_Class = day_Class;
            }

            public String getCur_humidity() {
                return cur_humidity;
            }

            public void setCur_humidity(String cur_humidity) {
                this.cur_humidity = cur_humidity;
            }

            public String getCur_wind() {
                return cur_wind;
            }

            public void setCur_wind(String cur_wind) {
                this.cur_wind = cur_wind;
            }

            public String getCold_index() {
                return cold_index;
            }

            public void setCold_index(String cold_index) {
                this.cold_index = cold_index;
            }

            public String getDressing_advice() {
                return dressing_advice;
            }

            public void setDressing_advice(String dressing_advice) {
                this.dressing_advice = dressing_advice;
            }

            public String getShine_index() {
                return shine_index;
            }

            public void setShine_index(String shine_index) {
                this.shine_index = shine_index;
            }

            public String getTianqi_tips() {
                return tianqi_tips;
            }

            public void setTianqi_tips(String tianqi_tips) {
                this.tianqi_tips = tianqi_tips;
            }

            public String getCur_temp() {
                return cur_temp;
            }

            public void setCur_temp(String cur_temp) {
                this.cur_temp = cur_temp;
            }

            public String getIconsitenight() {
                return iconsitenight;
            }

            public void setIconsitenight(String iconsitenight) {
                this.iconsitenight = iconsitenight;
            }

            public String getSunset() {
                return sunset;
            }

            public void setSunset(String sunset) {
                this.sunset = sunset;
            }

            public String getIconsitetianqi() {
                return iconsitetianqi;
            }

            public void setIconsitetianqi(String iconsitetianqi) {
                this.iconsitetianqi = iconsitetianqi;
            }

            public String getWind_strength() {
                return wind_strength;
            }

            public void setWind_strength(String wind_strength) {
                this.wind_strength = wind_strength;
            }

            public String getWeather_night() {
                return weather_night;
            }

            public void setWeather_night(String weather_night) {
                this.weather_night = weather_night;
            }

            public String getCold_advice() {
                return cold_advice;
            }

            public void setCold_advice(String cold_advice) {
                this.cold_advice = cold_advice;
            }

            /**
             * Hands back the live list, so a caller that appends a tip modifies this bean for
             * every other reader.
             */
            public List<String> getWeather_tips() {
                return weather_tips;
            }

            /**
             * Keeps the given list reference. Null is accepted and later read back as null.
             */
            public void setWeather_tips(List<String> weather_tips) {
                this.weather_tips = weather_tips;
            }
        }

        /**
         * Four text fields with no rule relating them. Nothing checks that index, lv, percent and
         * status agree with each other or fall in any range.
         */
        public static class AirQualityBean {

            private String index;
            private String lv;
            private String percent;
            private String status;

            public String getIndex() {
                return index;
            }

            public void setIndex(String index) {
                this.index = index;
            }

            public String getLv() {
                return lv;
            }

            public void setLv(String lv) {
                this.lv = lv;
            }

            public String getPercent() {
                return percent;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * One element of the seven_tianqi list. Each entry carries its own name, icon and wind
         * text, and list position is the only link between entries. No equals or hashCode is
         * declared, so list.contains with a new bean holding identical values returns false.
         */
        public static class SevenTianqiBean {

            private String iconsitetianqi;
            private String icon_class;
            private String name;
            private String tianqi;
            /**
             * Kept as a single String. Any parsing into numbers happens outside this class.
             */
            private String wendu;
            private String wind;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon_class() {
                return icon_class;
            }

            public void setIcon_class(String icon_class) {
                this.icon_class = icon_class;
            }

            public String getTianqi() {
                return tianqi;
            }

            public void setTianqi(String tianqi) {
                this.tianqi = tianqi;
            }

            public String getWendu() {
                return wendu;
            }

            public void setWendu(String wendu) {
                this.wendu = wendu;
            }

            public String getWind() {
                return wind;
            }

            public void setWind(String wind) {
                this.wind = wind;
            }

            /**
             * This iconsitetianqi is a field of its own, independent of TodayBean's field with the
             * same name. Moving a value from one to the other needs an explicit setter call.
             */
            public String getIconsitetianqi() {
                return iconsitetianqi;
            }

            public void setIconsitetianqi(String iconsitetianqi) {
                this.iconsitetianqi = iconsitetianqi;
            }
        }
    }
}
