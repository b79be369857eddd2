/*
 * Groups three ImageItem references in fixed slots named first, second and third; each slot is
 * independent and stays null until its setter is called.
 */
package com.lorrivia.weather.client.model;

public class ImageSet {

    private ImageItem first;
    private ImageItem second;
    private ImageItem third;

    public ImageItem getFirst() {
        return first;
    }

    public void setFirst(ImageItem first) {
        this.first = first;
    }

    public ImageItem getSecond() {
        return second;
    }

    public void setSecond(ImageItem second) {
        this.second = second;
    }

    public ImageItem getThird() {
        return third;
    }

    public void setThird(ImageItem third) {
        this.third = third;
    }
}
