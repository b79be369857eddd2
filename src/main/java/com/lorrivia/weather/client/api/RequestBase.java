/*
 * Base for the API clients: it keeps one ResultHandler per instance and wraps each caller's
 * listener in a new ResponseRelay before passing the request to HttpRequests, so replies from any
 * thread come back on the handler's thread.
 */
package com.lorrivia.weather.client.api;

import android.content.Context;
import android.os.Handler;

import com.lorrivia.weather.client.upload.callback.HttpRequests;
import com.lorrivia.weather.client.upload.callback.ResultCallback;
import com.lorrivia.weather.client.upload.result.Marker;

public abstract class RequestBase {
    Handler handler = new ResultHandler(this);

    protected void sendRequest(Context context,String url,RequestParams params,String methodCode,ResultCallback listener,Marker marker){
        // Each request's result goes to its own listener, even when a later request is under way.
        HttpRequests.send(context,url,params,methodCode,new ResponseRelay(this,listener),marker);

    }
    protected void sendUpload(String url,RequestParams params,String methodCode,String fileName,String name,byte[] buf,ResultCallback listener,Marker marker){
        HttpRequests.upload(url,params,methodCode,fileName,name,buf,new ResponseRelay(this,listener),marker);
    }
}
