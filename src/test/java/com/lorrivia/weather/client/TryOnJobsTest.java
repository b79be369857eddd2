/*
 * Robolectric tests that drive the try-on grid and a try-on's detail page through clicks, swipes
 * and dialogs, using the FromTheStart helpers. Each test saves try-on rows with makeTryOn before
 * start() opens the main screen, then waits for background loads with Screens.waitFor. newTryOn
 * repeats what the camera does after saving: it adds a row, raises
 * TryingClothesActivity.needsReload, and builds the detail page with the key and origin extras.
 * menuRow opens the detail page's popup only when it is closed, because a page reached through
 * newTryOn shows its menu at once.
 */
package com.lorrivia.weather.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorrivia.weather.client.model.ImageItem;
import com.lorrivia.weather.image.BitmapUtils;

import java.io.File;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs of my try-ons: the grid on the main screen's button, and one try-on's detail page. */
@RunWith(RobolectricTestRunner.class)
public class TryOnJobsTest extends FromTheStart {

	@Before
	public void earlierRun() throws Exception {
		earlierRunOnThisPhone();
	}

	/** A try-on as the camera leaves it: the picture under /shang and its row of type "try". */
	private static void makeTryOn(String key) {
		garment(key, "try", 0);
	}

	/** What the camera does once a new try-on is saved: mark the grid and open the detail page. */
	private static ActivityController<TryingClotheDetailActivity> newTryOn(String key) throws Exception {
		makeTryOn(key);
		// The first test relies on this flag to see the new key first once its stopped grid is
		// restarted.
		TryingClothesActivity.needsReload = true;
		Intent intent = new Intent(context(), TryingClotheDetailActivity.class);
		intent.putExtra("com.lorrivia.weather.client.name", key);
		// With origin "try" the page opens with its menu showing, as the share test asserts
		// straight after.
		intent.putExtra("com.lorrivia.weather.client.fromui", "try");
		// Window focus is given after setup, as on a device when a page comes to the front.
		return Robolectric.buildActivity(TryingClotheDetailActivity.class, intent).setup().windowFocusChanged(true);
	}

