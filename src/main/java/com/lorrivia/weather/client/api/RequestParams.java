/*
 * An ordered set of string parameters: the HashMap holds the values, and the ArrayList keeps keys
 * in first-insert order so callers can walk getKey over 0 to size()-1. put ignores null or empty
 * keys; getKey out of range returns an empty string.
 */
package com.lorrivia.weather.client.api;

import java.util.ArrayList;
import java.util.HashMap;

public class RequestParams {
	
	private HashMap map;
	private ArrayList keys;
	
	public RequestParams(){
		map=new HashMap();
		keys=new ArrayList();
	}
	
	public synchronized int size(){
		return keys.size();
	}
	
	public String getKey(int index){
		if(index>=0&&index<keys.size()){
			return (String) keys.get(index);
			}
		return "";
	}
	
	public String getValue(String key){
		if(key!=null&&!"".equals(key))
			return (String) map.get(key);
		else return "";
	}
	
	public synchronized void put(String key,String value){
		if(key!=null&&!"".equals(key)){
			map.put(key, value);
			// A key put again keeps its place and gets the new value.
			if(!keys.contains(key))
				keys.add(key);
		}
	}
	
	public synchronized void remove(String key){
		if(key!=null){
			map.remove(key);
			keys.remove(key);
		}
	}
}
