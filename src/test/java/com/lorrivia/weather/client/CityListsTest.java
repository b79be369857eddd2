/*
 * Walks from the main screen to the city pickers and back. openWorldList taps through the title
 * and the province list, and the tests tap rows and the letter index. mainScreenShows replays the
 * returns to the province list and the main screen to check the restart with the chosen city. The
 * Chinese locale makes the compared row texts Chinese names. The province controller is kept
 * across calls, so a second openWorldList in one test reuses that screen instead of starting
 * another main screen.
 */
package com.lorrivia.weather.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Issue 11, job 10: the world city list and the China A-Z list, reached from the main screen by taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class CityListsTest extends FromTheStart {

	/**
	 * Null until the first openWorldList of a test; later calls go straight to the world row.
	 */
	private ActivityController<ProvinceListActivity> provinces;

	/** Main screen -> its title -> the province list -> the list's first row, the world city list. */
	private ActivityController<CityListActivity> openWorldList() {
		if (provinces == null) {
			MainActivity main = start();
			main.findViewById(R.id.my_top).performClick();
			provinces = Screens.open(main, ProvinceListActivity.class);
		}
		// Child 0 is the first visible row, which is list position 0 only while the province list
		// is unscrolled.
		View worldRow = ((ListView) provinces.get().findViewById(R.id.city_listview)).getChildAt(0);
		assertEquals("全球城市", ((TextView) worldRow.findViewById(R.id.myyifu_liangdian)).getText().toString());
		worldRow.findViewById(R.id.touch_bg_view).performClick();
		return Screens.open(provinces.get(), CityListActivity.class);
	}

	/** The province list closes as it comes back to the front, and the main screen starts again with the city. */
	private void mainScreenShows(String city) {
		// Pausing and resuming brings the screen back to the front, which is when it is expected
		// to notice the choice and close itself.
		provinces.pause().resume();
		assertTrue(provinces.get().isFinishing());
		mainController.pause().resume();
		MainActivity main = nextMain(mainController.get());
		assertEquals("所在城市：" + city, ((TextView) main.findViewById(R.id.title_alert)).getText().toString());
		Screens.waitFor(() -> main.findViewById(R.id.loading_refresh).getVisibility() == View.GONE);
	}

	/** Taps the visible row at list position `position`. */
	private static void tap(ListView rows, int position) {
		// getChildAt counts from the first visible row, so list position 5 with position 3 at the
		// top is child 2; the position must be on screen or the row is null.
		View row = rows.getChildAt(position - rows.getFirstVisiblePosition());
		rows.performItemClick(row, position, rows.getItemIdAtPosition(position));
	}

	/** The list position of the visible row showing `name`. */
	private static int rowOf(ListView rows, String name) {
		// Searches only the rows on screen, so the name must be visible; fail throws, so the -1
		// below is never returned.
		for (int i = 0; i < rows.getChildCount(); i++) {
			TextView text = rows.getChildAt(i).findViewById(R.id.city_more_item);
			if (text != null && name.equals(text.getText().toString())) {
				return rows.getFirstVisiblePosition() + i;
			}
		}
		fail("no row " + name);
		return -1;
	}

	private static void touch(View view, int action, float y) {
		// One event at the view's horizontal centre, with the same down time and event time; it is
		// recycled after dispatch because obtain takes it from a shared pool.
		MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
				view.getWidth() / 2f, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void worldListOpensTheChinaListWhoseLetterIndexLeadsToTheChosenCity() {
		ActivityController<CityListActivity> world = openWorldList();
		ListView rows = world.get().findViewById(R.id.city_listview);
		assertEquals("ASIA 亚洲",
				((TextView) rows.getChildAt(0).findViewById(R.id.city_subtitle_item)).getText().toString());
		tap(rows, 0);
		assertFalse(world.get().isFinishing());
		tap(rows, rowOf(rows, "中国大陆"));
		CityChinaMoreActivity china = Screens.next(world.get(), CityChinaMoreActivity.class);

		// The side bar jumps to the letter Q and shows it while touched.
		ListView cities = china.findViewById(R.id.city_listview);
		View index = china.findViewById(R.id.listindexView);
		TextView letter = china.findViewById(R.id.indexTxtView);
		// Assumes 26 equal letter bands; the int height divided by 26 drops the remainder, so a
		// height of 520 px gives 20 px bands.
		float row = index.getHeight() / 26;
		// 'Q' - 'A' is 16, so y is the middle of the 17th band: 16 * 20 + 10 = 330 for 20 px
		// bands.
		touch(index, MotionEvent.ACTION_DOWN, row * ('Q' - 'A') + row / 2);
		assertEquals("Q", letter.getText().toString());
		assertEquals(View.VISIBLE, letter.getVisibility());
		touch(index, MotionEvent.ACTION_UP, row * ('Q' - 'A') + row / 2);
		assertEquals(View.GONE, letter.getVisibility());
		// Lets the list's posted jump to the letter run before its visible rows are read.
		ShadowLooper.idleMainLooper();
		int header = cities.getFirstVisiblePosition();
		assertEquals("Q", ((TextView) cities.getChildAt(0).findViewById(R.id.city_subtitle_item)).getText()
				.toString());
		// The letter header is not a city, so tapping it must leave the screen open.
		tap(cities, header);
		assertFalse(china.isFinishing());

		tap(cities, rowOf(cities, "齐齐哈尔"));
		assertTrue(china.isFinishing());
		assertEquals("齐齐哈尔", prefs().getString("CITY_NAME", null));
		assertEquals("101050201", prefs().getString("CITY_CODE", null));
		assertTrue(MainActivity.needRestart);
		// The world list, returned to after the China list closed, closes as well.
		world.pause().resume();
		assertTrue(world.get().isFinishing());
		mainScreenShows("齐齐哈尔");
	}

	@Test
	public void worldCityIsChosenDirectlyAfterBackChangedNothing() {
		// Leaving the world list by its back button must change nothing: the province list stays
		// open and the city is still the one set up before the test.
		ActivityController<CityListActivity> back = openWorldList();
		back.get().findViewById(R.id.back_button_bg).performClick();
		assertTrue(back.get().isFinishing());
		provinces.pause().resume();
		assertFalse(provinces.get().isFinishing());
		assertEquals("北京", prefs().getString("CITY_NAME", null));

		ActivityController<CityListActivity> world = openWorldList();
		ListView rows = world.get().findViewById(R.id.city_listview);
		tap(rows, rowOf(rows, "香港"));
		assertTrue(world.get().isFinishing());
		// A world city ends the choice at once, with no China list started after it.
		assertNull(Shadows.shadowOf((Activity) world.get()).getNextStartedActivity());
		assertEquals("香港", prefs().getString("CITY_NAME", null));
		assertEquals("2165352", prefs().getString("CITY_CODE", null));
		assertTrue(MainActivity.needRestart);
		mainScreenShows("香港");
	}
}
