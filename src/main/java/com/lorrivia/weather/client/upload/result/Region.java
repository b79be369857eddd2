/*
 * Holds a region's name and code as plain strings; only the code can be read back.
 */
package com.lorrivia.weather.client.upload.result;

public class Region {

    private String name;
    private String code;

    public String getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }


}
