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
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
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
import com.lorrivia.weather.image.BitmapUtils;
import com.lorrivia.weather.image.ClothesDao;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 12, jobs 5-8: adding a garment, the name input, the detail page, the online sample clothes. */
@RunWith(RobolectricTestRunner.class)
public class GarmentJobsTest {

	@Rule
	public StandIn standIn = new StandIn();

	private Thread.UncaughtExceptionHandler crashHandler;

	@Before
	public void setUp() throws Exception {
		crashHandler = Thread.getDefaultUncaughtExceptionHandler();
		// The app's singletons and statics outlive a test; a new test has a new data folder.
		Field dao = ClothesDao.class.getDeclaredField("instance");
		dao.setAccessible(true);
		dao.set(null, null);
		InputInformationActivity.hasCroppedImage = false;
		ClothesActivity.currentTab = 0;
		MainActivity.needRestart = false;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A previous run has shown the guide and chosen Beijing.
		context().getSharedPreferences("SETTING_Infos", 0).edit().putString("BEEN_GUIDE", "YES")
				.putString("CITY_CODE", "101010100").putString("CITY_NAME", "北京").commit();
		standIn.write("weather.csv", "101010100,10,多云,5,15,1\n");
	}

	@After
	public void tearDown() {
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
	}

	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	private static byte[] jpeg(int width, int height, int color) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	private static File shang(String name) {
		return new File(Environment.getExternalStorageDirectory(), "shang/" + name);
	}

	/** A garment where the app keeps them: its picture under its key, its row in the table. */
	private static void garment(String key, String type, int season, String remark) {
		assertTrue(BitmapUtils.saveBytesToSd(jpeg(60, 80, Color.rgb(key.length() * 20, 90, 160)), key));
		ImageItem item = new ImageItem();
		item.setKey(key);
		item.setLabel(type);
		item.setIndex(season);
		item.setScale(3.5F);
		item.setPath(remark);
		assertTrue(ClothesDao.getInstance(context()).insert(item));
	}

	/** The app's start as Android launches it, the crash hook taken off again. */
	private MainActivity start() {
		Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
		return main;
	}

	/** Screens.next, keeping the controller to bring the screen back to the front. */
	private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
		Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Hands the finished child's result back to the parent, as Android does. */
	private static void returnResult(Activity parent, int requestCode, Activity child) {
		assertTrue(child.isFinishing());
		ShadowActivity shadow = Shadows.shadowOf(child);
		Shadows.shadowOf(parent).callOnActivityResult(requestCode, shadow.getResultCode(), shadow.getResultIntent());
	}

	private static int requestCode(Activity activity) {
		return Shadows.shadowOf(activity).peekNextStartedActivityForResult().requestCode;
	}

	/** The wardrobe opened from the main screen's "my clothes" button, its first tab loaded. */
	private ActivityController<ClothesActivity> wardrobe() {
		MainActivity main = start();
		main.findViewById(R.id.myyifu_aa).performClick();
		ActivityController<ClothesActivity> wardrobe = open(main, ClothesActivity.class);
		Screens.waitFor(() -> wardrobe.get().topAdapter != null);
		return wardrobe;
	}

	/** The wardrobe page (tab) that holds the view. */
	private static View pageOf(View view) {
		while (!(view.getParent() instanceof ViewPager)) {
			view = (View) view.getParent();
		}
		return view;
	}

