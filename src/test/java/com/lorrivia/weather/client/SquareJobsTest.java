/*
 * Checks the community square against a server at SITE. Pictures and comments are put there with
 * plain HTTP posts from given device ids, and then the square is opened from the main screen and
 * read row by row. A tap on a row opens CommonImageShowActivity through Screens.next. The Intent
 * the square started for a result is peeked first, so that the viewer's result can later be handed
 * back with receiveResult; the square then finishes and starts itself anew. Gestures are sent as
 * hand-made MotionEvents, and the app's callbacks and loaders are also driven directly, some of
 * them through reflection.
 */
package com.lorrivia.weather.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorrivia.weather.client.image2.DiskCache;
import com.lorrivia.weather.client.image2.ImageLoader;
import com.lorrivia.weather.client.myview.SlideMenu2;
import com.lorrivia.weather.client.picmod.CommonImageShowActivity;
import com.lorrivia.weather.client.upload.callback.ResultCallback;
import com.lorrivia.weather.client.upload.result.Region;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs of the community square: the list, the picture viewer and a picture's comments. A tall
 * phone, so that the square shows three rows at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SquareJobsTest extends FromTheStart {

	static final String SITE = "http://www.picshare.example/";
	static final String OTHER_DEVICE = "aaaaaaaa-bbbb-cccc-dddd-eeeeeeeeeeee";
	/**
	 * Both ids have the form of a UUID. The app shows characters 9..17 of an id, so OTHER_DEVICE
	 * shows as bbbb-cccc and THIRD_DEVICE as 9abc-def0.
	 */
	static final String THIRD_DEVICE = "12345678-9abc-def0-1234-56789abcdef0";

	@Before
	public void earlierRun() throws Exception {
		earlierRunOnThisPhone();
	}

	private static String post(String path, String contentType, byte[] body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(SITE + path).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", contentType);
		// The body is written and its stream closed before the response code is asked for.
		try (OutputStream out = conn.getOutputStream()) {
			out.write(body);
		}
		// Any answer but 200 fails the test at once, before the body is read.
		assertEquals(200, conn.getResponseCode());
		return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** A picture someone put on the square from the device given; answers its address. */
	static String upload(String device, String caption, int color) throws Exception {
		// The multipart body is built by hand with the boundary xYz. Each part opens with --xYz,
		// and the body ends with --xYz--.
		String b = "--xYz\r\n";
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// There are three parts: the caption as username, the device id as mydevice, and a 60 x 80
		// PNG of the colour as myfile.
		body.write((b + "Content-Disposition: form-data; name=\"username\"\r\n\r\n" + caption + "\r\n"
				+ b + "Content-Disposition: form-data; name=\"mydevice\"\r\n\r\n" + device + "\r\n"
				+ b + "Content-Disposition: form-data; name=\"myfile\"; filename=\"p.png\"\r\n\r\n")
				.getBytes(StandardCharsets.UTF_8));
		body.write(picture(60, 80, color, false, Bitmap.CompressFormat.PNG));
		body.write("\r\n--xYz--\r\n".getBytes(StandardCharsets.UTF_8));
		// The boundary named in the content type must match the one used in the body.
		return post("uploadeProcess.php", "multipart/form-data; boundary=xYz", body.toByteArray());
	}

	static void comment(String url, String text, String device) throws Exception {
		// The filename is the text after the last slash of the picture's address, for example
		// p7.png from .../p7.png. Only the comment text is URL-encoded, since it may hold
		// non-ASCII characters, while the ids hold only hex digits and dashes.
		post("addComment.php", "application/x-www-form-urlencoded",
				("filename=" + url.substring(url.lastIndexOf('/') + 1) + "&comment=" + URLEncoder.encode(text, "UTF-8")
						+ "&fromwho=" + device).getBytes(StandardCharsets.UTF_8));
	}

	/** The square from the app's start, once its list shows that many pictures. */
	private ListActivity openSquare(int pictures) {
		MainActivity main = start();
		main.findViewById(R.id.try_share_bg).performClick();
		ListActivity square = Screens.next(main, ListActivity.class);
		ListView list = square.findViewById(R.id.gv_lists);
		// The child count counts the rows laid out on screen, not the adapter's items, so the wait
		// ends once that many rows are shown.
		Screens.waitFor(() -> list.getChildCount() == pictures);
		return square;
	}

	private static TextView text(View row, int id) {
		return (TextView) row.findViewById(id);
	}

	@Test
	public void squareListsThePicturesWithCaptionTimeDeviceAndCommentCount() throws Exception {
		// This picture is uploaded first, so it ends up last in the list; its two comments come
		// from two devices.
		String first = upload(OTHER_DEVICE, "第一张", 0xffff0000);
		comment(first, "好看", THIRD_DEVICE);
		comment(first, "同款求链接", MY_DEVICE);
		upload(THIRD_DEVICE, "第二张", 0xff00ff00);
		upload(MY_DEVICE, "我的", 0xff0000ff);
		ListActivity square = openSquare(3);
		ListView list = square.findViewById(R.id.gv_lists);
		assertEquals(View.GONE, square.findViewById(R.id.loading_refresh).getVisibility());
		// Row 0 is the newest upload and row 2 the oldest.
		View newest = list.getChildAt(0);
		View oldest = list.getChildAt(2);
		assertEquals("我的", text(newest, R.id.list_comment).getText().toString());
		assertEquals("第一张", text(oldest, R.id.list_comment).getText().toString());
		// substring(9, 18) of aaaaaaaa-bbbb-cccc-... is bbbb-cccc.
		assertEquals(OTHER_DEVICE.substring(9, 18), text(oldest, R.id.list_device).getText().toString());
		// The time reads as yyyy-MM-dd HH:mm:ss.
		assertTrue(text(oldest, R.id.list_time).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// The oldest picture has two comments. The newest has none, and its count is hidden.
		assertEquals("2", text(oldest, R.id.count_comment).getText().toString());
		assertEquals(View.GONE, newest.findViewById(R.id.count_comment).getVisibility());
		// Pictures load on the app's threads, so the thumbnail is awaited.
		Screens.waitFor(() -> ((ImageView) oldest.findViewById(R.id.img_item)).getDrawable() != null);

		square.findViewById(R.id.go_button_bg).performClick();
		// The started Intent is only taken off the queue and checked; the garment list screen is
		// never built.
		assertEquals(ClothesListActivity.class.getName(), shadowOf(square).getNextStartedActivity().getComponent().getClassName());
		square.findViewById(R.id.back_button_bg).performClick();
		assertTrue(square.isFinishing());
	}

	private static void swipe(View view, float fromX, float toX) {
		// All the events share one down time t, and the up comes 110 ms after it.
		long t = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		for (int i = 1; i <= 10; i++) {
			// There are ten moves, each a tenth of the way. From 1070 to 10 on a 1080 px pager,
			// each step is 106 px.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, toX, y, 0));
		// Advancing the looper by a second of clock lets the pager settle on its new page.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/** Two fingers moving apart up and down from the middle of the view. */
	private static void pinchOut(View view) {
		long t = SystemClock.uptimeMillis();
		float cx = view.getWidth() / 2f;
		float cy = view.getHeight() / 2f;
		// The pointers have ids 0 and 1, and the second finger joins on the loop's first pass.
		MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		ids[1].id = 1;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy - 100, 0));
		for (int i = 0; i <= 10; i++) {
			MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
			// Each side moves 20 px further out per pass, so the fingers go from 200 px apart at i
			// = 0 to 600 px apart at i = 10.
			at[0].y = cy - 100 - 20 * i;
			at[1].y = cy + 100 + 20 * i;
			at[0].x = at[1].x = cx;
			at[0].pressure = at[1].pressure = at[0].size = at[1].size = 1;
			// On i = 0 the second finger goes down, with its pointer index 1 packed above
			// ACTION_POINTER_INDEX_SHIFT in the action; every later pass is a move.
			int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
					: MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * (i + 1), action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		}
	}

	/** The viewer's page nearest to where the pager has scrolled. */
	private static View currentPage(ViewPager pager) {
		View nearest = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// Neighbouring pages are children as well, so the page is chosen by how close its left
			// edge is to the scroll position.
			if (nearest == null || Math.abs(page.getLeft() - pager.getScrollX()) < Math.abs(nearest.getLeft() - pager.getScrollX())) {
				nearest = page;
			}
		}
		return nearest;
	}

	@Test
	public void viewerSwipesZoomsShowsTheCaptionAndDeletesOnlyMyPicture() throws Exception {
		String caption = "第一张：一件很长很长的说明文字，底栏显示不下的部分点开才能看全";
		upload(OTHER_DEVICE, caption, 0xffff0000);
		upload(THIRD_DEVICE, "第二张", 0xff00ff00);
		upload(MY_DEVICE, "我的", 0xff0000ff);
		ListActivity square = openSquare(3);
		ListView list = square.findViewById(R.id.gv_lists);
		// Row 1, the middle one, is the second picture, so the viewer starts at 2/3.
		list.performItemClick(list.getChildAt(1), 1, 1);
		// The Intent is peeked, not taken, so Screens.next below still finds it. The request is
		// kept for receiveResult.
		Intent request = shadowOf(square).peekNextStartedActivityForResult().intent;
		CommonImageShowActivity viewer = Screens.next(square, CommonImageShowActivity.class);
		TextView index = viewer.findViewById(R.id.image_indexer);
		TextView name = viewer.findViewById(R.id.name);
		View delete = viewer.findViewById(R.id.mypic_delect_action);
		ViewPager pager = viewer.findViewById(R.id.viewPager);
		assertEquals("2/3", index.getText().toString());
		assertEquals("第二张", name.getText().toString());
		assertTrue(((TextView) viewer.findViewById(R.id.time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d .*"));
		// The picture is not this device's, so it offers no delete.
		assertEquals(View.GONE, delete.getVisibility());

		// Swipe to the oldest picture; pinching zooms it in.
		swipe(pager, pager.getWidth() - 10, 10);
		assertEquals("3/3", index.getText().toString());
		assertEquals(caption, name.getText().toString());
		ImageView photo = currentPage(pager).findViewById(R.id.scenery_image_large);
		Screens.waitFor(() -> photo.getDrawable() != null);
		float[] before = new float[9];
		photo.getImageMatrix().getValues(before);
		pinchOut(photo);
		float[] after = new float[9];
		photo.getImageMatrix().getValues(after);
		// The pinch spreads the fingers threefold, and the scale must grow by more than a fifth.
		assertTrue(after[Matrix.MSCALE_X] > before[Matrix.MSCALE_X] * 1.2f);
		// A tap on the bottom bar shows the whole caption.
		viewer.findViewById(R.id.rl_bottom).performClick();
		assertEquals(caption, ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.comment_string))
				.getText().toString());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		// Back to the first, mine: only it can be deleted, after confirming.
		swipe(pager, 10, pager.getWidth() - 10);
		swipe(pager, 10, pager.getWidth() - 10);
		assertEquals("1/3", index.getText().toString());
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.share_submit).performClick();
		Screens.waitFor(() -> viewer.isFinishing());
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// Deleting finishes this viewer, and the viewer it started shows the two pictures that
		// remain.
		CommonImageShowActivity rest = Screens.next(viewer, CommonImageShowActivity.class);
		assertEquals("1/2", ((TextView) rest.findViewById(R.id.image_indexer)).getText().toString());
		// Its pictures come from the cache: shown, with no spinner over them.
		View shown = currentPage(rest.findViewById(R.id.viewPager));
		assertNotNull(((ImageView) shown.findViewById(R.id.scenery_image_large)).getDrawable());
		assertEquals(View.GONE, shown.findViewById(R.id.pb_img_loading).getVisibility());

		// The square hears of the change and loads itself anew, without the deleted picture.
		shadowOf(square).receiveResult(request, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
		assertTrue(square.isFinishing());
		ListActivity again = Screens.next(square, ListActivity.class);
		// The new square loads from the server, so its count of two is awaited.
		Screens.waitFor(() -> again.adapter.getCount() == 2);

		// Closing the viewer gives the square the result it waits for.
		rest.findViewById(R.id.back_button_bg).performClick();
		assertTrue(rest.isFinishing());
		assertEquals(3030, shadowOf(rest).getResultCode());
	}

	/** The comment rows of the slide-in panel, as their texts. */
	private static String comments(Activity viewer) {
		// The panel's list has the same id as the square's list, but here it is looked up in the
		// viewer.
		ListView list = viewer.findViewById(R.id.gv_lists);
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// Rows are joined by |, and a row whose delete button shows gets a * to mark the
			// comment as this device's. In a|b*, only the second comment is this device's.
			b.append(i == 0 ? "" : "|").append(text(row, R.id.list_comment).getText())
					.append(row.findViewById(R.id.delect_list_comment).getVisibility() == View.VISIBLE ? "*" : "");
		}
		return b.toString();
	}

	@Test
	public void commentsListPostDeleteMineAndClose() throws Exception {
		String url = upload(OTHER_DEVICE, "看评论", 0xffff0000);
		comment(url, "好看", THIRD_DEVICE);
		ListActivity square = openSquare(1);
		ListView list = square.findViewById(R.id.gv_lists);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent request = shadowOf(square).peekNextStartedActivityForResult().intent;
		CommonImageShowActivity viewer = Screens.next(square, CommonImageShowActivity.class);
		// One comment is counted before the panel opens.
		assertEquals("1", ((TextView) viewer.findViewById(R.id.count_comment)).getText().toString());

		// Comments load on the app's threads, so the panel's text is awaited.
		viewer.findViewById(R.id.go_comments).performClick();
		Screens.waitFor(() -> "好看".equals(comments(viewer)));
		View row = ((ListView) viewer.findViewById(R.id.gv_lists)).getChildAt(0);
		// The device shows as "from: " followed by characters 9..17 of its id, here 9abc-def0.
		assertEquals("from: " + THIRD_DEVICE.substring(9, 18), text(row, R.id.list_device).getText().toString());
		assertFalse(text(row, R.id.list_time).getText().toString().isEmpty());

		// An empty comment is not sent.
		EditText input = viewer.findViewById(R.id.comment_et);
		viewer.findViewById(R.id.button2).performClick();
		// With the input empty the progress sign never shows, so no request was sent.
		assertEquals(View.GONE, viewer.findViewById(R.id.progressBar_bg).getVisibility());
		input.setText("同款求链接");
		viewer.findViewById(R.id.button2).performClick();
		// A sent comment comes back last and marked as this device's, and the input is emptied.
		Screens.waitFor(() -> "好看|同款求链接*".equals(comments(viewer)));
		assertEquals("", input.getText().toString());
		input.setText("我也想要");
		viewer.findViewById(R.id.button2).performClick();
		Screens.waitFor(() -> comments(viewer).endsWith("|我也想要*"));

		// My own comment goes after confirming.
		((ListView) viewer.findViewById(R.id.gv_lists)).getChildAt(1).findViewById(R.id.delect_list_comment).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.share_submit).performClick();
		Screens.waitFor(() -> "好看|我也想要*".equals(comments(viewer)));

		viewer.findViewById(R.id.button1).performClick();
		// button1 closes the panel, so it is no longer shown and its input is gone from the view
		// tree.
		assertFalse(((com.lorrivia.weather.client.myview.SlideMenu2) viewer.findViewById(R.id.slideMenu)).menuShown);
		assertNull(viewer.findViewById(R.id.comment_et));
		viewer.findViewById(R.id.back_button_bg).performClick();

		// Back on the square, the picture's count is the new one.
		shadowOf(square).receiveResult(request, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
		ListActivity again = Screens.next(square, ListActivity.class);
		// The count is 1 + 2 sent - 1 deleted = 2, read through getCode of the list's first entry.
		Screens.waitFor(() -> again.adapter.getCount() == 1 && again.adapter.getComment(0).getCode() == 2);
	}

	@Test
	public void anAnswerThatIsNoListStopsTheCommentsAndTheSquaresLoadingSign() throws Exception {
		upload(OTHER_DEVICE, "一张", 0xffff0000);
		ListActivity square = openSquare(1);
		ListView list = square.findViewById(R.id.gv_lists);
		list.performItemClick(list.getChildAt(0), 0, 0);
		CommonImageShowActivity viewer = Screens.next(square, CommonImageShowActivity.class);
		viewer.findViewById(R.id.go_comments).performClick();
		Screens.waitFor(() -> viewer.findViewById(R.id.progressBar_bg) != null);
		// A page in place of the list, as a network's sign-in page gives, handed to each list's callback
		// while its loading sign shows.
		Region page = new Region();
		page.setCode("<html><body>Please sign in</body></html>");
		View progress = viewer.findViewById(R.id.progressBar_bg);
		// The loading sign is shown first, so that only the callback can have hidden it.
		progress.setVisibility(View.VISIBLE);
		// This ListLoadCallback lies in myview and is not public, so its SlideMenu2 constructor is
		// opened by reflection.
		Constructor<?> comments = Class.forName("com.lorrivia.weather.client.myview.ListLoadCallback")
				.getDeclaredConstructor(SlideMenu2.class);
		comments.setAccessible(true);
		((ResultCallback) comments.newInstance((SlideMenu2) viewer.findViewById(R.id.slideMenu))).onSuccess(page);
		assertEquals(View.GONE, progress.getVisibility());

		View loading = square.findViewById(R.id.loading_refresh);
		loading.setVisibility(View.VISIBLE);
		// The square's own ListLoadCallback is in this package, so it is built directly.
		new ListLoadCallback(square).onSuccess(page);
		assertEquals(View.GONE, loading.getVisibility());
	}

	@Test
	public void theUpdateCheckAnswerStillReachesTheMainScreenWhenTheSquareOpensFirst() throws Exception {
		upload(OTHER_DEVICE, "一张", 0xffff0000);
		// version.txt is set to 1.7.0 before the main screen is created. The update dialog
		// asserted at the end shows that the start's check answered.
		standIn.write("version.txt", "1.7.0");
		// The main screen is only created, never started or resumed.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
		unhookCrashHandler();
		// The square opens once the start's update check has answered, before the main thread has handled the answer.
		Screens.whileRunning("Uploader");
		main.findViewById(R.id.try_share_bg).performClick();
		// The square is built from the Intent the main screen started.
		ListActivity square = Robolectric.buildActivity(ListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Running the looper here handles the square's load and the main screen's queued answer
		// together.
		Screens.waitFor(() -> square.adapter.getCount() == 1);
		// The square's items must hold only the one picture.
		assertEquals(1, square.items.size());
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("the main screen offers no update", update);
		// The dialog carries the setting_update_verson text, which shows that the answer reached
		// the main screen.
		assertEquals(main.getString(R.string.setting_update_verson), shadowOf(update).getMessage().toString());
	}

	/** The viewer's loader (image2) as a new run has it: none made yet, so it caches in this run's folder. */
	private static ImageLoader newViewerLoader(Activity activity) throws Exception {
		// Both classes keep their single instance in a static field named instance. Nulling both
		// makes getInstance build a new loader and a new disk cache.
		for (Class<?> single : new Class<?>[] { ImageLoader.class, DiskCache.class }) {
			Field instance = single.getDeclaredField("instance");
			instance.setAccessible(true);
			// set with a null target writes the static field.
			instance.set(null, null);
		}
		return ImageLoader.getInstance(activity);
	}

	@Test
	public void viewerLoaderGivesUpOnAMissingPictureAndLoadsItOnceTheServerHasIt() throws Exception {
		MainActivity main = start();
		ImageLoader loader = newViewerLoader(main);
		String url = SITE + "samples/later.png";
		// A view made in a wrapper of the screen, not in the screen itself.
		ImageView photo = new ImageView(new ContextWrapper(main));
		ProgressBar spinner = new ProgressBar(main);
		loader.displayWithProgress(url, main, photo, spinner, null);
		// A hidden spinner marks that the loader gave up on the missing picture.
		Screens.waitFor(() -> spinner.getVisibility() == View.GONE);

		// Once the server has it, the failure is shown once more, then the picture comes.
		standIn.write("samples/later.png", picture(60, 80, 0xff00ff00, false, Bitmap.CompressFormat.PNG));
		loader.displayWithProgress(url, main, photo, spinner, null);
		// This second call is the one that loads the picture; after the first alone, the failure
		// would still be shown.
		loader.displayWithProgress(url, main, photo, spinner, null);
		Screens.waitFor(() -> photo.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 60);
		// The spinner is hidden again once the picture is shown.
		assertEquals(View.GONE, spinner.getVisibility());
	}

	@Test
	public void squareLoaderWithoutOptionsFindsNothingCachedForANewPicture() throws Exception {
		// The loader's own options, when a caller gives none.
		assertNull(new com.lorrivia.weather.image.ImageLoader(context()).getCachedBitmap(SITE + "not-shown.png", null));
	}
}
