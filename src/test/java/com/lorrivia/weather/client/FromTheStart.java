package com.lorrivia.weather.client;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorrivia.weather.client.model.ImageItem;
import com.lorrivia.weather.client.myview.CameraManager;
import com.lorrivia.weather.image.BitmapUtils;
import com.lorrivia.weather.image.ClothesDao;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Start of the job tests: the app as a previous run left it (guide seen, Beijing chosen), the SD card
 * mounted, the stand-in server up, and garments put where the app keeps them.
 */
public abstract class FromTheStart {

	/** The device id an earlier run on this phone made (see {@link #earlierRunOnThisPhone}). */
	static final String MY_DEVICE = "ffffffff-0000-1111-2222-333333333333";

	@Rule
	public StandIn standIn = new StandIn();

	/**
	 * The default handler in place before the test; it is put back after every main screen start
	 * and at teardown.
	 */
	private Thread.UncaughtExceptionHandler crashHandler;
	/**
	 * Set by launch; subclasses pause and resume it to replay the main screen coming back to the
	 * front.
	 */
	ActivityController<MainActivity> mainController;

	@Before
	public void setUpTheApp() throws Exception {
		crashHandler = Thread.getDefaultUncaughtExceptionHandler();
		// Clears a singleton left by an earlier test before anything in this run calls
		// getInstance, so the database is opened again in this test's data folder.
		forgetClothesTable();
		newRun();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Marks the guide as seen, so the launch goes straight to the main screen; commit writes
		// at once, so the values are there when the app reads them.
		prefs().edit().putString("BEEN_GUIDE", "YES").putString("BEEN_CREATE", "YES")
				.putString("CITY_CODE", "101010100").putString("CITY_NAME", "北京").commit();
		// Served for the city code stored just above; a test can replace it with its own
		// standIn.write before launching.
		standIn.write("weather.csv", "101010100,10,多云,5,15,1\n");
		standIn.write("version.txt", "1.6.0");
	}

	@After
	public void tearDownTheApp() throws Exception {
		unhookCrashHandler();
		forgetClothesTable();
	}

	/** The clothes table's singleton would outlive the test, while each test has a new data folder. */
	private static void forgetClothesTable() throws Exception {
		Field dao = ClothesDao.class.getDeclaredField("instance");
		dao.setAccessible(true);
		// Acts only when an earlier getInstance built an instance; the helper is closed before the
		// reference is dropped, so no open database outlives the test.
		if (dao.get(null) != null) {
			Field helper = ClothesDao.class.getDeclaredField("dbHelper");
			helper.setAccessible(true);
			((SQLiteOpenHelper) helper.get(dao.get(null))).close();
			dao.set(null, null);
		}
	}

	/** The app's statics a test changes outlive it; each test is a new run, where they start as declared. */
	private static void newRun() {
		MainActivity.needRestart = false;
		ClothesActivity.currentTab = 0;
		InputInformationActivity.hasCroppedImage = false;
		CropActivity.cropMode = 0;
		CameraManager.cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
	}

	/**
	 * What an earlier run on this phone left: the device id it made. The app keeps the SD card's path
	 * in a static of the try-on detail page, read once a run; each test is a new run on the same phone,
	 * so the card stays where that path says.
	 */
	static void earlierRunOnThisPhone() throws Exception {
		// The fixed id tests compare against when they check what the app sends.
		prefs().edit().putString("DEVICEID", MY_DEVICE).commit();
		Field card = TryingClotheDetailActivity.class.getDeclaredField("sdCardPath");
		card.setAccessible(true);
		// Points external storage at the path the static already holds, so the app's files found
		// through Environment and through that static are the same.
		ShadowEnvironment.setExternalStorageDirectory(Paths.get((String) card.get(null)));
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE, the mode in which the app's own settings file is opened.
		return context().getSharedPreferences("SETTING_Infos", 0);
	}

