/*
 * Drives MainActivity on a seeded wardrobe and reads its two galleries, its empty-wardrobe alert,
 * its default-garments panel and its three main buttons. Garments are added through garment(key,
 * type, season) before start(). season comes from DateUtils and otherSeason is the next one round
 * from it, so each test can tell which garments the outfit picked. Loading runs on the app's
 * threads, so the checks wait through Screens.waitFor. Each screen a tap starts is opened with
 * Screens.next, which also asserts its class.
 */
package com.lorrivia.weather.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrivia.weather.client.model.ImageItem;
import com.lorrivia.weather.client.myview.GalleryFlow;
import com.lorrivia.weather.client.myview.ZoomImageLayout;
import com.lorrivia.weather.image.BitmapUtils;
import com.lorrivia.weather.image.DateUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 4-6 of the main screen: the outfit of the day, the default-garments panel, the main buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest extends FromTheStart {

	private final int season = DateUtils.getSeason();
	/**
	 * season % 4 + 1 steps to the next season and wraps round: 1 gives 2, and 4 gives 1.
	 */
	private final int otherSeason = season % 4 + 1;

	@Test
	public void outfitOfTheDayShowsFiveTopsAndTheBottomsOfTheSeasonAndOpensOne() {
		// Seven tops of the season plus one of another season, three trousers of the season plus
		// one old pair, and a scarf of type qita.
		for (int i = 1; i <= 7; i++) {
			garment("top" + i, "shangyi", season);
		}
		garment("topOld", "shangyi", otherSeason);
		for (int i = 1; i <= 3; i++) {
			garment("trousers" + i, "kuzhi", season);
		}
		garment("trousersOld", "kuzhi", otherSeason);
		garment("scarf", "qita", season);
		MainActivity main = start();
		GalleryFlow tops = main.findViewById(R.id.gallery);
		GalleryFlow bottoms = main.findViewById(R.id.gallery2);
		// Both rows are awaited until each has an adapter whose items are all loaded.
		Screens.waitFor(() -> pictured(tops) && pictured(bottoms));

		assertEquals(View.GONE, main.findViewById(R.id.no_clothes_alert).getVisibility());
		// The seven tops of the season are cut to five. The bottoms row holds the three of the
		// season, leaving out trousersOld and the scarf.
		assertEquals(5, tops.getAdapter().getCount());
		assertEquals(3, bottoms.getAdapter().getCount());
		for (int i = 0; i < 5; i++) {
			ImageItem top = (ImageItem) main.primaryClothes.get(i);
			assertEquals(season, top.getIndex());
		}
		for (int i = 0; i < 3; i++) {
			assertTrue(((ImageItem) main.secondaryClothes.get(i)).getKey().startsWith("trousers"));
		}
		// A tap on the garment in the middle of either row opens its page.
		assertEquals(2, tops.getSelectedItemPosition());
		assertOpens(main, tops, main.primaryClothes, R.string.clothes_sangyan);
		// Index 1 is the middle of the three bottoms, as index 2 was the middle of the five tops.
		assertEquals(1, bottoms.getSelectedItemPosition());
		assertOpens(main, bottoms, main.secondaryClothes, R.string.clothes_kuzi);
	}

	/** The gallery has its garments, each with its picture loaded. */
	private static boolean pictured(GalleryFlow gallery) {
		// The loop tests for a missing adapter on every pass, so a null adapter is never
		// dereferenced. An adapter with no items counts as pictured.
		for (int i = 0; gallery.getAdapter() != null && i < gallery.getAdapter().getCount(); i++) {
			if (gallery.getAdapter().getItem(i) == null) {
				return false;
			}
		}
		// With a null adapter the loop never runs, and this gives false.
		return gallery.getAdapter() != null;
	}

	private static void assertOpens(MainActivity main, GalleryFlow gallery, List<?> clothes, int typeText) {
		// The selected position is the row's middle item. Its key must equal
		// ClothesDetailActivity.imageName once the detail screen is up.
		int middle = gallery.getSelectedItemPosition();
		String chosen = ((ImageItem) clothes.get(middle)).getKey();
		// The click goes through the gallery's item listener as a tap would, with both position
		// and id set to the middle index.
		gallery.performItemClick(gallery.getSelectedView(), middle, middle);
		ClothesDetailActivity detail = Screens.next(main, ClothesDetailActivity.class);
		assertEquals(chosen, ClothesDetailActivity.imageName);
		// The type line must read the string resource given: clothes_sangyan for tops,
		// clothes_kuzi for bottoms.
		assertEquals(context().getString(typeText),
				((TextView) detail.detailPageView.findViewById(R.id.clothes_detai_type_tx)).getText().toString());
	}

	@Test
	public void withNothingOfTheSeasonTheOutfitTakesFiveOfAllSeasons() {
		for (int i = 1; i <= 6; i++) {
			// Six tops and one pair of trousers, none of them of the season.
			garment("top" + i, "shangyi", otherSeason);
		}
		garment("trousers", "kuzhi", otherSeason);
		MainActivity main = start();
		GalleryFlow tops = main.findViewById(R.id.gallery);
		GalleryFlow bottoms = main.findViewById(R.id.gallery2);
		Screens.waitFor(() -> tops.getAdapter() != null);
		// With nothing of the season, five tops are still shown, drawn from all seasons, and the
		// single pair shows as well.
		assertEquals(5, tops.getAdapter().getCount());
		assertEquals(1, bottoms.getAdapter().getCount());
	}

	@Test
	public void emptyWardrobeShowsTheAlertWhoseButtonOpensTheWardrobe() {
		MainActivity main = start();
		Screens.waitFor(() -> main.findViewById(R.id.no_clothes_alert).getVisibility() == View.VISIBLE);
		main.findViewById(R.id.clothes_no_content_bt).performClick();
		Screens.next(main, ClothesActivity.class);
	}

	@Test
	public void defaultGarmentsPanelOpensClosesAndATapTriesTheGarmentOn() throws Exception {
		// The first run copied the five default garments into the wardrobe folder.
		for (String key : new String[] {"shang1", "shang3", "shang5", "shang6", "shang8"}) {
			// Each asset is read and saved under its own key, and every save must succeed;
			// default_img_6 then shows shang6.
			assertTrue(BitmapUtils.saveBytesToSd(BitmapUtils.readStreamToBytes(context().getAssets().open(key + ".png")), key));
		}
		MainActivity main = start();
		View panel = main.findViewById(R.id.default_img_bgscr);
		View open = main.findViewById(R.id.default_img_open_bg);
		assertEquals(View.GONE, panel.getVisibility());
		open.performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		// The darkened backdrop is a plain colour, black with alpha 0xd0.
		assertEquals(0xd0000000, ((ColorDrawable) main.defaultBgView.getBackground()).getColor());
		open.performClick();
		assertEquals(View.GONE, panel.getVisibility());
		// The panel is opened again, so that the tap below closes a panel that is open.
		open.performClick();
		// A tap on the darkened area closes it as well.
		main.defaultBgView.performClick();
		assertEquals(View.GONE, panel.getVisibility());

		ImageView shirt = main.findViewById(R.id.default_img_6);
		assertNotNull(((BitmapDrawable) shirt.getDrawable()).getBitmap());
		open.performClick();
		shirt.performClick();
		ShangCamera camera = Screens.next(main, ShangCamera.class);
		// The camera learns which garment to try on from the name extra.
		assertEquals("shang6", camera.getIntent().getStringExtra("com.lorrivia.weather.client.name"));
		ViewGroup frame = camera.findViewById(R.id.frame);
		// The garment sits in the last child of the camera's frame, a ZoomImageLayout whose image
		// must already be loaded.
		ZoomImageLayout overlay = (ZoomImageLayout) frame.getChildAt(frame.getChildCount() - 1);
		assertNotNull(((BitmapDrawable) overlay.getImageView().getDrawable()).getBitmap());
	}

	@Test
	public void mainButtonsOpenTheWardrobeTheSquareAndMyTryOns() {
		garment("top1", "shangyi", season);
		MainActivity main = start();
		// Each tap is followed by Screens.next, which takes the started screen off the queue. That
		// way each check sees only the screen of its own tap.
		main.findViewById(R.id.myyifu_aa).performClick();
		Screens.next(main, ClothesActivity.class);
		main.findViewById(R.id.try_share_bg).performClick();
		Screens.next(main, ListActivity.class);
		main.findViewById(R.id.myyifu_trys).performClick();
		Screens.next(main, TryingClothesActivity.class);
	}
}
