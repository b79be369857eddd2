/*
 * Holds one province's name, code, first letter, a has-children flag kept as the raw element text,
 * and its CityCollection. The constructor binds a ProvinceHandler to this item; that handler sets
 * the fields, and children stays null unless a childs element is parsed.
 */
package com.lorrivia.weather.client.model;

public class ProvinceItem {

    private String name;
    private String code;
    private String hasChildren;
    private String firstLetter;
    private CityCollection children;
    private ProvinceHandler handler;

    public ProvinceItem() {
        handler = new ProvinceHandler(this);
    }

    public ProvinceHandler getHandler() {
        return handler;
    }

    public void setChildren(CityCollection children) {
        this.children = children;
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

    public void setHasChildren(String hasChildren) {
        this.hasChildren = hasChildren;
    }

    public String getHasChildren() {
        return hasChildren;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public CityCollection getChildren() {
        return children;
    }

    public String getFirstLetter() {
        return firstLetter;
    }


}
