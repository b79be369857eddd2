package com.lorrivia.weather.client.api;

import android.os.Handler;
import android.os.Message;

import com.lorrivia.weather.client.upload.callback.ResultCallback;
import com.lorrivia.weather.client.upload.result.Region;

/**
 * Delivers relayed results to the listener of their request on this handler's thread. Other message codes
 * are ignored.
 */
class ResultHandler extends Handler{
    final RequestBase requestBase;
    ResultHandler(RequestBase base){
        this.requestBase=base;
    }

    @Override
    public void handleMessage(Message msg) {
        // obj holds the request's listener and its result. Results are dropped when no listener
        // is set.
        Object[] answer=(Object[]) msg.obj;
        ResultCallback listener=(ResultCallback) answer[0];
        if(listener!=null){
            // 1: success result, 3: error message
            switch (msg.what) {
                case 1:
                    listener.onSuccess((Region) answer[1]);
                    break;
                case 3:
                    listener.onError((String) answer[1]);
                    break;
            }
        }
    }
}
