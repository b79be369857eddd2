package com.lorrivia.weather.client.api;

import android.os.Handler;
import android.os.Message;

import com.lorrivia.weather.client.upload.result.Region;

/**
 * Delivers relayed results to the current listener on this handler's thread. Other message codes
 * are ignored.
 */
class ResultHandler extends Handler{
    final RequestBase requestBase;
    ResultHandler(RequestBase base){
        this.requestBase=base;
    }

    @Override
    public void handleMessage(Message msg) {
        // Results are dropped while no listener is set.
        if(requestBase.listener!=null){
            // 1: success result, 3: error message
            switch (msg.what) {
                case 1:
                    requestBase.listener.onSuccess((Region) msg.obj);
                    break;
                case 3:
                    requestBase.listener.onError((String) msg.obj);
                    break;
            }
        }
    }
}
