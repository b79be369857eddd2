/*
 * Collects parsed cities; the constructor builds its own CityListHandler, which appends each
 * finished CityItem straight to the package-visible cities list.
 */
package com.lorrivia.weather.client.model;

import java.util.ArrayList;

public class CityCollection {
    ArrayList cities;
    private CityListHandler handler;

    public CityCollection() {
        cities = new ArrayList();
        handler = new CityListHandler(this);
    }


    public CityListHandler getHandler() {
        return handler;
    }


    public ArrayList getCities() {
        return cities;
    }

}
