/*
 * Holds one city's name, code and first letter as strings. Each item creates its own
 * CityItemHandler bound to itself, so XML events passed to getHandler() fill in this item's
 * fields.
 */
package com.lorrivia.weather.client.model;

public class CityItem {
    private CityItemHandler handler;
    private String name;
    private String code;
    private String firstLetter;

    public CityItem() {
        handler = new CityItemHandler(this);
    }

    public CityItemHandler getHandler() {
        return handler;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getFirstLetter() {
        return firstLetter;
    }
}
