/*
 * Drives the wardrobe screens under Robolectric from a fresh app start. Before each test it seeds
 * 32 tops, 5 trousers and one other piece, then checks tab switching, season filters, footer
 * paging and the pull-down header. Each test opens ClothesActivity through openClothes, acts by
 * clicks and built touch events, and uses Screens.waitFor until the counts it expects appear. The
 * helpers frames, swipe, pull and drag supply time and fingers. frames advances the main looper in
 * 50 ms steps and draws the window so scrollers move, and drag sends a down, ten moves and an up.
 */
package com.lorrivia.weather.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrivia.weather.client.gallery.ImagePagerAdapter;
import com.lorrivia.weather.client.model.ImageItem;
import com.lorrivia.weather.image.ClothesDao;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The wardrobe lists (issue 12, jobs 1-4) from the app's start: main screen -> "my clothes".
 * The wardrobe holds 32 tops (spring, summer, autumn, winter in turn), 5 trousers, no skirts and one
 * other piece, each stored as the app stores them: an image file under /shang and a row through ClothesDao.
 */
@RunWith(RobolectricTestRunner.class)
public class WardrobeBrowseTest extends FromTheStart {

	/**
	 * The main screen, started anew for each test and handed to openWardrobe.
	 */
	private MainActivity main;

	@Before
	public void wardrobe() {
		// Tops get keys 1400000000110 to 1400000000141 and seasons cycling 1, 2, 3, 4 (i=5 gives
		// 1+5%4=2), so each season holds 8 tops, the count the summer filter later expects.
		for (int i = 0; i < 32; i++) {
			garment("14000000001" + (10 + i), "shangyi", 1 + i % 4);
		}
		// Two of the five trousers are season 2, which is why the summer filter in job2 leaves 2.
		int[] trouserSeasons = {2, 2, 3, 4, 1};
		for (int i = 0; i < trouserSeasons.length; i++) {
			garment("14000000002" + (10 + i), "kuzhi", trouserSeasons[i]);
		}
		garment("1400000000300", "qita", 3);
		main = start();
	}

	@Test
	public void job1_browsesTheFourTabsByButtonAndBySwipe() {
		ClothesActivity clothes = openClothes();
		// Only a first page of 15 is listed out of the 32 tops.
		assertEquals("15", clothes.topNowCountView.getText().toString());
		assertEquals("32", clothes.topAllCountView.getText().toString());
		assertEquals(View.GONE, clothes.findViewById(R.id.shirt_emuty_alert).getVisibility());
		// Rows hold three garments, so the first row's three icons must all have drawables.
		View row = clothes.topList.getChildAt(0);
		for (int id : new int[] {R.id.clothes_icon_1, R.id.clothes_icon_2, R.id.clothes_icon_3}) {
			assertNotNull(((ImageView) row.findViewById(id)).getDrawable());
		}

		clothes.findViewById(R.id.rmml2).performClick();
		Screens.waitFor(() -> "5".equals(clothes.trouserNowCountView.getText().toString()));
		assertEquals(1, ClothesActivity.currentTab);
		assertEquals(View.VISIBLE, clothes.findViewById(R.id.rmml2_v).getVisibility());
		assertEquals(View.GONE, clothes.findViewById(R.id.rmml1_v).getVisibility());
		assertEquals("5", clothes.trouserAllCountView.getText().toString());
		// Runs pending main-thread work so the trouser rows are built before they are counted.
		ShadowLooper.idleMainLooper();
		// 5 trousers: a full row, then a row of two whose third place stays empty.
		assertEquals(2, clothes.trouserRows.size());
		View lastRow = clothes.trouserList.getChildAt(1);
		assertNotNull(((ImageView) lastRow.findViewById(R.id.clothes_icon_2)).getDrawable());
		// INVISIBLE rather than GONE, so the empty slot still takes its place in the row.
		assertEquals(View.INVISIBLE, lastRow.findViewById(R.id.clothes_icon_bg_3).getVisibility());

		// From the trouser tab a right-to-left swipe reaches tab 2, the skirt tab, which has no
		// garments and shows its empty alert.
		swipe(clothes);
		Screens.waitFor(() -> clothes.findViewById(R.id.skirt_emuty_alert) != null
				&& clothes.findViewById(R.id.skirt_emuty_alert).getVisibility() == View.VISIBLE);
		assertEquals(2, ClothesActivity.currentTab);
		assertEquals("0", clothes.skirtNowCountView.getText().toString());

		swipe(clothes);
		Screens.waitFor(() -> "1".equals(clothes.otherNowCountView.getText().toString()));
		assertEquals(3, ClothesActivity.currentTab);
		assertEquals(View.GONE, clothes.findViewById(R.id.other_emuty_alert).getVisibility());
	}

