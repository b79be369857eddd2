/*
 * Builds city lists: a hard-coded default list, and lists read from the citys.xml asset through
 * ProvinceParser's SAX handler. Both asset methods run the same parse. loadCitiesFromAssets
 * flattens the provinces into one CityItem list, while parseCityList returns the provinces as
 * parsed. On a caught parse or I/O failure, the stack trace is printed; loadCitiesFromAssets then
 * yields an empty list and parseCityList yields null.
 */
package com.lorrivia.weather.image;

import android.content.Context;

import com.lorrivia.weather.client.model.CityItem;
import com.lorrivia.weather.client.model.ProvinceItem;
import com.lorrivia.weather.xml.ProvinceParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * @描述：加载城市信息
*/
public class CityLoader {
	
	/**
	 * Returns 34 entries: 29 named cities and 5 blank CityItems whose name and code are never set.
	 * One blank sits at index 0, and one sits before each of the four groups whose entries share a
	 * code. Callers must tolerate the blank items.
	 */
	public static ArrayList getDefaultCities(){
		ArrayList<CityItem> cities = new ArrayList<CityItem>();
		CityItem item1 = new CityItem();
		cities.add(item1);
	
		CityItem city25 = new CityItem();
		city25.setName("中国大陆");
		city25.setCode("1100");
		cities.add(city25);
    	
    	CityItem city28 = new CityItem();
    	city28.setName("香港");
    	city28.setCode("2165352");
    	cities.add(city28);
    	
    	CityItem city29 = new CityItem();
    	city29.setName("台北");
    	city29.setCode("2306179");
    	cities.add(city29);
    	
    	CityItem city30 = new CityItem();
    	city30.setName("澳门");
    	city30.setCode("1887901");
    	cities.add(city30);
	
    	CityItem city31 = new CityItem();
    	city31.setName("新加坡 Singapore");
    	city31.setCode("1062617");
    	cities.add(city31);
    	
    	CityItem city32 = new CityItem();
    	city32.setName("印度 mumbai");
    	city32.setCode("2295411");
    	cities.add(city32);
    	
    	// Reassigning item1 creates a new blank object each time, so the list never holds the same
    	// blank instance twice.
    	item1 = new CityItem();
		cities.add(item1);
		
		CityItem city33 = new CityItem();
		city33.setName("美国");
		// Within each of the following groups, every entry carries the same code, so a code does
		// not identify a single item.
		city33.setCode("3100");
		cities.add(city33);
		
		CityItem city34 = new CityItem();
		city34.setName("加拿大");
		city34.setCode("3100");
		cities.add(city34);
		
		CityItem city35 = new CityItem();
		city35.setName("巴西");
		city35.setCode("3100");
		cities.add(city35);
		
		CityItem city36 = new CityItem();
		city36.setName("阿根廷");
		city36.setCode("3100");
		cities.add(city36);
		
		item1 = new CityItem();
		cities.add(item1);
		
		CityItem city37 = new CityItem();
		city37.setName("英国");
		city37.setCode("4403");
		cities.add(city37);

		CityItem city38 = new CityItem();
		city38.setName("法国");
		city38.setCode("4403");
		cities.add(city38);
		
		CityItem city39 = new CityItem();
		city39.setName("德国");
		city39.setCode("4403");
		cities.add(city39);
		
		CityItem city40 = new CityItem();
		city40.setName("荷兰");
		city40.setCode("4403");
		cities.add(city40);
		
		CityItem city41 = new CityItem();
		city41.setName("希腊");
		city41.setCode("4403");
		cities.add(city41);
		
		CityItem city42 = new CityItem();
		city42.setName("比利时");
		city42.setCode("4403");
		cities.add(city42);
		
		CityItem city43 = new CityItem();
		city43.setName("丹麦");
		city43.setCode("4403");
		cities.add(city43);
		
		CityItem city44 = new CityItem();
		city44.setName("爱尔兰");
		city44.setCode("4403");
		cities.add(city44);
		
		CityItem city45 = new CityItem();
		city45.setName("波兰");
		city45.setCode("4403");
		cities.add(city45);
		
		CityItem city46 = new CityItem();
		city46.setName("瑞士");
		city46.setCode("4403");
		cities.add(city46);
		
		CityItem city47 = new CityItem();
		city47.setName("意大利");
		city47.setCode("4403");
		cities.add(city47);
		
		CityItem city48 = new CityItem();
		city48.setName("芬兰");
		city48.setCode("4403");
		cities.add(city48);
		
		CityItem city49 = new CityItem();
		city49.setName("土耳其");
		city49.setCode("4403");
		cities.add(city49);
		
		CityItem city50 = new CityItem();
		city50.setName("葡萄牙");
		city50.setCode("4403");
		cities.add(city50);
		
		item1 = new CityItem();
		cities.add(item1);
		
		CityItem city51 = new CityItem();
		city51.setName("埃及");
		city51.setCode("3301");
		cities.add(city51);
		
		CityItem city52 = new CityItem();
		city52.setName("南非");
		city52.setCode("3301");
		cities.add(city52);
		
		item1 = new CityItem();
		cities.add(item1);
		
		CityItem city53 = new CityItem();
		city53.setName("新西兰");
		city53.setCode("1200");
		cities.add(city53);
		
		CityItem city54 = new CityItem();
		city54.setName("澳大利亚");
		city54.setCode("1200");
		cities.add(city54);
		
		CityItem city55 = new CityItem();
		city55.setName("关岛");
		city55.setCode("1200");
		cities.add(city55);
		
		return cities;
	}
	
