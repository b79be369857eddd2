/*
 * Lists the three states a touch on the crop frame can be in.
 */
package com.lorrivia.weather.client.myview;

/**
 * What a finger on a CropOverlay is doing: nothing, moving the whole frame, or growing it by an
 * edge or corner.
 */
public enum HandleMode {
    None, Move, Grow
}
