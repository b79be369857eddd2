/*
 * Parser whose SAX handler collects provinces into a list. A new handler is created on each call,
 * and all of them add to the same list.
 */
package com.lorrivia.weather.xml;

import java.util.ArrayList;

import org.xml.sax.helpers.DefaultHandler;

public class ProvinceParser extends ParserBase {
	ArrayList provinces = new ArrayList();

	public DefaultHandler createHandler() {
		return new CityXmlHandler(this);
	}

	public ArrayList getProvinces() {
		return provinces;
	}

}
