package com.lorrivia.weather.client.api;

import com.lorrivia.weather.client.upload.callback.ResultCallback;
import com.lorrivia.weather.client.upload.result.Region;

/**
 * Posts each outcome, with the listener of its request, to the handler so delivery happens on its
 * thread, whatever thread calls these methods.
 */
class ResponseRelay implements ResultCallback {
    final RequestBase requestBase;
    final ResultCallback listener;
    ResponseRelay(RequestBase requestBase,ResultCallback listener){
        this.requestBase=requestBase;
        this.listener=listener;
    }

    @Override
    public void onSuccess(final Region res) {
        // Codes 1 and 3 must match the cases in ResultHandler.
        requestBase.handler.obtainMessage(1,new Object[]{listener,res}).sendToTarget();
    }

    @Override
    public void onError(String err) {
        requestBase.handler.obtainMessage(3,new Object[]{listener,err}).sendToTarget();
    }
}