	@Test
	public void job2_filtersATabBySeasonAndCancelLeavesIt() {
		ClothesActivity clothes = openClothes();
		clothes.findViewById(R.id.rmml2).performClick();
		Screens.waitFor(() -> "5".equals(clothes.trouserNowCountView.getText().toString()));
		// Season menu of the trouser tab, picking the head_menu_share season (summer, 夏) and
		// applying it.
		filter(clothes, 1, R.id.head_menu_share, R.id.rightbutton);
		Screens.waitFor(() -> "2".equals(clothes.trouserNowCountView.getText().toString()));
		assertEquals("2", clothes.trouserAllCountView.getText().toString());
		// Every trouser left must carry season 2 as its index.
		for (Object item : clothes.trouserClothes) {
			assertEquals(2, ((ImageItem) item).getIndex());
		}
		assertEquals("夏", typeLabel(clothes, 1));

		// Cancel closes the menu without touching the applied filter: the query, the count and the
		// label below still show summer.
		filter(clothes, 1, R.id.head_menu_cancel, R.id.cancelbutton);
		ShadowLooper.idleMainLooper();
		assertEquals(" AND season=2", clothes.trouserQuery);
		assertEquals("2", clothes.trouserNowCountView.getText().toString());
		assertEquals("夏", typeLabel(clothes, 1));
	}

	@Test
	public void job2_aSeasonMenuOpenWhenTheScreenTurnsStaysOpenOnItsTab() {
		// Kept as a controller so the activity can be recreated, as when the screen turns.
		ActivityController<ClothesActivity> wardrobe = openWardrobe(main);
		ClothesActivity first = wardrobe.get();
		first.findViewById(R.id.rmml2).performClick();
		Screens.waitFor(() -> "5".equals(first.trouserNowCountView.getText().toString()));
		// Opens the trouser tab's season menu, and the activity is then recreated with it open.
		page(first, 1).findViewById(R.id.all_type_button).performClick();
		ClothesActivity clothes = wardrobe.recreate().get();
		// The new activity comes back on the trouser page, and the menu buttons act on that tab.
		assertEquals(1, clothes.pager.getCurrentItem());
		clothes.findViewById(R.id.head_menu_share).performClick();
		clothes.findViewById(R.id.rightbutton).performClick();
		frames(clothes, 600);
		Screens.waitFor(() -> "2".equals(clothes.trouserNowCountView.getText().toString()));
		assertEquals("夏", typeLabel(clothes, 1));
	}

	@Test
	public void job3_footerLoadsTheNextFifteenThenGoes() {
		ClothesActivity clothes = openClothes();
		assertEquals(View.VISIBLE, clothes.topFooter.getVisibility());
		clothes.topFooter.performClick();
		// One footer tap brings the list to 30 tops, in 10 rows of three.
		Screens.waitFor(() -> "30".equals(clothes.topNowCountView.getText().toString()));
		assertEquals(10, clothes.topRows.size());
		assertEquals(View.VISIBLE, clothes.topFooter.getVisibility());
		// Newest first: the page ends at the 3rd oldest top.
		assertEquals("1400000000112", ((ImageItem) clothes.topClothes.get(29)).getKey());

		Screens.waitFor(() -> !clothes.topLoading);
		clothes.topFooter.performClick();
		// The last page adds only 2, 32 in all, so the footer goes and the rows become 11: ten
		// full and one of two.
		Screens.waitFor(() -> "32".equals(clothes.topNowCountView.getText().toString()));
		assertEquals(View.GONE, clothes.topFooter.getVisibility());
		assertEquals(11, clothes.topRows.size());
		assertEquals("32", clothes.topAllCountView.getText().toString());
	}

