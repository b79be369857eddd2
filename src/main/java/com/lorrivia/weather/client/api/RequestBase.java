package com.lorrivia.weather.client.api;

import android.content.Context;
import android.os.Handler;

import com.lorrivia.weather.client.upload.callback.HttpRequests;
import com.lorrivia.weather.client.upload.callback.ResultCallback;
import com.lorrivia.weather.client.upload.result.Marker;

/**
 * Results come back through handler, so listener callbacks run on the Looper thread that
 * constructed this object.
 */
public abstract class RequestBase {
    ResultCallback listener;
    Handler handler = new ResultHandler(this);
    private ResultCallback callback = new ResponseRelay(this);

    protected void sendRequest(Context context,String url,RequestParams params,String methodCode,ResultCallback l,Marker marker){
        // There is one listener slot, so a later request replaces it before earlier results
        // arrive.
        this.listener=l;
        HttpRequests.send(context,url,params,methodCode,callback,marker);

    }
    protected void sendUpload(String url,RequestParams params,String methodCode,String fileName,String name,byte[] buf,ResultCallback listener,Marker marker){
        this.listener=listener;
        HttpRequests.upload(url,params,methodCode,fileName,name,buf,callback,marker);
    }
}
