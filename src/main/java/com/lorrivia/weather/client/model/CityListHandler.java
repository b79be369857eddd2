/*
 * Parses a list of cities by routing SAX events through a two-state machine. In state 1 it waits
 * for a city start tag, creates a CityItem and moves to state 2. In state 2 it forwards every
 * start, text and end event to that item's own handler until the city end tag, when the item is
 * appended to the owner's list and state returns to 1.
 */
package com.lorrivia.weather.client.model;

import org.xml.sax.Attributes;

public class CityListHandler {
    final CityCollection owner;
    private StringBuffer buffer;
    private int state;

    private CityItem currentCity;

    public CityListHandler(CityCollection owner) {
        this.owner = owner;
        state = 1;
        buffer = new StringBuffer();
        currentCity = null;
    }

    public void endElement(String uri, String localName, String qName) {
        switch (state) {
            case 2:
                if ("city".equals(localName)) {
                    // The item is added before the end event is forwarded below; that event has
                    // localName city, matches no field and only clears the item's buffer.
                    owner.cities.add(currentCity);
                    state = 1;
                }
                if (currentCity != null)
                    currentCity.getHandler().endElement(uri, localName, qName);
                break;
        }

    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        switch (state) {
            case 1:
                if ("city".equals(localName)) {
                    currentCity = new CityItem();
                    state = 2;
                }
                break;
            case 2:
                if (currentCity != null)
                    currentCity.getHandler().startElement(uri, localName, qName, attributes);
                break;
        }
    }

    public void characters(char[] ch, int start, int length) {
        switch (state) {
            case 2:
                if (currentCity != null)
                    currentCity.getHandler().characters(ch, start, length);
                break;
        }
    }
}
