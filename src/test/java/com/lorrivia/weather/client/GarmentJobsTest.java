package com.lorrivia.weather.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorrivia.weather.client.model.ImageItem;
import com.lorrivia.weather.client.model.WeatherInfo;
import com.lorrivia.weather.client.picmod.CommonImageShowActivity;
import com.lorrivia.weather.image.ClothesDao;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 12, jobs 5-8: adding a garment, the name input, the detail page, the online sample clothes. */
@RunWith(RobolectricTestRunner.class)
public class GarmentJobsTest extends FromTheStart {

	/** Hands the finished child's result back to the parent, as Android does. */
	private static void returnResult(Activity parent, int requestCode, Activity child) {
		// The child must have finished first, so the result handed back is the one it set before
		// closing.
		assertTrue(child.isFinishing());
		ShadowActivity shadow = Shadows.shadowOf(child);
		// The code and intent read from the child's shadow are delivered to the parent under the
		// request code the test names, so it must match the one the parent used.
		Shadows.shadowOf(parent).callOnActivityResult(requestCode, shadow.getResultCode(), shadow.getResultIntent());
	}

	private static int requestCode(Activity activity) {
		// Peeking does not consume the started intent, so the test can still read it afterwards
		// with getNextStartedActivity or Screens.next.
		return Shadows.shadowOf(activity).peekNextStartedActivityForResult().requestCode;
	}

	/** The wardrobe from the app's start, its first tab loaded. */
	private ActivityController<ClothesActivity> wardrobe() {
		return openWardrobe(start());
	}

	/** The crop screen the form opened marks a region by itself: save it, back to the form. */
	private static void cropAndReturn(ActivityController<InputInformationActivity> form) {
		// The form starts the crop screen only after work that finishes later, so the test waits
		// for the started intent before opening it.
		Screens.waitFor(() -> Shadows.shadowOf(form.get()).peekNextStartedActivity() != null);
		// Pausing the form first means the resume below runs its onResume as if the crop screen
		// had just closed.
		form.pause();
		CropActivity crop = Screens.next(form.get(), CropActivity.class);
		crop.findViewById(R.id.crop_save_bg).performClick();
		// The save thread closes the screen, then starts the eraser.
		assertEquals(EraserPicActivity.class.getName(), Screens.started(crop).getComponent().getClassName());
		assertTrue(crop.isFinishing());
		form.resume();
	}

	@Test
	public void addFromTheTrouserTabWithAPickedFileSavesItAndTheTabShowsIt() throws Exception {
		// One top and one trouser garment, so the trouser tab's list is expected to hold exactly
		// one entry.
		garment("1700000000001", "shangyi", 1);
		garment("1700000000002", "kuzhi", 3, "灰色");
		ActivityController<ClothesActivity> wardrobe = wardrobe();
		ClothesActivity clothes = wardrobe.get();
		// Switches to the second tab, which loads its list on a thread; the wait below ends when
		// only the trouser garment is in it.
		clothes.findViewById(R.id.rmml2).performClick();
		Screens.waitFor(() -> clothes.trouserClothes != null && clothes.trouserClothes.size() == 1);
		pageOf(clothes.trouserList).findViewById(R.id.add_clothes_head_bg).performClick();
		// The wardrobe is paused while the form is in front; its resume later is what triggers the
		// reload checked at the end.
		wardrobe.pause();
		ActivityController<InputInformationActivity> formController = Screens.open(clothes, InputInformationActivity.class);
		InputInformationActivity form = formController.get();
		assertEquals(View.VISIBLE, form.trouserSelect.getVisibility());

		// Saving a new garment before it has a photo is refused.
		form.findViewById(R.id.ok_button).performClick();
		assertEquals(context().getString(R.string.new_clothes_notinput), ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());

		form.findViewById(R.id.select_pic_file).performClick();
		// The file picker uses request code 1, the same code under which the picked file is handed
		// back below.
		assertEquals(1, requestCode(form));
		assertEquals(Intent.ACTION_GET_CONTENT, Shadows.shadowOf(form).getNextStartedActivity().getAction());
		File picked = new File(context().getCacheDir(), "jeans.jpg");
		write(picked, picture(600, 900, Color.BLUE, false, Bitmap.CompressFormat.JPEG));
		// The picker's result is a file URI to a 600 x 900 JPEG written to the cache folder,
		// standing for the user's choice.
		Shadows.shadowOf(form).callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		cropAndReturn(formController);
		assertNotNull(form.clothesPic.getDrawable());

		// The second season button gives season index 2, and the rating of 4.5 is stored as the
		// scale; both are checked in the saved row.
		form.findViewById(R.id.season_2_bg).performClick();
		((RatingBar) form.findViewById(R.id.ratingBar1)).setRating(4.5F);
		form.findViewById(R.id.ok_button).performClick();
		Screens.waitFor(form::isFinishing);

		// The form leaves the key of the garment it just saved in this static.
		String key = InputInformationActivity.folderName;
		ImageItem saved = ClothesDao.getInstance(context()).findByName(key);
		assertEquals("kuzhi", saved.getLabel());
		assertEquals(2, saved.getIndex());
		assertEquals(4.5F, saved.getScale(), 0);
		assertTrue(shang(key).isFile());
		// The cropped temporary picture must be gone once the garment is saved under its key.
		assertFalse(shang("CROPED_IMAGE").exists());
		wardrobe.resume();
		// The tab reloads on a thread, then shows the new list and its count.
		Screens.waitFor(() -> clothes.trouserClothes.size() == 2
				&& "2".equals(clothes.trouserNowCountView.getText().toString()));
		// The new garment comes first in the reloaded list, ahead of the one stored before the
		// test.
		assertEquals(key, ((ImageItem) clothes.trouserClothes.get(0)).getKey());
		assertEquals("2", clothes.trouserNowCountView.getText().toString());
		// After the reload the pager is still on the trouser tab, index 1.
		assertEquals(1, clothes.pager.getCurrentItem());
	}

