/*
 * Empty interface with no methods; implementing it adds only the type.
 */
package com.lorrivia.weather.client.upload.result;

public interface Marker {
}
