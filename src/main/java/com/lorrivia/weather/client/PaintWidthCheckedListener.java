/*
 * Maps the checked radio button to a brush size, storing a level and a stroke width: small gives 1
 * and 10, medium 2 and 20, large 3 and 50. Each of these choices closes the width dialog.
 */
package com.lorrivia.weather.client;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class PaintWidthCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final EraserPicActivity activity;
	/**
	 * The three buttons are held only so their ids can be compared.
	 */
	private final RadioButton smallButton;
	private final RadioButton mediumButton;
	private final RadioButton largeButton;

	PaintWidthCheckedListener(EraserPicActivity activity,
			RadioButton smallButton, RadioButton mediumButton,
			RadioButton largeButton) {
		super();
		this.activity = activity;
		this.smallButton = smallButton;
		this.mediumButton = mediumButton;
		this.largeButton = largeButton;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Buttons are matched by id, so any other id leaves the width and the dialog unchanged.
		if (checkedId == smallButton.getId()) {
            activity.paintWidth = 1;
            activity.paintView.setPaintWidth(10);
            activity.paintWidthDialog.dismiss();
        } else if (checkedId == mediumButton.getId()) {
            activity.paintWidth = 2;
            activity.paintView.setPaintWidth(20);
            activity.paintWidthDialog.dismiss();
        } else if (checkedId == largeButton.getId()) {
            activity.paintWidth = 3;
            activity.paintView.setPaintWidth(50);
            activity.paintWidthDialog.dismiss();
        }
    }
}