	/** The detail page of the first thumbnail on the first tab. */
	private static ActivityController<ClothesDetailActivity> openFirstTop(ClothesActivity clothes) {
		// Waits for the first tab to have rows, because they are filled from a background load.
		Screens.waitFor(() -> clothes.topList.getChildCount() > 0);
		clothes.topList.getChildAt(0).findViewById(R.id.clothes_icon_1).performClick();
		ActivityController<ClothesDetailActivity> detail = Screens.open(clothes, ClothesDetailActivity.class);
		// The detail page is ready once its first page's picture has been decoded and set.
		Screens.waitFor(() -> ((ImageView) detail.get().pageViews.get(0).findViewById(R.id.clothes_pic))
				.getDrawable() != null);
		return detail;
	}

	private static View menuItem(ClothesDetailActivity detail, int id) {
		// The popup is opened anew on every call, so each menu item is taken from the freshly
		// shown popup.
		detail.findViewById(R.id.set_button).performClick();
		return detail.menuPopup.getContentView().findViewById(id);
	}

	/** The square's list as the stand-in server serves it. */
	private static String readSquare() throws Exception {
		HttpURLConnection square = (HttpURLConnection) new URL("http://www.picshare.example/showImgList2.php")
				.openConnection();
		square.setRequestMethod("POST");
		square.setDoOutput(true);
		square.getOutputStream().close();
		// The whole reply is read and decoded as UTF-8, because it holds the Chinese caption.
		return new String(square.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	private static EditText field(InputBeizhuActivity input) {
		return input.findViewById(R.id.beizhu_et);
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void theNameScreenReturnsItsTextToTheFormAndToTheDetailPage() {
		// A garment without a remark, so the name screen opens with an empty field.
		garment("1700000000004", "shangyi", 1);
		ActivityController<ClothesActivity> wardrobe = wardrobe();
		ClothesDetailActivity detail = openFirstTop(wardrobe.get()).get();
		detail.detailPageView.findViewById(R.id.clothes_no_content_bt).performClick();
		// The name screen uses request code 2, from the detail page as well as from the form
		// below.
		assertEquals(2, requestCode(detail));
		InputBeizhuActivity input = Screens.next(detail, InputBeizhuActivity.class);
		assertEquals("", field(input).getText().toString());
		field(input).setText("领口有扣");
		input.findViewById(R.id.pop_button).performClick();
		// Handing the result back is what makes the detail page show the text and save it; the
		// wait covers the save running off the main thread.
		returnResult(detail, 2, input);
		Screens.waitFor(() -> detail.remarkText.getText().length() > 0);
		assertEquals("领口有扣", detail.remarkText.getText().toString());
		assertEquals(View.GONE, detail.detailPageView.findViewById(R.id.clothes_no_content_bg).getVisibility());
		// The remark is stored in the row's path column.
		assertEquals("领口有扣", ClothesDao.getInstance(context()).findByName("1700000000004").getPath());

		detail.findViewById(R.id.deta_back).performClick();
		// A new garment's form, opened from the first tab's add button, shares the same name
		// screen.
		pageOf(wardrobe.get().topList).findViewById(R.id.add_clothes_head_bg).performClick();
		InputInformationActivity form = Screens.next(wardrobe.get(), InputInformationActivity.class);
		form.findViewById(R.id.to_beizhu_bg).performClick();
		input = Screens.next(form, InputBeizhuActivity.class);
		field(input).setText("白衬衫");
		input.findViewById(R.id.pop_button).performClick();
		returnResult(form, 2, input);
		assertEquals("白衬衫", form.nameEdit.getText().toString());
		// Tapping the name opens the screen again with that text; its back button changes nothing.
		form.nameEdit.performClick();
		input = Screens.next(form, InputBeizhuActivity.class);
		assertEquals("白衬衫", field(input).getText().toString());
		input.findViewById(R.id.deta_back).performClick();
		// The back button sets no result, so the form would keep its text.
		assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(input).getResultCode());
	}

	@Test
	public void theDetailPageShowsBothPagesAndEditSavesTheChanges() {
		// Two tops; the one with the later key is shown first, so the page opened is 1700000000006
		// with season 1 and scale 3.5.
		garment("1700000000005", "shangyi", 3, "羊毛");
		garment("1700000000006", "shangyi", 1);
		ActivityController<ClothesActivity> wardrobe = wardrobe();
		ActivityController<ClothesDetailActivity> controller = openFirstTop(wardrobe.get());
		ClothesDetailActivity detail = controller.get();
		View textPage = detail.detailPageView;
		assertEquals(context().getString(R.string.clothes_sangyan), text(textPage, R.id.clothes_detai_type_tx));
		assertEquals(context().getString(R.string.new_clothes_spring), text(textPage, R.id.clothes_detai_season_tx));
		// A scale of 3.5 fills stars one to three and draws the fourth as a half star.
		assertEquals(R.drawable.star_half2, Shadows.shadowOf(
				((ImageView) textPage.findViewById(R.id.hot_place_star_4)).getDrawable()).getCreatedFromResId());
		ViewPager pager = detail.findViewById(R.id.viewpager);
		// The detail pager has two pages: the text page and a second page with its own picture.
		assertEquals(2, pager.getAdapter().getCount());
		pager.setCurrentItem(1);
		assertEquals(R.drawable.float_on, Shadows.shadowOf(
				((ImageView) detail.findViewById(R.id.detail_page2)).getDrawable()).getCreatedFromResId());

		// The edit menu item opens the form preloaded with the garment; the detail page is paused
		// so its resume below runs on return.
		menuItem(detail, R.id.set_button3).performClick();
		controller.pause();
		InputInformationActivity form = Screens.next(detail, InputInformationActivity.class);
		Screens.waitFor(() -> form.findViewById(R.id.loading_refresh).getVisibility() == View.GONE);
		// The preloaded form shows the top type, season 1 and a rating of 3.5, taken from the
		// stored row.
		assertEquals(View.VISIBLE, form.shirtSelect.getVisibility());
		assertEquals(View.VISIBLE, form.season1Select.getVisibility());
		assertEquals(3.5F, form.ratingBar.getRating(), 0);
		form.findViewById(R.id.type_other_bg).performClick();
		form.findViewById(R.id.season_4_bg).performClick();
		form.findViewById(R.id.ok_button).performClick();
		Screens.waitFor(form::isFinishing);
		// The fourth season button saves index 4, replacing season 1.
		assertEquals(4, ClothesDao.getInstance(context()).findByName("1700000000006").getIndex());

		// Back on the detail page, it opens itself again with the saved values.
		controller.resume();
		// On resume after an edit, the detail page closes and reopens itself, so the new screen
		// shows the saved type and season.
		assertTrue(detail.isFinishing());
		ClothesDetailActivity again = Screens.next(detail, ClothesDetailActivity.class);
		assertEquals(context().getString(R.string.clothes_qita), text(again.detailPageView, R.id.clothes_detai_type_tx));
		assertEquals(context().getString(R.string.new_clothes_winter),
				text(again.detailPageView, R.id.clothes_detai_season_tx));
	}

	@Test
	public void deleteAsksFirstThenRemovesTheRowAndTheListReloads() {
		// Two tops in the same season; the later key, 1700000000008, is shown first and is the one
		// deleted.
		garment("1700000000007", "shangyi", 2);
		garment("1700000000008", "shangyi", 2);
		ActivityController<ClothesActivity> wardrobe = wardrobe();
		ClothesActivity clothes = wardrobe.get();
		Screens.waitFor(() -> clothes.topClothes.size() == 2);
		ActivityController<ClothesDetailActivity> controller = openFirstTop(clothes);
		wardrobe.pause();
		ClothesDetailActivity detail = controller.get();
		menuItem(detail, R.id.set_button4).performClick();
		// Cancelling the confirmation dialog closes it and leaves the row in the table.
		ShadowDialog.getLatestDialog().findViewById(R.id.share_cancel).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNotNull(ClothesDao.getInstance(context()).findByName("1700000000008"));

		menuItem(detail, R.id.set_button4).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.share_submit).performClick();
		// Confirming deletes the row on a thread and closes the detail page, which the wait
		// observes.
		Screens.waitFor(detail::isFinishing);
		assertNull(ClothesDao.getInstance(context()).findByName("1700000000008"));
		wardrobe.resume();
		// The tab reloads on a thread, then shows the new list and its count.
		Screens.waitFor(() -> clothes.topClothes.size() == 1
				&& "1".equals(clothes.topNowCountView.getText().toString()));
		assertEquals("1700000000007", ((ImageItem) clothes.topClothes.get(0)).getKey());
		assertEquals("1", clothes.topNowCountView.getText().toString());
	}

	@Test
	public void bigPictureCutOutAndTryOnOpenTheirScreens() throws Exception {
		// Its stored picture is what the viewer, the eraser and the try-on screen receive.
		garment("1700000000009", "shangyi", 2);
		ClothesDetailActivity detail = openFirstTop(wardrobe().get()).get();
		menuItem(detail, R.id.set_button2).performClick();
		// The big picture is opened as a copy at shang/buffer.jpg, and the copy's bytes match the
		// stored picture exactly.
		Intent viewer = Screens.started(detail);
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals(shang("buffer.jpg").getPath(), viewer.getData().getPath());
		assertArrayEquals(Files.readAllBytes(shang("1700000000009").toPath()),
				Files.readAllBytes(shang("buffer.jpg").toPath()));

		menuItem(detail, R.id.set_button1).performClick();
		// The cut-out screen is told which page opened it and which picture to work on.
		EraserPicActivity eraser = Screens.next(detail, EraserPicActivity.class);
		assertEquals("detail", eraser.fromUi);
		assertEquals("1700000000009", eraser.picName);
		detail.findViewById(R.id.try_pic).performClick();
		Intent tryOn = Shadows.shadowOf(detail).getNextStartedActivity();
		assertEquals(ShangCamera.class.getName(), tryOn.getComponent().getClassName());
		// The try-on camera receives the garment key through this extra.
		assertEquals("1700000000009", tryOn.getStringExtra("com.lorrivia.weather.client.name"));
	}

	@Test
	public void shareSendsThePictureWithItsCaptionThenOpensTheSquareOrSaysItFailed() throws Exception {
		// A known device id, so the square's list can be searched for it.
		prefs().edit().putString("DEVICEID", "device-7").commit();
		// The page opened is 1700000000011, whose picture is deleted later to make the second
		// upload fail.
		garment("1700000000010", "qunzhi", 2);
		garment("1700000000011", "shangyi", 2);
		ClothesDetailActivity detail = openFirstTop(wardrobe().get()).get();
		menuItem(detail, R.id.set_button5).performClick();
		AlertDialog caption = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) caption.findViewById(R.id.comment_ext)).setText("新买的");
		caption.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(ListActivity.class.getName(), Screens.started(detail).getComponent().getClassName());
		String square = readSquare();
		assertTrue(square, square.contains("\"device-7\"") && square.contains("\"新买的\""));

