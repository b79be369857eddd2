/*
 * Fills a ReplyMessage from flat SAX events: every start tag opens a buffer, text is appended, and
 * the end tag stores the text in the field named by the element.
 */
package com.lorrivia.weather.client.model;

import org.xml.sax.Attributes;

public class ReplyHandler {

    final ReplyMessage owner;
    private StringBuffer buffer;
    private int state;

    public ReplyHandler(ReplyMessage owner) {
        this.owner = owner;
        state = 1;
        buffer = null;
    }

    public void endElement(String uri, String localName, String qName) {
        if ("request".equals(localName))
            owner.setRequest(buffer.toString());
        else if ("error".equals(localName))
            owner.setError(buffer.toString());
        else if ("message".equals(localName))
            owner.setMessage(buffer.toString());
        else if ("nickname".equals(localName)) {
            String replyStr = buffer.toString();
            if (replyStr != null && !"".equals(replyStr)) {
                // Splits on commas as written: "a,b" gives two entries, spaces are kept, trailing
                // empty pieces are dropped by split, and an empty element leaves nicknames
                // unchanged.
                owner.setNicknames(replyStr.split(","));
            }
        }
        buffer = null;
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        buffer = new StringBuffer();
    }

    public void characters(char[] ch, int start, int length) {
        // Text outside an element, such as indentation after an end tag, has no buffer.
        if (buffer != null)
            buffer.append(ch, start, length);

    }

}