	private static void swipeUp(View view) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		// The drag runs from 5 px above the bottom to y = 5 in ten moves, 10 ms apart. For a
		// height of 105, y starts at 100 and each move lifts it by 9.5.
		float y = view.getHeight() - 5;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - i * (y - 5) / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, 5, 0));
		// Runs the queued scroll and load callbacks for up to two seconds of looper time, so the
		// next page can be requested.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
	}

	private static ImageItem cell(GridView grid, int position) {
		// Reads the adapter's item at an adapter position, not a child view, so it still works
		// after the grid scrolls.
		return (ImageItem) grid.getAdapter().getItem(position);
	}

	@Test
	public void myTryOnsShowFifteenThenMoreOnScrollAndOpenTheTappedOne() throws Exception {
		for (int i = 0; i < 17; i++) {
			// The keys run from 1700000000110 (i = 0) to 1700000000126 (i = 16). The assertions
			// below show that the grid lists the newest key first.
			makeTryOn("17000000001" + (10 + i));
		}
		MainActivity main = start();
		main.findViewById(R.id.myyifu_trys).performClick();
		ActivityController<TryingClothesActivity> controller = Screens.open(main, TryingClothesActivity.class);
		TryingClothesActivity trys = controller.get();
		GridView grid = trys.findViewById(R.id.pic_wall_gv);
		// Only the first 15 of the 17 try-ons form the first page. The wait also requires the last
		// cell's bitmap, so all pictures are loaded.
		Screens.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 15
				&& cell(grid, 14).getBitmap() != null);
		assertEquals(View.GONE, trys.findViewById(R.id.loading_refresh).getVisibility());
		assertEquals(View.GONE, trys.findViewById(R.id.trys_no_content_bt).getVisibility());
		assertEquals("1700000000126", cell(grid, 0).getKey());

		swipeUp(grid);
		Screens.waitFor(() -> grid.getAdapter().getCount() == 17 && cell(grid, 16).getBitmap() != null);
		assertEquals("1700000000110", cell(grid, 16).getKey());
		// The first swipe brought in the remaining two; this second swipe finds none left and
		// shows the toast.
		swipeUp(grid);
		assertEquals("已经没有更多了", ShadowToast.getTextOfLatestToast());

		// The first visible position is used because the grid has scrolled; the key check below
		// reads the same position.
		grid.performItemClick(grid.getChildAt(0), grid.getFirstVisiblePosition(), 0);
		TryingClotheDetailActivity detail = Screens.next(trys, TryingClotheDetailActivity.class);
		assertEquals(cell(grid, grid.getFirstVisiblePosition()).getKey(), detail.imageName);
		detail.findViewById(R.id.deta_back).performClick();
		assertTrue(detail.isFinishing());

		// The title button leads to the wardrobe, where a new try-on begins; the grid reloads on return.
		trys.findViewById(R.id.pop_button).performClick();
		assertEquals(ClothesActivity.class.getName(), shadowOf(trys).getNextStartedActivity().getComponent().getClassName());
		// The grid is stopped as the wardrobe covers it, so the restart below brings it back the
		// way returning from the camera would.
		controller.pause().stop();
		newTryOn("1700000000200");
		controller.restart().start().resume();
		// After the reload the count is 15 again: the grid starts over from its first page, with
		// the new key on top.
		Screens.waitFor(() -> grid.getAdapter().getCount() == 15 && "1700000000200".equals(cell(grid, 0).getKey()));

		trys.findViewById(R.id.deta_back).performClick();
		assertTrue(trys.isFinishing());
	}

	@Test
	public void noTryOnYetShowsTheButtonToTheWardrobe() throws Exception {
		MainActivity main = start();
		main.findViewById(R.id.myyifu_trys).performClick();
		TryingClothesActivity trys = Screens.next(main, TryingClothesActivity.class);
		View empty = trys.findViewById(R.id.trys_no_content_bt);
		Screens.waitFor(() -> empty.getVisibility() == View.VISIBLE);
		empty.performClick();
		assertEquals(ClothesActivity.class.getName(), shadowOf(trys).getNextStartedActivity().getComponent().getClassName());
	}

	/** Opens the detail page's menu (unless it is showing) and taps one of its rows. */
	private static void menuRow(TryingClotheDetailActivity detail, int row) {
		// popupMenu is null until the menu has been opened once.
		if (detail.popupMenu == null || !detail.popupMenu.isShowing()) {
			detail.findViewById(R.id.pop_button).performClick();
		}
		assertTrue(detail.popupMenu.isShowing());
		detail.popupMenu.getContentView().findViewById(row).performClick();
		// Tapping any row also closes the menu.
		assertFalse(detail.popupMenu.isShowing());
	}

	@Test
	public void newTryOnOpensItsMenuAndSharesToWeChatFacebookAndBigPicture() throws Exception {
		start();
		TryingClotheDetailActivity detail = newTryOn("1700000000300").get();
		assertTrue(detail.popupMenu.isShowing());
		ImageView picture = detail.findViewById(R.id.try_detail_pic);
		Screens.waitFor(() -> picture.getDrawable() != null);
		assertEquals(30, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());

		// Without WeChat the share says so.
		menuRow(detail, R.id.set_button1_tvbg);
		// No WeChat package is installed yet, so the share only shows the toast and starts
		// nothing.
		Screens.waitFor(() -> "请检查是否已安装微信".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(detail).getNextStartedActivity());

		// Facebook: the photo goes up and the feed dialog opens; posting it ends the share.
		menuRow(detail, R.id.set_button2_tvbg);
		Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof com.facebook.widget.WebDialog
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The positive button stands in for posting the feed dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertFalse(detail.sharing);

		// The big picture opens in a picture viewer from a copy of the file.
		menuRow(detail, R.id.set_button3_tvbg);
		Intent view = Screens.started(detail);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		File buffer = new File(Environment.getExternalStorageDirectory(), "shang/buffer.jpg");
		assertEquals(buffer.getAbsolutePath(), view.getData().getPath());
		// The viewer gets a copy in buffer.jpg, checked against the saved try-on by file length.
		assertEquals(new File(buffer.getParentFile(), "1700000000300").length(), buffer.length());

		// With WeChat installed, a friend (scene 0, a chat) and Moments (scene 1, the timeline) get the picture's path.
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(detail.getPackageManager()).installPackage(weChat);
		// A new detail page is built after the package is installed, and its menu is already
		// showing for menuRow.
		detail = newTryOn("1700000000301").get();
		menuRow(detail, R.id.set_button1_tvbg);
		Intent friend = Screens.started(detail);
		assertEquals("com.tencent.mm", friend.getPackage());
		assertEquals(0, friend.getIntExtra("scene", -1));
		assertTrue(friend.getStringExtra("imagePath").endsWith("/shang/1700000000301"));
		menuRow(detail, R.id.set_button5_tvbg);
		assertEquals(1, Screens.started(detail).getIntExtra("scene", -1));
	}

	@Test
	public void tryOnGoesToTheSquareWithACaptionAndIsDeletedAfterConfirming() throws Exception {
		makeTryOn("1700000000400");
		makeTryOn("1700000000401");
		MainActivity main = start();
		main.findViewById(R.id.myyifu_trys).performClick();
		ActivityController<TryingClothesActivity> controller = Screens.open(main, TryingClothesActivity.class);
		GridView grid = controller.get().findViewById(R.id.pic_wall_gv);
		Screens.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
		// Position 1 holds 1700000000400, because 1700000000401 is newer and sits at 0.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		// Stopping the grid here lets the restart after the deletion reload it.
		controller.pause().stop();
		TryingClotheDetailActivity detail = Screens.next(controller.get(), TryingClotheDetailActivity.class);
		assertEquals("1700000000400", detail.imageName);

		detail.findViewById(R.id.try_share_bg).performClick();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) prompt.findViewById(R.id.comment_ext)).setText("周末的蓝色外套");
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ListActivity square = Screens.next(detail, ListActivity.class);
		Screens.waitFor(() -> square.adapter.getCount() == 1);
		// The square's adapter carries the caption in getWind and this device in getHighTemp.
		assertEquals("周末的蓝色外套", square.adapter.getComment(0).getWind());
		assertEquals(MY_DEVICE, square.adapter.getComment(0).getHighTemp());

		// Cancel keeps the try-on; confirming deletes it and the grid reloads without it.
		menuRow(detail, R.id.set_button4_tvbg);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.share_cancel).performClick();
		// Cancelling keeps the page open, and the try-on stays in the grid.
		assertFalse(detail.isFinishing());
		menuRow(detail, R.id.set_button4_tvbg);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.share_submit).performClick();
		assertTrue(detail.isFinishing());
		controller.restart().start().resume();
		Screens.waitFor(() -> grid.getAdapter().getCount() == 1);
		// Only the try-on that was not deleted is left.
		assertEquals("1700000000401", cell(grid, 0).getKey());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void sharingToFacebookShrinksAPictureThatStaysTooBigAtTheLowestQuality() throws Exception {
		// A detailed picture: its JPEG is larger than the limit at any quality.
		int[] pixels = new int[400 * 400];
		Random random = new Random(1);
		for (int i = 0; i < pixels.length; i++) {
			// Random opaque colours from a fixed seed give repeatable noise that JPEG cannot
			// shrink much. The test needs native graphics mode so that compression is real.
			pixels[i] = 0xff000000 | random.nextInt(0x1000000);
		}
		Bitmap picture = Bitmap.createBitmap(pixels, 400, 400, Bitmap.Config.ARGB_8888);
		Bitmap[] shrunk = new Bitmap[1];
		// The limit is 2048 bytes. The picture has 400 × 400 = 160000 pixels, far more than the
		// limit holds at any quality.
		Thread compress = new Thread(() -> shrunk[0] = BitmapUtils.compressToMaxBytes(picture, 2048));
		compress.setDaemon(true);
		compress.start();
		// The join waits at most 20 s, so a loop that never ends fails the test instead of hanging
		// it. Being a daemon, a stuck thread does not keep the JVM alive.
		compress.join(20000);
		assertFalse("compressing never ends", compress.isAlive());
		assertNotNull(shrunk[0]);
	}
}
