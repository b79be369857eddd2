package com.lorrivia.weather.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lorrivia.weather.client.crash.CrashHandler;
import com.lorrivia.weather.image.ClothesDao;
import com.lorrivia.weather.image.NetworkClient;

import java.io.File;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.nio.file.Files;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Issue 11, jobs 1, 2, 3, 9 and 11: the first start, the city choice, the weather, the update check, crash handling. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class StartJobsTest extends FromTheStart {

	private final TimeZone zone = TimeZone.getDefault();
	/** The paths of the weather icons the app opened (it opens them with java.net.URL). */
	private final List<String> opened = new CopyOnWriteArrayList<>();

	@Before
	public void setUp() throws Exception {
		standIn.write("weather.csv", "101010100,10,多云,5,15,1\n101050101,-8,小雪,-15,-6,14\n"
				+ "101050201,-10,晴,-18,-7,0\n");
		ResponseCache.setDefault(new ResponseCache() {
			@Override
			public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
				if (uri.getPath().startsWith("/img/")) {
					opened.add(uri.getPath());
				}
				return null;
			}

			@Override
			public CacheRequest put(URI uri, URLConnection connection) {
				return null;
			}
		});
	}

	/** Sets the clock's zone so that it is now `hour` o'clock there. */
	private static void setHour(int hour) {
		int offset = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
		TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)));
	}

	@After
	public void tearDown() {
		// The app's network threads end (and their answers land) before the server goes.
		Screens.waitFor(() -> !Screens.running("Uploader", "LoadWeatherThread", "CityDataThread",
				"LoadWeatherIconThread", "InstallApkThread", "MainDataLoadThread"));
		ResponseCache.setDefault(null);
		TimeZone.setDefault(zone);
	}

	/** Guide seen, no city chosen yet. */
	private static void noCityYet() {
		prefs().edit().remove("CITY_CODE").remove("CITY_NAME").commit();
	}

	/** Brings a screen back to the front, as Android does when the screen above it closes. */
	private static void backTo(Activity activity) {
		Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
		instrumentation.callActivityOnPause(activity);
		instrumentation.callActivityOnResume(activity);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps the row showing `name` in a province or city list. */
	private static void tapRow(Activity list, String name) {
		ListView rows = list.findViewById(R.id.city_listview);
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			if (name.equals(((TextView) row.findViewById(R.id.myyifu_liangdian)).getText().toString())) {
				row.findViewById(R.id.touch_bg_view).performClick();
				return;
			}
		}
		fail("no row " + name);
	}

	private static int dot(Activity guide, int id) {
		return Shadows.shadowOf(((ImageView) guide.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void firstStartShowsTheGuideAndCopiesTheDefaultGarmentsOnce() {
		// No run before this one.
		prefs().edit().clear().commit();
		MainActivity first = launch().get();
		GuideActivity guide = Screens.next(first, GuideActivity.class);
		assertTrue(first.isFinishing());
		// The app closed in the guide and opened again: the guide again, no second copy.
		MainActivity again = launch().get();
		Screens.next(again, GuideActivity.class);
		Screens.waitFor(() -> !Screens.running("MainDataLoadThread"));
		assertEquals(5, ClothesDao.getInstance(context()).countAll());
		for (String key : new String[] { "shang1", "shang3", "shang5", "shang6", "shang8" }) {
			assertTrue(key, shang(key).length() > 0);
		}

		ViewPager pager = guide.findViewById(R.id.viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(R.drawable.float_on, dot(guide, R.id.guide_count1));
		pager.setCurrentItem(3);
		assertEquals(R.drawable.float_off, dot(guide, R.id.guide_count1));
		assertEquals(R.drawable.float_on, dot(guide, R.id.guide_count4));
		guide.findViewById(R.id.share_submit).performClick();
		assertEquals("YES", prefs().getString("BEEN_GUIDE", null));
		assertTrue(guide.isFinishing());

		MainActivity main = nextMain(guide);
		assertFalse(main.isFinishing());
		for (int id : new int[] { R.id.default_img_1, R.id.default_img_3, R.id.default_img_5,
				R.id.default_img_6, R.id.default_img_8 }) {
			assertNotNull(((ImageView) main.findViewById(id)).getDrawable());
		}
	}

	@Test
	public void cityIsChosenFromTheProvincesAndLaterByTappingTheTitle() {
		noCityYet();
		ActivityController<MainActivity> first = launch();
		assertEquals("选择城市", text(first.get(), R.id.title_alert));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.touch_bg_view).performClick();
		assertFalse(dialog.isShowing());

		// 北京 has no cities of its own: chosen directly, and the main screen starts again with it.
		ProvinceListActivity provinces = Screens.next(first.get(), ProvinceListActivity.class);
		tapRow(provinces, "北京");
		assertTrue(provinces.isFinishing());
		first.pause().resume();
		MainActivity beijing = nextMain(first.get());
		assertEquals("所在城市：北京", text(beijing, R.id.title_alert));
		Screens.waitFor(() -> "10 ℃".equals(text(beijing, R.id.wheather_content2)));

		// Later the title opens the provinces again; 黑龙江 opens its cities.
		beijing.findViewById(R.id.my_top).performClick();
		provinces = Screens.next(beijing, ProvinceListActivity.class);
		tapRow(provinces, "黑龙江");
		MyCityListActivity cities = Screens.next(provinces, MyCityListActivity.class);
		tapRow(cities, "齐齐哈尔");
		assertTrue(cities.isFinishing());
		backTo(provinces);
		assertTrue(provinces.isFinishing());
		backTo(beijing);
		assertEquals("101050201", prefs().getString("CITY_CODE", null));
		MainActivity qiqihar = nextMain(beijing);
		assertEquals("所在城市：齐齐哈尔", text(qiqihar, R.id.title_alert));
		Screens.waitFor(() -> "-10 ℃".equals(text(qiqihar, R.id.wheather_content2)));
	}

	@Test
	@Config(qualifiers = "en")
	public void englishFirstStartSkipsTheCityChoiceAndTheWeather() {
		noCityYet();
		MainActivity main = launch().get();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("010", prefs().getString("CITY_CODE", null));
		assertEquals(View.GONE, main.findViewById(R.id.wheather_bg).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.title_logo_iv).getVisibility());
		MainActivity next = launch().get();
		assertEquals(View.GONE, next.findViewById(R.id.wheather_bg).getVisibility());
		assertFalse(Screens.running("LoadWeatherThread", "CityDataThread"));
	}

	@Test
	public void weatherOfTheSavedCityByDayAndFailureForACodeTheServerDoesNotKnow() {
		prefs().edit().putString("CITY_NAME", "哈尔滨").putString("CITY_CODE", "101050101").commit();
		setHour(12);
		MainActivity main = launch().get();
		ImageView icon = main.findViewById(R.id.wheather_pic);
		Screens.waitFor(() -> "-8 ℃".equals(text(main, R.id.wheather_content2))
				&& "-15℃ ~ -6℃".equals(text(main, R.id.wheather_content3)) && icon.getDrawable() != null);
		assertEquals("小雪", text(main, R.id.wheather_content1));
		assertEquals(Arrays.asList("/img/b14.gif"), opened);

		prefs().edit().putString("CITY_NAME", "某地").putString("CITY_CODE", "101999999").commit();
		MainActivity unknown = launch().get();
		Screens.waitFor(() -> "获取天气信息失败".equals(text(unknown, R.id.wheather_content3)));
		assertEquals("", text(unknown, R.id.wheather_content1));
		assertEquals(View.GONE, unknown.findViewById(R.id.loading_refresh).getVisibility());
		assertEquals("所在城市：某地", text(unknown, R.id.title_alert));
	}

	@Test
	public void weatherStillArrivesAfterTwentyAnswersForACodeTheServerDoesNotKnow() {
		// Twenty, the connections the client keeps for one host; each 404 answer has a body.
		NetworkClient client = NetworkClient.getInstance(context());
		for (int i = 0; i < 20; i++) {
			assertNull(client.fetchBytes("http://www.weather.com.cn/data/sk/101999999.html"));
		}
		assertNotNull(client.fetchBytes("http://www.weather.com.cn/data/sk/101050101.html"));
	}

	@Test
	public void weatherIconAtNightIsTheNightOne() {
		setHour(0);
		MainActivity main = launch().get();
		Screens.waitFor(() -> ((ImageView) main.findViewById(R.id.wheather_pic)).getDrawable() != null);
		assertEquals(Arrays.asList("/img/n1.gif"), opened);
	}

	/** A start whose version check names a newer version: the dialog offers it. */
	private MainActivity startWithUpdate() throws Exception {
		standIn.write("version.txt", "1.7.0");
		ShadowAlertDialog.reset();
		MainActivity main = launch().get();
		Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(context().getString(R.string.setting_update_verson),
				Shadows.shadowOf(dialog).getMessage().toString());
		return main;
	}

	private static void tapDialogButton(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void updateOfferedAtStartIsFetchedAndHandedToTheInstaller() throws Exception {
		byte[] apk = "PK\u0003\u0004 new version".getBytes("UTF-8");
		standIn.write("shangshang.apk", apk);
		MainActivity main = startWithUpdate();
		tapDialogButton(DialogInterface.BUTTON_POSITIVE);
		Intent[] install = new Intent[1];
		Screens.waitFor(() -> (install[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		File file = new File(install[0].getData().getPath());
		assertEquals(new File(main.getExternalCacheDir(), "shangshang.apk").getAbsolutePath(), file.getAbsolutePath());
		assertTrue(Arrays.equals(apk, Files.readAllBytes(file.toPath())));
		Screens.waitFor(() -> !main.waitingDialog.isShowing());
	}

	@Test
	public void updateCancelledOrFailingOpensNoInstallerAndNoneShowsNothing() throws Exception {
		MainActivity cancelled = startWithUpdate();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		tapDialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertNull(Shadows.shadowOf(cancelled).getNextStartedActivity());

		// OK while the server has no APK: the wait closes, no installer opens.
		MainActivity failed = startWithUpdate();
		tapDialogButton(DialogInterface.BUTTON_POSITIVE);
		Screens.waitFor(() -> !Screens.running("InstallApkThread") && !failed.waitingDialog.isShowing());
		assertNull(Shadows.shadowOf(failed).getNextStartedActivity());
		assertFalse(new File(failed.getExternalCacheDir(), "shangshang.apk").exists());

		standIn.write("version.txt", "1.6.0");
		ShadowAlertDialog.reset();
		launch();
		Screens.waitFor(() -> !Screens.running("Uploader"));
		ShadowLooper.idleMainLooper();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void crashHandlerIsInstalledAtStart() {
		// Its handling ends the process: FromTheStart takes it off again after the test.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
	}
}