	@Test
	public void job4_pullShowsTheHeaderAndTheTimerHidesIt() throws Exception {
		ClothesActivity clothes = openClothes();
		View refresh = clothes.topRefreshView;
		// hidden is the header's height; a scrollY equal to it keeps the header wholly above the
		// list.
		int hidden = refresh.getHeight();
		assertEquals(hidden, refresh.getScrollY());
		// A short pull springs back and starts nothing.
		pull(refresh, 100);
		// Still springing back, so scrollY is short of hidden.
		assertTrue(refresh.getScrollY() < hidden);
		frames(clothes, 600);
		assertEquals(hidden, refresh.getScrollY());
		// No timer is started by a short pull.
		assertNull(clothes.topTimeoutTask);

		// A long one parks the header, 90dp of it in view, until the 10 s timer hides it.
		pull(refresh, 300);
		frames(clothes, 600);
		// Example: at density 2 the header shows 180 px, so scrollY parks at hidden - 180.
		int parked = hidden - Math.round(90 * clothes.getResources().getDisplayMetrics().density);
		assertEquals(parked, refresh.getScrollY());
		assertNotNull(clothes.topTimeoutTask);
		// Waits in real time, sleeping 100 ms at a time for up to 15 s, for the 10 s timer to
		// clear topTimeoutTask.
		long end = System.currentTimeMillis() + 15000;
		while (clothes.topTimeoutTask != null && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		// Frames then let the header scroll back to hidden.
		frames(clothes, 600);
		assertEquals(hidden, refresh.getScrollY());
	}

	@Test
	public void reopenedWardrobeFiltersTheTabItShows() {
		// ClothesActivity.currentTab is static, so leaving on the other tab (3) carries it into
		// the reopened screen; the summer filter must still act on tab 0, whose tops fall from 32
		// to 8.
		ClothesActivity first = openClothes();
		first.findViewById(R.id.rmml4).performClick();
		Screens.waitFor(() -> "1".equals(first.otherNowCountView.getText().toString()));
		first.findViewById(R.id.deta_back).performClick();
		ClothesActivity clothes = openClothes();
		filter(clothes, 0, R.id.head_menu_share, R.id.rightbutton);
		Screens.waitFor(() -> "8".equals(clothes.topAllCountView.getText().toString()));
		assertEquals("8", clothes.topNowCountView.getText().toString());
		assertEquals("夏", typeLabel(clothes, 0));
	}

	private ClothesActivity openClothes() {
		ClothesActivity clothes = openWardrobe(main).get();
		// Waits until the first row of tops has an icon drawable, so callers find the list filled.
		Screens.waitFor(() -> clothes.topList.getChildCount() > 0
				&& ((ImageView) clothes.topList.getChildAt(0).findViewById(R.id.clothes_icon_1)).getDrawable() != null);
		return clothes;
	}

	/** Opens the season menu of the tab, taps a season, then apply or cancel, and lets the menu slide away. */
	private static void filter(ClothesActivity clothes, int tab, int season, int button) {
		page(clothes, tab).findViewById(R.id.all_type_button).performClick();
		// The menu is taken to be open once its apply button reads 确定, before the season is
		// tapped.
		assertEquals("确定", ((TextView) clothes.findViewById(R.id.rightbutton)).getText().toString());
		clothes.findViewById(season).performClick();
		clothes.findViewById(button).performClick();
		// 600 ms of frames let the menu finish sliding away.
		frames(clothes, 600);
	}

	private static View page(ClothesActivity clothes, int tab) {
		// The adapter's pages list holds each tab's root view, indexed like the pager's tabs.
		return (View) ((ImagePagerAdapter) clothes.pager.getAdapter()).pages.get(tab);
	}

	private static String typeLabel(ClothesActivity clothes, int tab) {
		return ((TextView) page(clothes, tab).findViewById(R.id.now_type_txtview)).getText().toString();
	}

	/** Time passes and the screen is drawn frame by frame, as Android does; scrollers move only then. */
	private static void frames(Activity activity, int ms) {
		View decor = activity.getWindow().getDecorView();
		// A Canvas with no bitmap is enough: draw runs computeScroll, which moves the scrollers.
		Canvas canvas = new Canvas();
		// 600 ms gives 12 steps of 50 ms.
		for (int t = 0; t < ms; t += 50) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			decor.draw(canvas);
		}
	}

	/** A finger drags the pager from right to left. */
	private static void swipe(ClothesActivity clothes) {
		// Frames first, so pending scrolls finish before the drag begins.
		frames(clothes, 600);
		ViewGroup pager = clothes.pager;
		int y = pager.getHeight() / 2;
		// From 10 px inside the right edge to x=30, at mid height.
		drag(pager, pager.getWidth() - 10, y, 30, y);
	}

	/** A finger drags the list down from its top by the given pixels. */
	private static void pull(View refresh, int by) {
		int x = refresh.getWidth() / 2;
		// Starts 20 px below the top, so pull(refresh, 300) ends at y=320.
		drag(refresh, x, 20, x, 20 + by);
	}

	private static void drag(View view, float x0, float y0, float x1, float y1) {
		// All events share downTime t, making them one gesture.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		// Ten moves 10 ms apart, each a tenth of the way: for a pull by 300, y steps 50, 80, ...
		// 320, and the up at t+110 lands on the end point.
		for (int k = 1; k <= 10; k++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * k / 10, y0 + (y1 - y0) * k / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x1, y1, 0));
	}
}
