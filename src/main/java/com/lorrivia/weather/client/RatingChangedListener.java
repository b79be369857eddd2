/*
 * Copies each rating change into the activity's rating field, which SaveClothesThread stores as
 * the item's scale, and writes the value back to the bar.
 */
package com.lorrivia.weather.client;

import android.widget.RatingBar;

class RatingChangedListener implements RatingBar.OnRatingBarChangeListener {
	final InputInformationActivity activity;

	RatingChangedListener(InputInformationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		activity.rating = rating;
		ratingBar.setRating(rating);
	}
}
