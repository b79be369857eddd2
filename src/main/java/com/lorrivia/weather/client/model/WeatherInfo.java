/*
 * Holds one forecast entry: a title, an integer code, weather text, wind, and high and low
 * temperatures kept as strings rather than numbers. It implements Serializable, and every field is
 * a String or an int, so an instance can be written whole through Java serialization.
 */
package com.lorrivia.weather.client.model;

import java.io.Serializable;

public class WeatherInfo implements Serializable {

    private String title;
    private int code;
    private String highTemp;
    private String weather;
    private String lowTemp;
    private String wind;

    public String getTitle() {
        return title;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCode() {
        return code;
    }

    public void setHighTemp(String highTemp) {
        this.highTemp = highTemp;
    }

    public String getHighTemp() {
        return highTemp;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWeather() {
        return weather;
    }

    public void setLowTemp(String lowTemp) {
        this.lowTemp = lowTemp;
    }

    public String getLowTemp() {
        return lowTemp;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public String getWind() {
        return wind;
    }


}
