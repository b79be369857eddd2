/*
 * Immutable width and height pair. getImageSize makes scaled copies, and toString supplies the
 * text used in the memory-cache key.
 */
package com.lorrivia.weather.client.image.core;

/**
 * A target size in pixels. 0 on an axis means "not set": ImageUtils.getTargetSize then takes it
 * from the view or the screen.
 */
public class ImageSize {

    /**
     * Both axes unset.
     */
    public static final ImageSize DEFAULT = new ImageSize(0, 0);

    private final int width;
    private final int height;

    public ImageSize(int w, int h) {
        this.width = w;
        this.height = h;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Both sides divided by divisor, e.g. a third of the screen.
     */
    public ImageSize getImageSize(int divisor) {
        // Integer division truncates: 1080x1920 divided by 3 gives 360x640, and 1080 divided by 7
        // gives 154. A divisor of 0 throws ArithmeticException.
        return new ImageSize(width / divisor, height / divisor);
    }

    /**
     * "widthxheight"; part of the memory-cache key (DisplayOptions.toString).
     */
    @Override
    public String toString() {
        return width + "x" + height;
    }
}