	public static ArrayList loadCitiesFromAssets(Context context){
		ArrayList<CityItem> cities = new ArrayList<CityItem>();
		try {
			InputStream inStream = context.getAssets().open("citys.xml");
			
			ProvinceParser provinceParser = new ProvinceParser();
	        // The handlers match on local names, which a parser reports only when namespace aware.
	        SAXParserFactory factory = SAXParserFactory.newInstance();
	        factory.setNamespaceAware(true);
	        SAXParser saxParser = factory.newSAXParser();
	        XMLReader reader = saxParser.getXMLReader();
	        reader.setContentHandler(provinceParser.createHandler());
	        reader.setErrorHandler(provinceParser.createHandler());
	        reader.parse(new InputSource(inStream));
	        inStream.close();
	        
	        // 获取 Parser 解析完得到的数据结构
	        ArrayList<ProvinceItem> province = provinceParser.getProvinces();
	        
	        // A null province list leaves the result empty instead of failing.
	        if(province!=null){
	        	for(int i=0;i<province.size();i++){
		    		ProvinceItem pro = province.get(i);
		    		//如果省级只有一级，则直接放入城市列表中作为城市使用
		    		if("false".equals(pro.getHasChildren())){	    			
		    			// A leaf province becomes a new CityItem copying its code, name and first
		    			// letter, so it sits in the list alongside real cities.
		    			CityItem cityItem = new CityItem();
		    			cityItem.setCode(pro.getCode());
		    			cityItem.setName(pro.getName());
		    			cityItem.setFirstLetter(pro.getFirstLetter());
		    			cities.add(cityItem);
		    		}else{
		    			if(pro.getChildren() !=null){
		    				ArrayList<CityItem> cityList = pro.getChildren().getCities();
		    				if(cityList!=null && cityList.size()>0){
			    				for(int j=0;j<cityList.size();j++){
			    					CityItem city = cityList.get(j);
			    					// Child cities are added as the same objects the parser
			    					// produced, not copies.
			    					cities.add(city);
			    				}
			    			}
		    			}
		    			
		    		}
		    	}
	        }
		} catch (SAXException e) {
			// Every caught exception comes from opening, parsing or closing, all before the loop,
			// so the caller receives an empty list.
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
    		
		return cities;
	}
	
	/**
	 * Same parse as loadCitiesFromAssets, returning the province list without flattening.
	 */
	public static ArrayList parseCityList(Context context){
		try {
			InputStream inStream = context.getAssets().open("citys.xml");
			
			ProvinceParser provinceParser = new ProvinceParser();
	        // The handlers match on local names, which a parser reports only when namespace aware.
	        SAXParserFactory factory = SAXParserFactory.newInstance();
	        factory.setNamespaceAware(true);
	        SAXParser saxParser = factory.newSAXParser();
	        XMLReader reader = saxParser.getXMLReader();
	        reader.setContentHandler(provinceParser.createHandler());
	        reader.setErrorHandler(provinceParser.createHandler());
	        reader.parse(new InputSource(inStream));
	        inStream.close();
	        
	        // 获取 Parser 解析完得到的数据结构
	        return provinceParser.getProvinces();
	        
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after one of the caught exceptions.
		return null;
	}
}