		// The picture went missing from storage: the upload fails and says so.
		assertTrue(shang("1700000000011").delete());
		menuItem(detail, R.id.set_button5).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// With the picture gone the upload fails on a thread; the wait ends on the app's failure
		// toast, and no screen is started.
		Screens.waitFor(() -> "uploade fail".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(Shadows.shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void addWithTheCameraThenBackAsksBeforeDroppingIt() throws Exception {
		ActivityController<ClothesActivity> wardrobe = wardrobe();
		ClothesActivity clothes = wardrobe.get();
		// The fourth tab's add button opens the form with the other type preselected.
		clothes.findViewById(R.id.rmml4).performClick();
		pageOf(clothes.otherList).findViewById(R.id.add_clothes_head_bg).performClick();
		ActivityController<InputInformationActivity> formController = Screens.open(clothes, InputInformationActivity.class);
		InputInformationActivity form = formController.get();
		assertEquals(View.VISIBLE, form.otherSelect.getVisibility());
		form.findViewById(R.id.select_pic_camera).performClick();
		// The camera uses request code 0; its photo comes back through the file it was told to
		// write, so the result intent is null.
		assertEquals(0, requestCode(form));
		Intent camera = Shadows.shadowOf(form).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera writes its photo where it was asked to, in the folder the first run made.
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		write(new File(output.getPath()), picture(480, 640, Color.RED, false, Bitmap.CompressFormat.JPEG));
		Shadows.shadowOf(form).callOnActivityResult(0, Activity.RESULT_OK, null);
		cropAndReturn(formController);
		// After cropping, the camera's photo file has been removed.
		assertFalse(new File(output.getPath()).exists());

		// A form holding a cropped but unsaved picture asks before closing; cancelling keeps it
		// open, and the system back key shows the same dialog.
		form.findViewById(R.id.back_button_bg).performClick();
		Dialog unsaved = ShadowDialog.getLatestDialog();
		assertTrue(unsaved.isShowing());
		unsaved.findViewById(R.id.share_cancel).performClick();
		assertFalse(form.isFinishing());
		form.onBackPressed();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.share_submit).performClick();
		assertTrue(form.isFinishing());
		// Confirming drops the picture: the cropped flag is reset and no row of the other type is
		// saved.
		assertFalse(InputInformationActivity.hasCroppedImage);
		assertEquals(0, ClothesDao.getInstance(context()).countQita(""));
	}

	@Test
	public void aPictureOver5MbIsRefusedAndSavingWithoutAPictureSaysSoAndStopsWaiting() throws Exception {
		ActivityController<ClothesActivity> wardrobe = wardrobe();
		// The first add button found belongs to the first tab, so the form is for a top.
		wardrobe.get().findViewById(R.id.add_clothes_head_bg).performClick();
		InputInformationActivity form = Screens.next(wardrobe.get(), InputInformationActivity.class);
		form.findViewById(R.id.select_pic_file).performClick();
		File huge = new File(context().getCacheDir(), "huge.jpg");
		// 6 MiB of zeros, which is above the 5 MB limit, is refused before any copy is written.
		write(huge, new byte[6 * 1024 * 1024]);
		Shadows.shadowOf(form).callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(huge)));
		Screens.waitFor(() -> context().getString(R.string.pic_too_large).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(shang("ORIGINAL_IMAGE").exists());

		// The picker is opened again and left without a choice; the save that follows has no picture.
		form.findViewById(R.id.select_pic_file).performClick();
		// A cancelled pick leaves no picture, so the save that follows fails with the app's
		// rename-failure toast and stops waiting.
		Shadows.shadowOf(form).callOnActivityResult(1, Activity.RESULT_CANCELED, null);
		form.findViewById(R.id.ok_button).performClick();
		Screens.waitFor(() -> form.findViewById(R.id.loading_refresh).getVisibility() == View.GONE);
		assertEquals("更名失败", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		// The refused save leaves no top row in the table.
		assertEquals(0, ClothesDao.getInstance(context()).countShangyi(""));
	}

	@Test
	public void onlineSampleClothesListAddAndOpen() throws Exception {
		standIn.write("samples/coat.jpg", picture(300, 400, Color.GREEN, false, Bitmap.CompressFormat.JPEG));
		standIn.write("samples/scarf.jpg", picture(300, 400, Color.YELLOW, false, Bitmap.CompressFormat.JPEG));
		garment("scarf", "qita", 1);
		ClothesListActivity samples = openSamples();
		ListView list = samples.findViewById(R.id.gv_lists);
		Screens.waitFor(() -> list.getChildCount() == 2
				&& samples.findViewById(R.id.loading_refresh).getVisibility() == View.GONE);
		View coat = list.getChildAt(0);
		View scarf = list.getChildAt(1);
		// Each row's progress bar reaching 100 marks its picture as downloaded.
		Screens.waitFor(() -> ((ProgressBar) coat.findViewById(R.id.img_pb)).getProgress() == 100
				&& ((ProgressBar) scarf.findViewById(R.id.img_pb)).getProgress() == 100);
		assertNotNull(((ImageView) coat.findViewById(R.id.img_item)).getDrawable());
		// An already added sample has no add button.
		assertEquals(View.GONE, scarf.findViewById(R.id.img_comment_button).getVisibility());

		coat.performClick();
		Intent viewer = Shadows.shadowOf(samples).getNextStartedActivity();
		assertEquals(CommonImageShowActivity.class.getName(), viewer.getComponent().getClassName());
		// The viewer receives a list whose first entry carries the picture's address in
		// getLowTemp.
		assertEquals("http://www.picshare.example/samples/coat.jpg",
				((WeatherInfo) ((List) viewer.getSerializableExtra("image_obj")).get(0)).getLowTemp());

		coat.findViewById(R.id.img_comment_button).performClick();
		// Adding downloads the sample as a garment of the other type, with bytes identical to the
		// served file.
		Screens.waitFor(() -> context().getString(R.string.add_clothes_success).equals(ShadowToast.getTextOfLatestToast()));
		ImageItem added = ClothesDao.getInstance(context()).findByName("coat");
		assertEquals("qita", added.getLabel());
		assertArrayEquals(Files.readAllBytes(new File(standIn.dataDir, "samples/coat.jpg").toPath()),
				Files.readAllBytes(shang("coat").toPath()));

		// Tapping a sample that is already stored opens its local detail page rather than the
		// viewer.
		scarf.performClick();
		ClothesDetailActivity detail = Screens.next(samples, ClothesDetailActivity.class);
		assertEquals("scarf", ClothesDetailActivity.imageName);
		assertEquals(context().getString(R.string.clothes_qita), text(detail.detailPageView, R.id.clothes_detai_type_tx));
	}

	@Test
	public void aSampleScrolledIntoTheRowOfAnAddedOneStillOffersToAddIt() throws Exception {
		// Four samples, of which a and b are stored locally, so only c and d should offer an add
		// button.
		for (String name : new String[] {"a", "b", "c", "d"}) {
			standIn.write("samples/" + name + ".jpg", picture(300, 400, Color.GREEN, false, Bitmap.CompressFormat.JPEG));
		}
		garment("a", "qita", 1);
		garment("b", "qita", 1);
		ClothesListActivity samples = openSamples();
		ListView list = samples.findViewById(R.id.gv_lists);
		Screens.waitFor(() -> list.getChildCount() > 0
				&& samples.findViewById(R.id.loading_refresh).getVisibility() == View.GONE);
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.img_comment_button).getVisibility());

		// Scrolled to the end, the rows of a and b, added already, are used again for c and d.
		for (int i = 0; i < 3; i++) {
			// Three scrolls of one row height plus a divider each move the first visible position
			// from 0 to 3, less any partly shown row, so it settles at 2 as asserted.
			list.scrollListBy(list.getChildAt(0).getHeight() + list.getDividerHeight());
		}
		assertEquals(2, list.getFirstVisiblePosition());
		// Rows recycled from a and b must show the button again for c and d, not keep the hidden
		// state of the sample they showed before.
		for (int i = 0; i < list.getChildCount(); i++) {
			assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.img_comment_button).getVisibility());
		}
	}

	/** The square from the main screen, and its button to the online sample clothes. */
	private ClothesListActivity openSamples() {
		// Square from the main screen, then its button to the online sample clothes.
		MainActivity main = start();
		main.findViewById(R.id.try_share_bg).performClick();
		ListActivity square = Screens.next(main, ListActivity.class);
		square.findViewById(R.id.go_button_bg).performClick();
		return Screens.next(square, ClothesListActivity.class);
	}
}
