/*
 * Holds a name, a code and a list of items; the list is created in the constructor, so getItems
 * returns the same non-null list for the object's lifetime.
 */
package com.lorrivia.weather.client.model;

import java.util.ArrayList;

public class AreaGroup {

    private String name;
    private String code;
    private ArrayList items;

    public AreaGroup() {
        items = new ArrayList();
    }

    public ArrayList getItems() {
        return items;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }


}
