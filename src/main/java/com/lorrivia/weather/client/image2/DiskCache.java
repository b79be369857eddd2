/*
 * Maps image URLs to files in the app's private cache directory and keeps that directory near a
 * size limit. One instance is created lazily from the first Context passed in. Its constructor
 * makes sure the directory exists and sums the lengths of the files in it. getFile names each file
 * by the MD5 hex digest of the URL. Callers pass the incoming byte count to trimToSize before
 * writing, and it deletes files once the limit would be reached.
 */
package com.lorrivia.weather.client.image2;

import android.content.Context;

import java.io.File;
import java.security.MessageDigest;

public class DiskCache{
	 private File cacheDir;
	 private static DiskCache instance = null;
	 /**
	  * Limit of 5 MiB (5,242,880 bytes); trimToSize starts deleting at this total and stops once
	  * it falls below 80% of it (4,194,304).
	  */
	 private final int maxSize = 1024 * 1024 * 5;
	 /**
	  * Set only by calculateSize at construction; after that, only trimToSize's deletions lower
	  * it.
	  */
	 private int currentSize;
	 public static String fileSuffix = ".ruijin";
	 
	 private DiskCache(Context context){
	  //使用私有缓存目录
	  cacheDir = context.getCacheDir();
	  //创建出这个目录
	  if (!cacheDir.exists()){
	   cacheDir.mkdirs();
	  }
	  calculateSize();
	 }
	 
	 //本地cache实例化
	 public static DiskCache getInstance(Context context){
	  if (instance == null){
	   instance = new DiskCache(context);
	  }
	  return instance;
	 }
	 
	 //计算出当前文件缓存总量
	 private void calculateSize(){
	  try{
	   if (cacheDir == null || !cacheDir.exists() || !cacheDir.isDirectory()){
	    return;
	   }
	   File[] dirFiles = cacheDir.listFiles();
	   int tmpSize = 0;
	   for (File f : dirFiles){
	    tmpSize += f.length();
	   }
	   currentSize = tmpSize;
	  }catch (Exception e){
	  }
	 }
	 
	 //将任意长度的key散列为32位字符串
	 public static String hashKey(String key) {  
	
	        return md5(key, "utf-8");
	        
	    }
	 
	 //MD5摘要
	 public static String md5(String sourceStr, String charsetName) {  
	        String result = null;  
	        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a','b', 'c', 'd', 'e', 'f' };  
	        try {  
	            MessageDigest md = MessageDigest.getInstance("MD5");  
	            md.update(sourceStr.getBytes(charsetName));  
	            byte[] tmp = md.digest();  
	            char[] str = new char[32];  
	            int k = 0;  
	            for (int i = 0; i < 16; i++) {  
	                byte byte0 = tmp[i];  
	                // byte0 is sign-extended to int, but the mask keeps only the nibble, so the
	                // byte 0xAB gives 'a' and then 'b'.
	                str[k++] = hexDigits[byte0 >>> 4 & 0xf];  
	                str[k++] = hexDigits[byte0 & 0xf];  
	            }  
	            result = new String(str);  
	        } catch (Exception e) {  
	            e.printStackTrace();  
	        }  
	        return result;  
	    }  
	 
	 //获取对应图片的缓存File对象
	 public File getFile(String url){
	  String filename = String.valueOf(hashKey(url));
	  File file = new File(cacheDir, filename);   
	  return file;
	 }
	 
	 //保证缓存的大小不超过指定大小
	 public void trimToSize(int incomingSize){
	  if ((incomingSize + currentSize) >= maxSize){
	   File[] files = cacheDir.listFiles();
	   for (File f : files){
	    long fileSize = f.length();
	    if (f.delete()){ 
	     currentSize = (int) (currentSize - fileSize);
	    }  
	    if ((incomingSize + currentSize) < (maxSize * 80 / 100f))  
	     break;
	   }
	  }
	 }
}
