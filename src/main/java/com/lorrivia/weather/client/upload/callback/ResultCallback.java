/*
 * Declares the callback through which an upload reports either its reply or its failure text.
 */
package com.lorrivia.weather.client.upload.callback;

import com.lorrivia.weather.client.upload.result.Region;

/**
 * Told how a request ended: the answer (its body in Region.code) or the reason it failed.
 */
public interface ResultCallback {

    void onSuccess(Region result);

    void onError(String message);
}
