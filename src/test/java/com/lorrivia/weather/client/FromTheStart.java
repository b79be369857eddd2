package com.lorrivia.weather.client;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import com.lorrivia.weather.client.model.ImageItem;
import com.lorrivia.weather.image.BitmapUtils;
import com.lorrivia.weather.image.ClothesDao;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Start of the main-screen and settings job tests: the app as a previous run left it (guide seen,
 * Beijing chosen), the stand-in server up, and garments put where the app keeps them.
 */
public abstract class FromTheStart {

	@Rule
	public StandIn standIn = new StandIn();

	private Thread.UncaughtExceptionHandler crashHandler;
	ActivityController<MainActivity> mainController;

	@Before
	public void setUpTheApp() throws Exception {
		crashHandler = Thread.getDefaultUncaughtExceptionHandler();
		forgetClothesTable();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		context().getSharedPreferences("SETTING_Infos", 0).edit().putString("BEEN_GUIDE", "YES")
				.putString("CITY_CODE", "101010100").putString("CITY_NAME", "北京").commit();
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
		if (dao.get(null) != null) {
			Field helper = ClothesDao.class.getDeclaredField("dbHelper");
			helper.setAccessible(true);
			((SQLiteOpenHelper) helper.get(dao.get(null))).close();
			dao.set(null, null);
		}
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Puts a garment where the app keeps them: its picture under its key, its row in the clothes table. */
	static void garment(String key, String type, int season) {
		Bitmap bitmap = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(key.length() * 20, 80, 120));
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		assertTrue(BitmapUtils.saveBytesToSd(png.toByteArray(), key));
		ImageItem item = new ImageItem();
		item.setKey(key);
		item.setLabel(type);
		item.setIndex(season);
		item.setScale(4.0F);
		item.setPath("");
		ClothesDao.getInstance(context()).insert(item);
	}

	/**
	 * The app's start as Android launches it, until the main screen has loaded the weather and the
	 * clothes; its crash hook is taken off again so it can't end the run.
	 */
	MainActivity start() {
		Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		mainController = Robolectric.buildActivity(MainActivity.class, launch).setup();
		unhookCrashHandler();
		MainActivity main = mainController.get();
		Screens.waitFor(() -> main.findViewById(R.id.loading_refresh).getVisibility() == View.GONE);
		return main;
	}

	/** Each main screen's start installs the app's crash hook, which would end the test run. */
	void unhookCrashHandler() {
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
	}
}
