/*
 * Wraps a set of POST endpoints on one host: each public method packs its arguments into a
 * RequestParams under the field names that endpoint expects and passes them to RequestBase, which
 * routes the reply back to the listener through the shared handler. Each method sends nothing when
 * the listener is null, and each call passes a null marker. Only uploadImage takes no Context and
 * goes through sendUpload with a byte array; the others use sendRequest.
 */
package com.lorrivia.weather.client.api;

import android.content.Context;

import com.lorrivia.weather.client.upload.callback.ResultCallback;

/**
 * Lazy singleton; its handler, made on the first call, delivers every result on that thread.
 */
public class CommunityApi extends RequestBase{

    private static CommunityApi instance=null;
    private CommunityApi(){
    }
    public static CommunityApi getInstance(){
        // The first call also creates the inherited handler; a no-argument Handler binds to the
        // calling thread's Looper, so that first call must come from a thread that has one.
        if(instance==null) instance=new CommunityApi();
        return instance;
    }

    public void getImageList(Context context,ResultCallback listener){
        // Sends an empty parameter set, still as POST.
        if(listener!=null)sendRequest(context,"http://www.picshare.example/showImgList2.php",new RequestParams(),"POST",listener,null);
    }

    public void removeImage(Context context,String imageUrl,ResultCallback listener){
        if(listener!=null) {
            RequestParams params = new RequestParams();
            // Sends imageUrl minus its first 28 characters as the filename. A value shorter than 28
            // characters makes substring throw, and a null value throws before any request is
            // sent.
            params.put("filename", imageUrl.substring(28));
            sendRequest(context, "http://www.picshare.example/removeMyPic.php", params, "POST", listener, null);
        }
    }
    public void addComment(Context context,String imageName,String comment,String fromWho,ResultCallback listener){
        if(listener!=null){
            RequestParams params = new RequestParams();
            params.put("filename", imageName);
            params.put("comment", comment);
            params.put("fromwho", fromWho);
            sendRequest(context, "http://www.picshare.example/addComment.php", params, "POST", listener, null);
        }
    }
    /**
     * The filename goes out twice, as the myfile parameter and as the upload's file name, while
     * "myfile" is also passed as the name argument and data as the bytes.
     */
    public void uploadImage(String deviceId,String account,String filename,byte[] data,ResultCallback listener){
        if(listener!=null){
            RequestParams params=new RequestParams();
            params.put("username", account);
            params.put("mydevice", deviceId);
            params.put("myfile", filename);
            sendUpload("http://www.picshare.example/uploadeProcess.php", params, "POST", filename, "myfile", data, listener, null);
        }
    }
    public void getSampleImageList(Context context,ResultCallback listener){
        if(listener!=null)sendRequest(context,"http://www.picshare.example/showSampleImgList.php",new RequestParams(),"POST",listener,null);
    }
    public void getCommentList(Context context,String filename,ResultCallback listener){
        if(listener!=null){
            RequestParams params=new RequestParams();
            params.put("filename",filename);
            sendRequest(context,"http://www.picshare.example/getCommentList.php",params,"POST",listener,null);
        }
    }
    /**
     * Deletes by comment id alone; no filename or author is sent.
     */
    public void removeComment(Context context,String id,ResultCallback listener){
        if(listener!=null){
            RequestParams params=new RequestParams();
            params.put("commentId",id);
            sendRequest(context,"http://www.picshare.example/removeOneComment.php",params,"POST",listener,null);
        }
    }
    public void getCurrentVersion(Context context,String vername,ResultCallback listener){
        if(listener!=null){
            RequestParams params=new RequestParams();
            params.put("vername",vername);
            sendRequest(context,"http://www.picshare.example/getCurrentVerson.php",params,"POST",listener,null);
        }
    }
}