	/** The crop screen the form opened marks a region by itself: save it, back to the form. */
	private static void cropAndReturn(ActivityController<InputInformationActivity> form) {
		Screens.waitFor(() -> Shadows.shadowOf(form.get()).peekNextStartedActivity() != null);
		form.pause();
		CropActivity crop = open(form.get(), CropActivity.class).get();
		crop.findViewById(R.id.crop_save_bg).performClick();
		Screens.waitFor(crop::isFinishing);
		assertEquals(EraserPicActivity.class.getName(),
				Shadows.shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
		form.resume();
	}

	@Test
	public void addFromTheTrouserTabWithAPickedFileSavesItAndTheTabShowsIt() throws Exception {
		garment("1700000000001", "shangyi", 1, "");
		garment("1700000000002", "kuzhi", 3, "灰色");
		ActivityController<ClothesActivity> wardrobe = wardrobe();
		ClothesActivity clothes = wardrobe.get();
		clothes.findViewById(R.id.rmml2).performClick();
		Screens.waitFor(() -> clothes.trouserClothes != null && clothes.trouserClothes.size() == 1);
		pageOf(clothes.trouserList).findViewById(R.id.add_clothes_head_bg).performClick();
		wardrobe.pause();
		ActivityController<InputInformationActivity> formController = open(clothes, InputInformationActivity.class);
		InputInformationActivity form = formController.get();
		assertEquals(View.VISIBLE, form.trouserSelect.getVisibility());

		// Saving a new garment before it has a photo is refused.
		form.findViewById(R.id.ok_button).performClick();
		assertEquals(context().getString(R.string.new_clothes_notinput), ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());

		form.findViewById(R.id.select_pic_file).performClick();
		assertEquals(1, requestCode(form));
		assertEquals(Intent.ACTION_GET_CONTENT, Shadows.shadowOf(form).getNextStartedActivity().getAction());
		File picked = new File(context().getCacheDir(), "jeans.jpg");
		Files.write(picked.toPath(), jpeg(600, 900, Color.BLUE));
		Shadows.shadowOf(form).callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		cropAndReturn(formController);
		assertNotNull(form.clothesPic.getDrawable());

		form.findViewById(R.id.season_2_bg).performClick();
		((RatingBar) form.findViewById(R.id.ratingBar1)).setRating(4.5F);
		form.findViewById(R.id.ok_button).performClick();
		Screens.waitFor(form::isFinishing);

		String key = InputInformationActivity.folderName;
		ImageItem saved = ClothesDao.getInstance(context()).findByName(key);
		assertEquals("kuzhi", saved.getLabel());
		assertEquals(2, saved.getIndex());
		assertEquals(4.5F, saved.getScale(), 0);
		assertTrue(shang(key).isFile());
		assertFalse(shang("CROPED_IMAGE").exists());
		wardrobe.resume();
		Screens.waitFor(() -> clothes.trouserClothes.size() == 2);
		assertEquals(key, ((ImageItem) clothes.trouserClothes.get(0)).getKey());
		assertEquals("2", clothes.trouserNowCountView.getText().toString());
		assertEquals(1, clothes.pager.getCurrentItem());
	}

	/** The detail page of the first thumbnail on the first tab. */
	private static ActivityController<ClothesDetailActivity> openFirstTop(ClothesActivity clothes) {
		Screens.waitFor(() -> clothes.topList.getChildCount() > 0);
		clothes.topList.getChildAt(0).findViewById(R.id.clothes_icon_1).performClick();
		ActivityController<ClothesDetailActivity> detail = open(clothes, ClothesDetailActivity.class);
		Screens.waitFor(() -> ((ImageView) detail.get().pageViews.get(0).findViewById(R.id.clothes_pic))
				.getDrawable() != null);
		return detail;
	}

	private static View menuItem(ClothesDetailActivity detail, int id) {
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
		garment("1700000000004", "shangyi", 1, "");
		ActivityController<ClothesActivity> wardrobe = wardrobe();
		ClothesDetailActivity detail = openFirstTop(wardrobe.get()).get();
		detail.detailPageView.findViewById(R.id.clothes_no_content_bt).performClick();
		assertEquals(2, requestCode(detail));
		InputBeizhuActivity input = open(detail, InputBeizhuActivity.class).get();
		assertEquals("", field(input).getText().toString());
		field(input).setText("领口有扣");
		input.findViewById(R.id.pop_button).performClick();
		returnResult(detail, 2, input);
		Screens.waitFor(() -> detail.remarkText.getText().length() > 0);
		assertEquals("领口有扣", detail.remarkText.getText().toString());
		assertEquals(View.GONE, detail.detailPageView.findViewById(R.id.clothes_no_content_bg).getVisibility());
		assertEquals("领口有扣", ClothesDao.getInstance(context()).findByName("1700000000004").getPath());

		detail.findViewById(R.id.deta_back).performClick();
		pageOf(wardrobe.get().topList).findViewById(R.id.add_clothes_head_bg).performClick();
		InputInformationActivity form = open(wardrobe.get(), InputInformationActivity.class).get();
		form.findViewById(R.id.to_beizhu_bg).performClick();
		input = open(form, InputBeizhuActivity.class).get();
		field(input).setText("白衬衫");
		input.findViewById(R.id.pop_button).performClick();
		returnResult(form, 2, input);
		assertEquals("白衬衫", form.nameEdit.getText().toString());
		// Tapping the name opens the screen again with that text; its back button changes nothing.
		form.nameEdit.performClick();
		input = open(form, InputBeizhuActivity.class).get();
		assertEquals("白衬衫", field(input).getText().toString());
		input.findViewById(R.id.deta_back).performClick();
		assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(input).getResultCode());
	}