	/** A picture of size w x h in one colour on a transparent ground (a garment) or filled. */
	static byte[] picture(int w, int h, int color, boolean garment, Bitmap.CompressFormat format) {
		// For a 30 x 40 garment, columns 7 to 21 and rows 5 to 39 get the colour and the rest
		// stays transparent; PNG keeps that transparency, while JPEG has no alpha.
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(garment ? Color.TRANSPARENT : color);
		if (garment) {
			for (int y = h / 8; y < h; y++) {
				for (int x = w / 4; x < w * 3 / 4; x++) {
					bitmap.setPixel(x, y, color);
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The quality of 90 matters only for JPEG; PNG is lossless and ignores it.
		bitmap.compress(format, 90, out);
		return out.toByteArray();
	}

	/** A file in the folder on the SD card where the app keeps its pictures. */
	static File shang(String name) {
		return new File(Environment.getExternalStorageDirectory(), "shang/" + name);
	}

	static void write(File file, byte[] bytes) throws Exception {
		// Creates any missing folders first and overwrites an existing file.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(bytes);
		}
	}

	/** Puts a garment where the app keeps them: its picture under its key, its row in the clothes table. */
	static void garment(String key, String type, int season) {
		garment(key, type, season, "");
	}

	/** A garment with a remark (the app keeps it in the row's path). */
	static void garment(String key, String type, int season, String remark) {
		// Stored as the app stores garments: a filled 30 x 40 PNG under the key, then a row with
		// the type label, the season index, a scale of 3.5 and the remark. Both steps are
		// asserted, so a failed setup stops the test at once.
		byte[] png = picture(30, 40, Color.rgb(key.length() * 20, 80, 120), false, Bitmap.CompressFormat.PNG);
		assertTrue(BitmapUtils.saveBytesToSd(png, key));
		ImageItem item = new ImageItem();
		item.setKey(key);
		item.setLabel(type);
		item.setIndex(season);
		item.setScale(3.5F);
		item.setPath(remark);
		assertTrue(ClothesDao.getInstance(context()).insert(item));
	}

	/** The app's start as Android launches it (a tap on its icon); its crash hook is taken off again. */
	ActivityController<MainActivity> launch() {
		Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		// setup runs create, start and resume, during which the main screen installs its handler,
		// so the handler is restored right afterwards.
		mainController = Robolectric.buildActivity(MainActivity.class, launch).setup();
		unhookCrashHandler();
		return mainController;
	}

	/** The app's start, until the main screen has loaded the weather and the clothes. */
	MainActivity start() {
		MainActivity main = launch().get();
		// The loading view hides once the main screen's background loads finish.
		Screens.waitFor(() -> main.findViewById(R.id.loading_refresh).getVisibility() == View.GONE);
		return main;
	}

	/** Opens the main screen another screen started (restart after a city choice, end of the guide ...). */
	MainActivity nextMain(Activity from) {
		MainActivity main = Screens.next(from, MainActivity.class);
		unhookCrashHandler();
		return main;
	}

	/** Each main screen's start installs the app's crash hook, which would end the test run. */
	void unhookCrashHandler() {
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
	}

	/** The wardrobe opened by the main screen's "my clothes" button, its first tab loaded. */
	static ActivityController<ClothesActivity> openWardrobe(MainActivity main) {
		main.findViewById(R.id.myyifu_aa).performClick();
		ActivityController<ClothesActivity> wardrobe = Screens.open(main, ClothesActivity.class);
		ClothesActivity clothes = wardrobe.get();
		// The adapter is set only when the first tab's background load is done.
		Screens.waitFor(() -> clothes.topList.getAdapter() != null);
		return wardrobe;
	}

	/** The wardrobe page (tab) that holds the view. */
	static View pageOf(View view) {
		// The view must lie inside a ViewPager; the loop climbs parents until it reaches the
		// pager's direct child, which is the page.
		while (!(view.getParent() instanceof ViewPager)) {
			view = (View) view.getParent();
		}
		return view;
	}
}
