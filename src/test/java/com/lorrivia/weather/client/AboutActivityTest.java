/*
 * Builds the about screen through its whole lifecycle and checks that its loading indicator starts
 * hidden and that its back button finishes it.
 */
package com.lorrivia.weather.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void opensWithItsLayoutAndBackCloses() {
		// setup runs create, start and resume, so the views checked exist and are attached to the
		// window.
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals(View.GONE, activity.findViewById(R.id.loading_refresh).getVisibility());
		activity.findViewById(R.id.back_button_bg).performClick();
		assertTrue(activity.isFinishing());
	}
}