	@Test
	public void theDetailPageShowsBothPagesAndEditSavesTheChanges() {
		garment("1700000000005", "shangyi", 3, "羊毛");
		garment("1700000000006", "shangyi", 1, "");
		ActivityController<ClothesActivity> wardrobe = wardrobe();
		ActivityController<ClothesDetailActivity> controller = openFirstTop(wardrobe.get());
		ClothesDetailActivity detail = controller.get();
		View textPage = detail.detailPageView;
		assertEquals(context().getString(R.string.clothes_sangyan), text(textPage, R.id.clothes_detai_type_tx));
		assertEquals(context().getString(R.string.new_clothes_spring), text(textPage, R.id.clothes_detai_season_tx));
		assertEquals(R.drawable.star_half2, Shadows.shadowOf(
				((ImageView) textPage.findViewById(R.id.hot_place_star_4)).getDrawable()).getCreatedFromResId());
		ViewPager pager = detail.findViewById(R.id.viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		pager.setCurrentItem(1);
		assertEquals(R.drawable.float_on, Shadows.shadowOf(
				((ImageView) detail.findViewById(R.id.detail_page2)).getDrawable()).getCreatedFromResId());

		menuItem(detail, R.id.set_button3).performClick();
		controller.pause();
		InputInformationActivity form = open(detail, InputInformationActivity.class).get();
		Screens.waitFor(() -> form.findViewById(R.id.loading_refresh).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, form.shirtSelect.getVisibility());
		assertEquals(View.VISIBLE, form.season1Select.getVisibility());
		assertEquals(3.5F, form.ratingBar.getRating(), 0);
		form.findViewById(R.id.type_other_bg).performClick();
		form.findViewById(R.id.season_4_bg).performClick();
		form.findViewById(R.id.ok_button).performClick();
		Screens.waitFor(form::isFinishing);
		assertEquals(4, ClothesDao.getInstance(context()).findByName("1700000000006").getIndex());

		// Back on the detail page, it opens itself again with the saved values.
		controller.resume();
		assertTrue(detail.isFinishing());
		ClothesDetailActivity again = open(detail, ClothesDetailActivity.class).get();
		assertEquals(context().getString(R.string.clothes_qita), text(again.detailPageView, R.id.clothes_detai_type_tx));
		assertEquals(context().getString(R.string.new_clothes_winter),
				text(again.detailPageView, R.id.clothes_detai_season_tx));
	}

	@Test
	public void deleteAsksFirstThenRemovesTheRowAndTheListReloads() {
		garment("1700000000007", "shangyi", 2, "");
		garment("1700000000008", "shangyi", 2, "");
		ActivityController<ClothesActivity> wardrobe = wardrobe();
		ClothesActivity clothes = wardrobe.get();
		Screens.waitFor(() -> clothes.topClothes.size() == 2);
		ActivityController<ClothesDetailActivity> controller = openFirstTop(clothes);
		wardrobe.pause();
		ClothesDetailActivity detail = controller.get();
		menuItem(detail, R.id.set_button4).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.share_cancel).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNotNull(ClothesDao.getInstance(context()).findByName("1700000000008"));

		menuItem(detail, R.id.set_button4).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.share_submit).performClick();
		Screens.waitFor(detail::isFinishing);
		assertNull(ClothesDao.getInstance(context()).findByName("1700000000008"));
		wardrobe.resume();
		Screens.waitFor(() -> clothes.topClothes.size() == 1);
		assertEquals("1700000000007", ((ImageItem) clothes.topClothes.get(0)).getKey());
		assertEquals("1", clothes.topNowCountView.getText().toString());
	}

	@Test
	public void bigPictureCutOutAndTryOnOpenTheirScreens() throws Exception {
		garment("1700000000009", "shangyi", 2, "");
		ClothesDetailActivity detail = openFirstTop(wardrobe().get()).get();
		menuItem(detail, R.id.set_button2).performClick();
		Screens.waitFor(() -> Shadows.shadowOf(detail).peekNextStartedActivity() != null);
		Intent viewer = Shadows.shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals(shang("buffer.jpg").getPath(), viewer.getData().getPath());
		assertArrayEquals(Files.readAllBytes(shang("1700000000009").toPath()),
				Files.readAllBytes(shang("buffer.jpg").toPath()));

		menuItem(detail, R.id.set_button1).performClick();
		EraserPicActivity eraser = open(detail, EraserPicActivity.class).get();
		assertEquals("detail", eraser.fromUi);
		assertEquals("1700000000009", eraser.picName);
		detail.findViewById(R.id.try_pic).performClick();
		Intent tryOn = Shadows.shadowOf(detail).getNextStartedActivity();
		assertEquals(ShangCamera.class.getName(), tryOn.getComponent().getClassName());
		assertEquals("1700000000009", tryOn.getStringExtra("com.lorrivia.weather.client.name"));
	}

	@Test
	public void shareSendsThePictureWithItsCaptionThenOpensTheSquareOrSaysItFailed() throws Exception {
		context().getSharedPreferences("SETTING_Infos", 0).edit().putString("DEVICEID", "device-7").commit();
		garment("1700000000010", "qunzhi", 2, "");
		garment("1700000000011", "shangyi", 2, "");
		ClothesDetailActivity detail = openFirstTop(wardrobe().get()).get();
		menuItem(detail, R.id.set_button5).performClick();
		AlertDialog caption = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) caption.findViewById(R.id.comment_ext)).setText("新买的");
		caption.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.waitFor(() -> Shadows.shadowOf(detail).peekNextStartedActivity() != null);
		assertEquals(ListActivity.class.getName(),
				Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		String square = readSquare();
		assertTrue(square, square.contains("\"device-7\"") && square.contains("\"新买的\""));

		// The picture went missing from storage: the upload fails and says so.
		assertTrue(shang("1700000000011").delete());
		menuItem(detail, R.id.set_button5).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.waitFor(() -> "uploade fail".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(Shadows.shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void addWithTheCameraThenBackAsksBeforeDroppingIt() throws Exception {
		ActivityController<ClothesActivity> wardrobe = wardrobe();
		ClothesActivity clothes = wardrobe.get();
		clothes.findViewById(R.id.rmml4).performClick();
		pageOf(clothes.otherList).findViewById(R.id.add_clothes_head_bg).performClick();
		ActivityController<InputInformationActivity> formController = open(clothes, InputInformationActivity.class);
		InputInformationActivity form = formController.get();
		assertEquals(View.VISIBLE, form.otherSelect.getVisibility());
		form.findViewById(R.id.select_pic_camera).performClick();
		assertEquals(0, requestCode(form));
		Intent camera = Shadows.shadowOf(form).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera writes its photo where it was asked to, in the folder the first run made.
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		new File(output.getPath()).getParentFile().mkdirs();
		Files.write(new File(output.getPath()).toPath(), jpeg(480, 640, Color.RED));
		Shadows.shadowOf(form).callOnActivityResult(0, Activity.RESULT_OK, null);
		cropAndReturn(formController);
		assertFalse(new File(output.getPath()).exists());

		form.findViewById(R.id.back_button_bg).performClick();
		Dialog unsaved = ShadowDialog.getLatestDialog();
		assertTrue(unsaved.isShowing());
		unsaved.findViewById(R.id.share_cancel).performClick();
		assertFalse(form.isFinishing());
		form.onBackPressed();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.share_submit).performClick();
		assertTrue(form.isFinishing());
		assertFalse(InputInformationActivity.hasCroppedImage);
		assertEquals(0, ClothesDao.getInstance(context()).countQita(""));
	}

	@Test
	public void aPictureOver5MbIsRefusedAndSavingWithoutAPictureSaysSoAndStopsWaiting() throws Exception {
		ActivityController<ClothesActivity> wardrobe = wardrobe();
		wardrobe.get().findViewById(R.id.add_clothes_head_bg).performClick();
		InputInformationActivity form = open(wardrobe.get(), InputInformationActivity.class).get();
		form.findViewById(R.id.select_pic_file).performClick();
		File huge = new File(context().getCacheDir(), "huge.jpg");
		Files.write(huge.toPath(), new byte[6 * 1024 * 1024]);
		Shadows.shadowOf(form).callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(huge)));
		Screens.waitFor(() -> context().getString(R.string.pic_too_large).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(shang("ORIGINAL_IMAGE").exists());

		// The picker is opened again and left without a choice; the save that follows has no picture.
		form.findViewById(R.id.select_pic_file).performClick();
		Shadows.shadowOf(form).callOnActivityResult(1, Activity.RESULT_CANCELED, null);
		form.findViewById(R.id.ok_button).performClick();
		Screens.waitFor(() -> form.findViewById(R.id.loading_refresh).getVisibility() == View.GONE);
		assertEquals("更名失败", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		assertEquals(0, ClothesDao.getInstance(context()).countShangyi(""));
	}

	@Test
	public void onlineSampleClothesListAddAndOpen() throws Exception {
		standIn.write("samples/coat.jpg", jpeg(300, 400, Color.GREEN));
		standIn.write("samples/scarf.jpg", jpeg(300, 400, Color.YELLOW));
		garment("scarf", "qita", 1, "");
		MainActivity main = start();
		main.findViewById(R.id.try_share_bg).performClick();
		ListActivity square = Screens.next(main, ListActivity.class);
		square.findViewById(R.id.go_button_bg).performClick();
		ClothesListActivity samples = Screens.next(square, ClothesListActivity.class);
		ListView list = samples.findViewById(R.id.gv_lists);
		Screens.waitFor(() -> list.getChildCount() == 2
				&& samples.findViewById(R.id.loading_refresh).getVisibility() == View.GONE);
		View coat = list.getChildAt(0);
		View scarf = list.getChildAt(1);
		Screens.waitFor(() -> ((ProgressBar) coat.findViewById(R.id.img_pb)).getProgress() == 100
				&& ((ProgressBar) scarf.findViewById(R.id.img_pb)).getProgress() == 100);
		assertNotNull(((ImageView) coat.findViewById(R.id.img_item)).getDrawable());
		assertEquals(View.GONE, scarf.findViewById(R.id.img_comment_button).getVisibility());

		coat.performClick();
		Intent viewer = Shadows.shadowOf(samples).getNextStartedActivity();
		assertEquals(CommonImageShowActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals("http://www.picshare.example/samples/coat.jpg",
				((WeatherInfo) ((List) viewer.getSerializableExtra("image_obj")).get(0)).getLowTemp());

		coat.findViewById(R.id.img_comment_button).performClick();
		Screens.waitFor(() -> context().getString(R.string.add_clothes_success).equals(ShadowToast.getTextOfLatestToast()));
		ImageItem added = ClothesDao.getInstance(context()).findByName("coat");
		assertEquals("qita", added.getLabel());
		assertArrayEquals(Files.readAllBytes(new File(standIn.dataDir, "samples/coat.jpg").toPath()),
				Files.readAllBytes(shang("coat").toPath()));

		scarf.performClick();
		ClothesDetailActivity detail = Screens.next(samples, ClothesDetailActivity.class);
		assertEquals("scarf", ClothesDetailActivity.imageName);
		assertEquals(context().getString(R.string.clothes_qita), text(detail.detailPageView, R.id.clothes_detai_type_tx));
	}
}
