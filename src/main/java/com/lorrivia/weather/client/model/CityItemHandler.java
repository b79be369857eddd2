/*
 * Fills a CityItem from SAX events for its child elements: a start tag opens a fresh buffer,
 * character data accumulates in it, and the end tag copies the text into the field named by the
 * element.
 */
package com.lorrivia.weather.client.model;

import org.xml.sax.Attributes;

public class CityItemHandler {
    final CityItem owner;
    private StringBuffer buffer;

    public CityItemHandler(CityItem owner) {
        this.owner = owner;
    }

    /**
     * Matches on localName, which SAX reports only when the parser is namespace-aware; otherwise
     * no field is set.
     */
    public void endElement(String uri, String localName, String qName) {
        if ("cityname".equals(localName))
            owner.setName(buffer.toString());
        else if ("citycode".equals(localName))
            owner.setCode(buffer.toString());
        else if ("cityfirstcaracter".equals(localName))
            owner.setFirstLetter(buffer.toString());
        buffer = null;
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        buffer = new StringBuffer();
    }

    public void characters(char[] ch, int start, int length) {
        if (buffer != null)
            buffer.append(ch, start, length);
    }
}
