/*
 * SAX handler base that recognises a hash element and builds a ReplyMessage from it, forwarding
 * the events inside it to that message's handler. It uses state 0 for outside and -1 for inside
 * hash. The finished message is handed to the parent parser. Subclasses share the state field, so
 * their own states must avoid these two values.
 */
package com.lorrivia.weather.xml;

import com.lorrivia.weather.client.model.ReplyMessage;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class HashXmlHandler extends DefaultHandler {
	protected int state = 0;
	final ParserBase parent;
	private ReplyMessage currentHash = null;

	protected HashXmlHandler(ParserBase parent) {
		this.parent = parent;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		switch (state) {
		case -1:
			if (currentHash != null)
				currentHash.getHandler().characters(ch, start, length);
			break;
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) {
		switch (state) {
		case -1:
			if ("hash".equals(localName)) {
				// The message is stored on the parent before it is cleared. The closing hash tag
				// is therefore not forwarded, and a later hash replaces the stored item.
				parent.setItem(currentHash);
				currentHash = null;
				state = 0;
			}

			if (currentHash != null)
				currentHash.getHandler().endElement(uri, localName, name);
			break;
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) {
		switch (state) {
		case 0:
			if ("hash".equals(localName)) {
				currentHash = new ReplyMessage();
				state = -1;
			}
			break;
		case -1:
			if (currentHash != null)
				currentHash.getHandler().startElement(uri, localName, name, attributes);
			break;
		}
	}
}
