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
        if(instance==null) instance=new CommunityApi();
        return instance;
    }

    /**
     * Every method here does nothing when the callback is null. Every request passes a null
     * Marker.
     */
    public void getImageList(Context context,ResultCallback l){
        if(l!=null)sendRequest(context,"http://www.picshare.example/showImgList2.php",new RequestParams(),"POST",l,null);
    }

    public void removeImage(Context context,String value,ResultCallback l){
        if(l!=null) {
            RequestParams params = new RequestParams();
            // Sends value minus its first 28 characters as the filename. A value shorter than 28
            // characters makes substring throw, and a null value throws before any request is
            // sent.
            params.put("filename", value.substring(28));
            sendRequest(context, "http://www.picshare.example/removeMyPic.php", params, "POST", l, null);
        }
    }
    public void addComment(Context context,String imageName,String cmtStr,String fromWho,ResultCallback l){
        if(l!=null){
            RequestParams params = new RequestParams();
            params.put("filename", imageName);
            params.put("comment", cmtStr);
            params.put("fromwho", fromWho);
            sendRequest(context, "http://www.picshare.example/addComment.php", params, "POST", l, null);
        }
    }
    /**
     * Needs no Context. The bytes are uploaded under the part name "myfile", and the same name is
     * also sent as a plain parameter holding the filename.
     */
    public void uploadImage(String mymd5,String account,String filename,byte[] data,ResultCallback l){
        if(l!=null){
            RequestParams params=new RequestParams();
            params.put("username", account);
            params.put("mydevice", mymd5);
            params.put("myfile", filename);
            sendUpload("http://www.picshare.example/uploadeProcess.php", params, "POST", filename, "myfile", data, l, null);
        }
    }
    public void getSampleImageList(Context context,ResultCallback l){
        if(l!=null)sendRequest(context,"http://www.picshare.example/showSampleImgList.php",new RequestParams(),"POST",l,null);
    }
    public void getCommentList(Context context,String filename,ResultCallback l){
        if(l!=null){
            RequestParams params=new RequestParams();
            params.put("filename",filename);
            sendRequest(context,"http://www.picshare.example/getCommentList.php",params,"POST",l,null);
        }
    }
    public void removeComment(Context context,String id,ResultCallback l){
        if(l!=null){
            RequestParams params=new RequestParams();
            params.put("commentId",id);
            sendRequest(context,"http://www.picshare.example/removeOneComment.php",params,"POST",l,null);
        }
    }
    public void getCurrentVersion(Context c,String vername,ResultCallback l){
        if(l!=null){
            RequestParams params=new RequestParams();
            params.put("vername",vername);
            sendRequest(c,"http://www.picshare.example/getCurrentVerson.php",params,"POST",l,null);
        }
    }
}
