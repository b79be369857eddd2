/*
 * Compares in two levels. First-letter strings compare in plain String order, and only ties fall
 * through to a Chinese collator on the names. Null letters and names count as empty strings, so
 * they sort first instead of throwing.
 */
package com.lorrivia.weather.client;

import android.content.Context;

import com.lorrivia.weather.client.model.CityItem;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders cities by first letter, then by name in Chinese (pinyin) order. Cities of one letter stay
 * together, which CityChinaMoreActivity needs to put a single header before each letter.
 */
class CityNameComparator implements Comparator<CityItem> {
	final Context context;
	/**
	 * One collator per comparator, reused by every compare during a sort.
	 */
	private final Collator collator = Collator.getInstance(Locale.CHINA);

	CityNameComparator(final Context context) {
		this.context = context;
	}

	@Override
	public int compare(final CityItem a, final CityItem b) {
		String letterA = a.getFirstLetter() == null ? "" : a.getFirstLetter();
		String letterB = b.getFirstLetter() == null ? "" : b.getFirstLetter();
		int result = letterA.compareTo(letterB);
		if (result != 0) {
			return result;
		}
		String nameA = a.getName() == null ? "" : a.getName();
		String nameB = b.getName() == null ? "" : b.getName();
		return collator.compare(nameA, nameB);
	}
}
