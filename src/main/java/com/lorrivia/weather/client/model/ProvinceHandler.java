/*
 * Fills a ProvinceItem from SAX events using two states. In state 1, each start tag except childs
 * opens a buffer, text accumulates, and the end tag stores that text in the province field named
 * by the element. A childs start tag instead creates a CityCollection and moves to state 2, where
 * every event is forwarded to that collection's CityListHandler, which builds the cities.
 */
package com.lorrivia.weather.client.model;

import org.xml.sax.Attributes;

public class ProvinceHandler {
    final ProvinceItem owner;
    private StringBuffer buffer;
    private int state;
    private CityCollection children;

    public ProvinceHandler(ProvinceItem owner) {
        this.owner = owner;
        state = 1;
        children = null;
    }

    public void endElement(String uri, String localName, String qName) {
        switch (state) {
            case 1:
                if ("provincename".equals(localName))
                    owner.setName(buffer.toString());
                else if ("provincecode".equals(localName))
                    owner.setCode(buffer.toString());
                else if ("provincehavechlid".equals(localName))
                    owner.setHasChildren(buffer.toString());
                else if ("provincefirstcaracter".equals(localName))
                    owner.setFirstLetter(buffer.toString());
                // Cleared after every end tag in state 1, so text between tags is dropped until
                // the next start tag opens a buffer.
                buffer = null;
                break;
            case 2:
                if ("childs".equals(localName))
                    owner.setChildren(children);
                if (children != null)
                    children.getHandler().endElement(uri, localName, qName);
                break;

        }
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        switch (state) {
            case 1:
                if ("childs".equals(localName)) {
                    children = new CityCollection();
                    state = 2;
                } else
                    buffer = new StringBuffer();
                break;
            case 2:
                if (children != null)
                    children.getHandler().startElement(uri, localName, qName, attributes);
                break;

        }
    }

    public void characters(char[] ch, int start, int length) {
        switch (state) {
            case 1:
                if (buffer != null)
                    buffer.append(ch, start, length);
                break;
            case 2:
                if (children != null)
                    children.getHandler().characters(ch, start, length);
        }
    }
}
