/*
 * SAX handler that builds ProvinceItem objects from a citys element and adds them to the
 * ProvinceParser's list. It shares the state field with HashXmlHandler and calls the superclass
 * first for each event. Its own states are 0 before citys, 1 inside citys and 2 inside a province.
 * While in state 2, events are forwarded to the current province's own handler.
 */
package com.lorrivia.weather.xml;

import com.lorrivia.weather.client.model.ProvinceItem;

import org.xml.sax.Attributes;

public class CityXmlHandler extends HashXmlHandler {

	final ProvinceParser parser;
	ProvinceItem currentProvince = null;
	private StringBuffer textBuffer = null;

	protected CityXmlHandler(ProvinceParser parser) {
		super(parser);
		this.parser = parser;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		super.characters(ch, start, length);
		switch (state) {
		case 2:
			if (currentProvince != null)
				currentProvince.getHandler().characters(ch, start, length);
			break;
		case 1:
			if (textBuffer != null)
				textBuffer.append(ch, start, length);
			break;
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String name) {
		super.endElement(uri, localName, name);
		switch (state) {
		case 2:
			// The province is added and cleared before forwarding, so its closing tag is never
			// passed to the province's handler.
			if ("province".equals(localName)) {
				parser.provinces.add(currentProvince);
				currentProvince = null;
				state = 1;
			}
			if (currentProvince != null)
				currentProvince.getHandler().endElement(uri, localName, name);
			break;
		case 1:
			// Returning to state 0 lets a later citys element start a new pass that adds to the
			// same list.
			if ("citys".equals(localName)) {
				state = 0;
			}
			break;
		}
	}
	
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) {
		super.startElement(uri, localName, name, attributes);
		switch (state) {
		case 0:
			if ("citys".equals(localName)) {
				state = 1;
			} 
			break;
		case 1:
			if("province".equals(localName)) {
				currentProvince = new ProvinceItem();
				state = 2;
			}
			break;
		case 2:
			if (currentProvince != null)
				currentProvince.getHandler().startElement(uri, localName, name, attributes);
			break;
		}
	}

}
