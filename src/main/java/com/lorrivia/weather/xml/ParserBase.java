/*
 * Common parser base holding the latest ReplyMessage set by a hash handler.
 */
package com.lorrivia.weather.xml;

import com.lorrivia.weather.client.model.ReplyMessage;

public abstract class ParserBase {

	protected ReplyMessage item;

	public void setItem(ReplyMessage item) {
		this.item = item;
	}
}
