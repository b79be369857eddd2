/*
 * Main screen that shows weather for a saved city and two galleries of clothing pictures read from
 * a local database. onCreate applies the stored background and sends first-run users to the guide
 * screen, then finishes. Otherwise it binds the views and either loads clothes directly or starts
 * background threads that fetch weather for the stored city code. Weather replies are flattened by
 * stripping braces and quotes, split into key/value pairs, and handed to the UI through
 * runOnUiThread. loadClothesData picks up to five items per gallery by season, and
 * refreshGalleries builds the adapters and reorders each list so its first item sits in the
 * middle. Static flags let other screens ask for a restart or a background refresh, or see whether
 * this screen is active.
 */
package com.lorrivia.weather.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrivia.weather.client.api.CommunityApi;
import com.lorrivia.weather.client.crash.CrashHandler;
import com.lorrivia.weather.client.model.AreaGroup;
import com.lorrivia.weather.client.model.ImageItem;
import com.lorrivia.weather.client.myview.GalleryAdapter;
import com.lorrivia.weather.client.myview.GalleryFlow;
import com.lorrivia.weather.client.myview.TouchBackgroundView;
import com.lorrivia.weather.client.upload.callback.ResultCallback;
import com.lorrivia.weather.image.AppInitializer;
import com.lorrivia.weather.image.BitmapUtils;
import com.lorrivia.weather.image.ClothesDao;
import com.lorrivia.weather.image.DateUtils;
import com.lorrivia.weather.image.NetworkClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * 应用主界面
 * 
 */
public class MainActivity extends Activity {
	/**
	 * Starts at 480 and is replaced by the real display height in initScreenSize.
	 */
	public static int screenHeight = 480;
	/**
	 * Cleared in onBackPressed and set again in onCreate.
	 */
	public static boolean isActive = true;
	/**
	 * Read and reset in onResume, which then finishes this instance and starts a fresh one.
	 */
	public static boolean needRestart = false;
	/**
	 * Read and reset in onResume, which then re-applies the BACKGROUND_NUM preference to the
	 * background view.
	 */
	public static boolean needBackgroundRefresh = false;
	/** 设置界面检查新版本时传入的标记，值为1时无新版本也提示 */
	public static final String FOR_UPDATE_REMIND = "FOR_UPDATE_REMIND";
	/** 天气信息 */
	AreaGroup weatherInfo = new AreaGroup();
	boolean defaultImagesOpen = false;
	/** 是否需要刷新列表 */
	boolean needRefreshLists = false;
	/** 主主题衣服列表 */
	ArrayList primaryClothes = new ArrayList();
	/** 次主题衣服列表 */
	ArrayList secondaryClothes = new ArrayList();

	/** 主主题衣服列表适配器 */
	GalleryAdapter primaryAdapter;
	/** 次主题衣服列表适配器 */
	GalleryAdapter secondaryAdapter;

	/**
	 * The primary gallery shows items from findShangyi and the secondary gallery shows items from
	 * findKuzhi, after loadClothesData picks them.
	 */
	private GalleryFlow primaryGallery, secondaryGallery;

	/** 主题栏标题 */
	TextView titleAlert;
	/** 无内容 */
	private View noContentButton;
	/** 背景区域 */
	private View backgroundView;
	View defaultBgView;
	private View myTopView;
	private View myClothesView;
	private View tryShareView;
	private View myTrysView;

	/** 等待对话框 */
	AlertDialog waitingDialog;
	/** 城市选择对话框 */
	AlertDialog selectCityDialog;

	/**
	 * Created in onCreate as a MainHandler; sendMessage posts to it.
	 */
	private Handler handler;

	/** 初始化屏幕信息 */
	private void initScreenSize() {
		// The display width becomes the largest size BitmapUtils decodes to, so images are scaled
		// to the screen width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		BitmapUtils.maxDecodeSize = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Network caching is only switched on here, never off: 720x1280 at 320 dpi turns it on,
		// 480x800 at 160 dpi leaves it as it was.
		if (dm.widthPixels >= 480 && dm.heightPixels >= 800
				&& dm.densityDpi >= 240) {
			NetworkClient.cacheEnabled = true;
		}
	}

	/** 截取子字符串，失败时返回原字符串 */
	private String substringBetween(String text, String begin, String end) {
		// Falls back to the whole text when the substring call throws.
		String sub = text;
		int start = text.indexOf(begin);
		// Skips the key and one more character, the separator after it: with text
		// "weatherinfo:temp:20" and begin "weatherinfo", start is 0 + 11 + 1 = 12, giving
		// "temp:20".
		start += begin.length() + 1;
		try {
			if (end != null) {
				// The end marker is searched from the start of the whole text, not from after
				// begin.
				int endIndex = text.indexOf(end);
				sub = text.substring(start, endIndex);
			} else {
				sub = text.substring(start);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sub;
	}

	/** Key-Value形式转换成Map表示 */
	private HashMap parseKeyValues(String text, String itemMarker) {
		// Keeps whatever pairs were parsed before any exception; an empty map comes back if none
		// were.
		HashMap map = new HashMap();
		try {

			// String.split treats the marker as a regular expression.
			String[] items = text.split(itemMarker);
			for (int i = 0; i < items.length; i++) {
				String[] keyValue = items[i].split(":");
				// An item without a colon maps to "", and only the first two colon parts are kept,
				// so "time:10:30" stores "10" under "time"; a repeated key keeps its last value.
				map.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/** 加载默认衣服 */
	final void loadDefaultClothes() {
		// Copies five bundled pictures to external storage and inserts a database row only for
		// each file that saved. An IOException on any asset stops the rest, while rows inserted
		// before it stay.
		try {

			byte[] bytes = null;
			ImageItem im;
			boolean result;
			bytes = BitmapUtils.readStreamToBytes(getAssets().open("shang6.png"));
			result = BitmapUtils.saveBytesToSd(bytes, "shang6");
			if (result) {
				im = new ImageItem();
				im.setKey("shang6");
				im.setLabel("shangyi");
				// Every default item gets index 2, so loadClothesData matches them only when the
				// season is 2; in other seasons they are reached through its fallback over all
				// items.
				im.setIndex(2);
				im.setScale(5.0F);
				// Only this default item gets a path, taken from a string resource; the others get
				// "".
				im.setPath(getString(R.string.homepage_defalt_hint3));
				ClothesDao.getInstance(this).insert(im);
			}

			bytes =  BitmapUtils.readStreamToBytes(getAssets().open("shang5.png"));
			result = BitmapUtils.saveBytesToSd(bytes, "shang5");
			if (result) {
				im = new ImageItem();
				im.setKey("shang5");
				im.setLabel("qita");
				im.setIndex(2);
				im.setScale(5.0F);
				im.setPath("");
				ClothesDao.getInstance(this).insert(im);
			}

			bytes =  BitmapUtils.readStreamToBytes(getAssets().open("shang1.png"));
			result = BitmapUtils.saveBytesToSd(bytes, "shang1");
			if (result) {
				im = new ImageItem();
				im.setKey("shang1");
				im.setLabel("shangyi");
				im.setIndex(2);
				im.setScale(5.0F);
				im.setPath("");
				ClothesDao.getInstance(this).insert(im);
			}

			bytes =  BitmapUtils.readStreamToBytes(getAssets().open("shang3.png"));
			result = BitmapUtils.saveBytesToSd(bytes, "shang3");
			if (result) {
				im = new ImageItem();
				im.setKey("shang3");
				im.setLabel("qita");
				im.setIndex(2);
				im.setScale(5.0F);
				im.setPath("");
				ClothesDao.getInstance(this).insert(im);
			}

			bytes =  BitmapUtils.readStreamToBytes(getAssets().open("shang8.png"));
			result = BitmapUtils.saveBytesToSd(bytes, "shang8");
			if (result) {
				im = new ImageItem();
				im.setKey("shang8");
				im.setLabel("kuzhi");
				im.setIndex(2);
				im.setScale(5.0F);
				im.setPath("");
				ClothesDao.getInstance(this).insert(im);
			}
		} catch (IOException e) {
		}
	}

	final void installApk(ResultCallback callback) {
		// Runs on its own thread, and the result goes to the given callback.
		new InstallApkThread(this, callback).start();
	}

	/** 获取实时温度 */
	final boolean fetchTemperature(String cityCode) {
		boolean result = false;
		// The city code is placed directly in the request path.
		String url = "http://www.weather.com.cn/data/sk/" + cityCode + ".html";

		byte[] bytes = NetworkClient.getInstance(this).fetchBytes(url);
		if (bytes != null) {
			String content;
			try {
				// Removing braces and quotes turns {"weatherinfo":{"temp":"20"}} into
				// weatherinfo:temp:20, which substringBetween cuts to temp:20 and parseKeyValues
				// maps to temp -> 20.
				content = (new String(bytes, "UTF-8")).replace("{", "")
						.replace("}", "").replace("\"", "");
				String info = substringBetween(content, "weatherinfo", null);
				HashMap map = parseKeyValues(info, ",");
				String temp = (String) map.get("temp");
				// The current temperature is stored through setCode.
				weatherInfo.setCode(temp);

				// Returns true only when a non-empty temperature was parsed; any parse exception
				// leaves it false.
				if (weatherInfo.getCode() != null
						&& !"".equals(weatherInfo.getCode())) {
					result = true;
				}
			} catch (Exception e) {
			}

			// Posted whenever bytes arrived, even if parsing failed; a failed download posts
			// nothing and returns false.
			runOnUiThread(new ShowWeatherInfoRunnable(this));
		}
		return result;
	}

	/** 调整次主题衣服List */
	private int reorderSecondaryClothes(ArrayList list) {
		if (list == null || list.size() <= 2) {
			return 0;
		} else {
			int center = (list.size() % 2 == 0) ? list.size() / 2 - 1
					: (int) Math.floor(list.size() / 2);
			ArrayList newList = new ArrayList();
			int size = list.size();
			for (int i = 0; i < size; i++) {
				if (i == 0) {
					newList.add(list.get(i));
				} else if (i % 2 == 0) {
					newList.add(0, list.get(i));
				} else {
					newList.add(list.get(i));
				}
			}
			secondaryClothes = newList;
			return center;
		}
	}

	/** 获取城市天气概况 */
	final void fetchCityInfo(String cityCode) {
		// Same fetch-and-flatten steps as fetchTemperature, reading the temp1, temp2, weather and
		// img1 keys instead.
		String url = "http://www.weather.com.cn/data/cityinfo/" + cityCode + ".html";

		byte[] bytes = NetworkClient.getInstance(this).fetchBytes(url);

		if (bytes != null) {
			String content;
			String weather = "";
			String temp2 = "";
			String temp1 = "";
			try {
				content = (new String(bytes, "UTF-8")).replace("{", "")
						.replace("}", "").replace("\"", "");

				String info = substringBetween(content, "weatherinfo", null);

				HashMap map = parseKeyValues(info, ",");
				// Missing keys become "" so the range text never contains "null".
				if (map.get("temp1") == null) {
					temp1 = "";
				} else {
					temp1 = (String) map.get("temp1");
				}

				if (map.get("temp2") == null) {
					temp2 = "";
				} else {
					temp2 = (String) map.get("temp2");
				}

				if (map.get("weather") == null) {
					weather = "";
				} else {
					weather = (String) map.get("weather");
				}

				String iconCode = (String) map.get("img1");
				// The icon is fetched on its own thread, and only when the reply names one.
				if (iconCode != null && !"". equals(iconCode)) {
					new LoadWeatherIconThread(this, iconCode).start();
				}
			} catch (Exception e) {
			}

			// Lists temp2 first: temp1 26 and temp2 18 give "18 ~ 26". When parsing throws, the
			// text is still posted with whatever values were set before the throw.
			final String tempRange = temp2 + " ~ " + temp1;
			runOnUiThread(new SetWeatherTextRunnable(this, weather, tempRange));
		}

	}

	/** 是否为英文版本 */
	final boolean isEnglish() {
		// Compares the language code of the current locale, so any language code ending in "en"
		// counts.
		return this.getResources().getConfiguration().locale.getLanguage()
				.endsWith("en");
	}

	/**
	 * Blocks on network I/O. Returns null for a malformed URL, a read failure or running out of
	 * memory, so callers must handle null.
	 */
	final Drawable loadIcon(String url) {
		Drawable drawable = null;
		try {
			URL iconUrl = new URL(url);
			InputStream in = iconUrl.openStream();
			drawable = Drawable.createFromStream(in, "weathericon");
			in.close();
		} catch (MalformedURLException e1) {
		} catch (IOException e) {
		} catch (OutOfMemoryError e) {
		}
		return drawable;
	}

	/** 加载存储的城市 */
	private void loadSavedCity() {
		// Runs AppInitializer before reading settings, then branches on whether a usable city code
		// is stored.
		AppInitializer.init(this);
		SharedPreferences sp = getSharedPreferences("SETTING_Infos", Context.MODE_PRIVATE);
		String cityCode = sp.getString("CITY_CODE", null);
		// An empty value, or the key name itself stored as the value, counts the same as no city
		// and opens the setup flow instead of fetching weather.
		if (cityCode == null || "". equals(cityCode)
				|| "CITY_CODE".equals(cityCode)) {
			runOnUiThread(new InitSettingsRunnable(MainActivity.this));
		} else {
			// Weather and city data load on two separate threads, so their results can arrive in
			// either order.
			new LoadWeatherThread(this, cityCode).start();
			new CityDataThread(this, cityCode).start();
		}
	}

	/** 加载衣服数据 */
	final void refreshGalleries() {
		// An empty or null list leaves its gallery untouched.
		if (primaryClothes == null || primaryClothes.size() <= 0) {
		} else {
			int center = 0;
			// The adapter is built from the list size before reordering; the reorder then replaces
			// the field, so the image thread started after it reads the reordered list.
			primaryAdapter = new GalleryAdapter(this, primaryClothes.size());
			primaryAdapter.refresh();
			primaryGallery.setAdapter(primaryAdapter);
			center = reorderPrimaryClothes(primaryClothes);
			// Selects the index where the original first item ends up after reordering.
			primaryGallery.setSelection(center);
			new LoadClothesImagesThread(this).start();
		}

		if (secondaryClothes == null || secondaryClothes.size() <= 0) {
		} else {
			int center = 0;
			secondaryAdapter = new GalleryAdapter(this, secondaryClothes.size());
			secondaryAdapter.refresh();
			secondaryGallery.setAdapter(secondaryAdapter);
			center = reorderSecondaryClothes(secondaryClothes);
			secondaryGallery.setSelection(center);
			new LoadTryClothesImagesThread(this).start();
		}
	}

	/** 从数据库中加载衣服数据 */
	final void loadClothesData() {
		// Picks the items for both galleries from the database and then posts the total item count
		// to the UI; it does not rebuild the galleries itself.
		ArrayList allItems;
		primaryClothes.clear();
		secondaryClothes.clear();
		ClothesDao dao = ClothesDao.getInstance(this);

		/** 加载主主题服饰数据 */
		allItems = dao.findShangyi(null, "");

		ArrayList filterList = new ArrayList();
		// Only seasons 1 to 4 match anything; any other value leaves the filter list empty and
		// sends selection to the fallback over all items.
		int chooseSeason = DateUtils.getSeason();

		if (allItems != null && allItems.size() > 0) {
			int index;
			for (int i = 0; i < allItems.size(); i++) {
				index = ((ImageItem) allItems.get(i)).getIndex();
				if (chooseSeason == 1) {
					if (index == 1) {
						filterList.add(allItems.get(i));
					}
				} else if (chooseSeason == 2) {
					if (index == 2) {
						filterList.add(allItems.get(i));
					}
				} else if (chooseSeason == 3) {
					if (index == 3) {
						filterList.add(allItems.get(i));
					}
				} else if (chooseSeason == 4) {
					if (index == 4) {
						filterList.add(allItems.get(i));
					}
				}
			}
			// With more than five matches, random picks are repeated, skipping keys already
			// chosen, until exactly five distinct items are held.
			if (filterList.size() > 5) {
				while (primaryClothes.size() != 5) {
					int pos = DateUtils.randomInt(filterList.size());
					ImageItem item = (ImageItem) filterList.get(pos);
					String key = item.getKey();
					boolean exists = false;

					for (int i = 0; i < primaryClothes.size(); i++) {
						ImageItem im = (ImageItem) primaryClothes.get(i);
						if (key.equals(im.getKey())) {
							exists = true;
						}
					}

					if (!exists) {
						primaryClothes.add(filterList.get(pos));
					}
				}
			} else {
				// With five or fewer matches the field is replaced by the filter list itself, so
				// the list cleared above is no longer the one in use.
				primaryClothes = filterList;
			}

			// When no item matches the season, the same pick-five-or-take-all rule is applied to
			// every stored item.
			if (primaryClothes.size() == 0 && allItems.size() > 0) {
				if (allItems.size() > 5) {
					while (primaryClothes.size() != 5) {
						int pos = DateUtils.randomInt(allItems.size());
						ImageItem item = (ImageItem) allItems.get(pos);
						String key = item.getKey();
						boolean exists = false;

						for (int i = 0; i < primaryClothes.size(); i++) {
							ImageItem im = (ImageItem) primaryClothes.get(i);
							if (key.equals(im.getKey())) {
								exists = true;
							}
						}

						if (!exists) {
							primaryClothes.add(allItems.get(pos));
						}
					}
				} else {
					primaryClothes = allItems;
				}
			}
		}

		/** 加载次主题服饰数据 */
		allItems = dao.findKuzhi(null, "");
		// A fresh filter list is needed because the primary field may now point at the old one.
		filterList = new ArrayList();

		if (allItems != null && allItems.size() > 0) {
			int index;
			for (int i = 0; i < allItems.size(); i++) {
				index = ((ImageItem) allItems.get(i)).getIndex();

				if (chooseSeason == 1) {
					if (index == 1) {
						filterList.add(allItems.get(i));
					}
				} else if (chooseSeason == 2) {
					if (index == 2) {
						filterList.add(allItems.get(i));
					}
				} else if (chooseSeason == 3) {
					if (index == 3) {
						filterList.add(allItems.get(i));
					}
				} else if (chooseSeason == 4) {
					if (index == 4) {
						filterList.add(allItems.get(i));
					}
				}
			}

			// Same selection as the primary list: five random distinct keys, or every match when
			// there are five or fewer.
			if (filterList.size() > 5) {
				while (secondaryClothes.size() != 5) {
					int pos = DateUtils.randomInt(filterList.size());
					ImageItem item = (ImageItem) filterList.get(pos);
					String key = item.getKey();
					boolean exists = false;

					for (int i = 0; i < secondaryClothes.size(); i++) {
						ImageItem im = (ImageItem) secondaryClothes.get(i);
						if (key.equals(im.getKey())) {
							exists = true;
						}
					}

					if (!exists) {
						secondaryClothes.add(filterList.get(pos));
					}
				}
			} else {
				secondaryClothes = filterList;
			}

			// Same fallback to all items when nothing matches the season.
			if (secondaryClothes.size() == 0 && allItems.size() > 0) {
				if (allItems.size() > 5) {
					while (secondaryClothes.size() != 5) {
						int pos = DateUtils.randomInt(allItems.size());
						ImageItem item = (ImageItem) allItems.get(pos);
						String key = item.getKey();
						boolean exists = false;

						for (int i = 0; i < secondaryClothes.size(); i++) {
							ImageItem im = (ImageItem) secondaryClothes.get(i);
							if (key.equals(im.getKey())) {
								exists = true;
							}
						}

						if (!exists) {
							secondaryClothes.add(allItems.get(pos));
						}
					}
				} else {
					secondaryClothes = allItems;
				}
			}
		}

		/** 显示List */
		int clothesCount = ClothesDao.getInstance(this).countAll();
		runOnUiThread(new UpdateClothesAlertRunnable(this, clothesCount));
	}

	/** 选择城市对话框 */
	final void showSelectCityDialog() {
		// The dialog is created once and reused; tapping outside does not close it.
		if (selectCityDialog == null) {
			selectCityDialog = (new AlertDialog.Builder(MainActivity.this))
					.create();
			selectCityDialog.setCanceledOnTouchOutside(false);
		}
		selectCityDialog.show();
		Window window = selectCityDialog.getWindow();
		// The content is set after show() on each call, replacing the default dialog layout in the
		// window.
		window.setContentView(R.layout.select_city);

		RelativeLayout selectView = (RelativeLayout) window
				.findViewById(R.id.share_submit);

		TouchBackgroundView bgView = (TouchBackgroundView) window
				.findViewById(R.id.touch_bg_view);
		// The touch view highlights the select area while it is pressed.
		bgView.setLightView(selectView);

		bgView.setOnClickListener(new OpenProvinceListListener(this));
	}

	/** 获取客户机器ID */
	private String getClientDeviceId() {
		// Builds an ID once and stores it under DEVICEID, so later calls return the stored value.
		SharedPreferences sp = getSharedPreferences("SETTING_Infos", Context.MODE_PRIVATE);
		String storedId = sp.getString("DEVICEID", null);
		if (storedId == null || "". equals(storedId)) {
			final TelephonyManager tm = (TelephonyManager) getBaseContext()
					.getSystemService(Context.TELEPHONY_SERVICE);

			final String tmDevice, tmSerial, androidId;
			// Concatenating with "" turns a null value into the text "null" instead of throwing;
			// reading the device ID and SIM serial needs phone-state permission.
			tmDevice = "" + tm.getDeviceId();
			tmSerial = "" + tm.getSimSerialNumber();
			androidId = ""
					+ android.provider.Settings.Secure.getString(
							getContentResolver(),
							android.provider.Settings.Secure.ANDROID_ID);

			// The ANDROID_ID hash fills the high 64 bits; the low 64 bits are the device ID hash
			// shifted left by 32 and ORed with the SIM serial hash.
			UUID deviceUuid = new UUID(androidId.hashCode(),
					((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
			String deviceId = deviceUuid.toString();
			sp.edit().putString("DEVICEID", deviceId).commit();
			return deviceId;
		} else {
			return storedId;
		}
	}

	/** 检查最新版本 */
	private void checkUpdate() {
		// Sends the fixed version string "1.6.0" for comparison, and UpdateCheckCallback handles
		// the reply.
		CommunityApi.getInstance().getCurrentVersion(this,
				"1.6.0", new UpdateCheckCallback(this));
	}

	/**
	 * Created once and reused. Back and outside taps cannot dismiss it, so the cancel listener
	 * runs only when code calls cancel().
	 */
	final void showWaitingDialog() {
		if (waitingDialog == null) {
			waitingDialog = (new AlertDialog.Builder(MainActivity.this))
					.create();
			waitingDialog.setCanceledOnTouchOutside(false);
			waitingDialog.setCancelable(false);
			waitingDialog.setOnCancelListener(new DialogCancelListener(this));
		}
		waitingDialog.show();
		Window window = waitingDialog.getWindow();
		window.setContentView(R.layout.waiting);
	}

	/** 发送Handle */
	protected void sendMessage(int code, String message) {
		// Every negative code collapses to -1, so the handler sees a single error code.
		if (code < 0)
			code = -1;

		Message msg = Message.obtain(handler, code, message);
		if (msg != null) {
			msg.sendToTarget();
		}
	}

	@Override
	public void onBackPressed() {

		// Clears the shared flag before finishing; onCreate sets it again.
		isActive = false;
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set again on every start, since back clears it and the static outlives this activity.
		isActive = true;
		setContentView(R.layout.main);
		
		// Registered with the application context, not the activity.
		CrashHandler.getInstance().init(this.getApplicationContext());

		backgroundView = findViewById(R.id.main_background_bg);
		String num = getSharedPreferences("SETTING_Infos", Context.MODE_PRIVATE).getString(
				"BACKGROUND_NUM", "1");
		// A stored "1" or a missing value gives white; "2" to "6" pick a drawable; any other value
		// keeps the layout's own background.
		if ("1".equals(num)) {
			backgroundView.setBackgroundColor(0xffffffff);
		} else if ("2".equals(num)) {
			backgroundView.setBackgroundResource(R.drawable.bg2);
		} else if ("3".equals(num)) {
			backgroundView.setBackgroundResource(R.drawable.bg3);
		} else if ("4".equals(num)) {
			backgroundView.setBackgroundResource(R.drawable.bg4);
		} else if ("5".equals(num)) {
			backgroundView.setBackgroundResource(R.drawable.bg5);
		} else if ("6".equals(num)) {
			backgroundView.setBackgroundResource(R.drawable.bg6);
		}

		// The main screen has nowhere to go back to, so its back button is hidden.
		findViewById(R.id.back_button_iv).setVisibility(View.GONE);

		initScreenSize();
		// Called only to create and store the ID; the returned value is not used here.
		getClientDeviceId();

		SharedPreferences sp = getSharedPreferences("SETTING_Infos", Context.MODE_PRIVATE);

		// Until the guide is marked done, this screen opens GuideActivity and closes itself before
		// any view is bound.
		if (!"YES".equals(getSharedPreferences("SETTING_Infos", Context.MODE_PRIVATE).getString(
				"BEEN_GUIDE", "NO"))) {
			Intent intent = new Intent(this, GuideActivity.class);
			startActivity(intent);

			// The data load runs only on the very first creation, and BEEN_CREATE is stored before
			// the thread starts so later launches skip it.
			if (!"YES".equals(getSharedPreferences("SETTING_Infos", Context.MODE_PRIVATE)
					.getString("BEEN_CREATE", "NO"))) {
				getSharedPreferences("SETTING_Infos", Context.MODE_PRIVATE).edit()
						.putString("BEEN_CREATE", "YES").commit();
				new MainDataLoadThread(this).start();
			}

			finish();
			return;
		}

		// Decodes the default pictures from the external-storage files named like the keys written
		// by loadDefaultClothes.
		Bitmap bmp1 =  BitmapUtils.decodeFileSafely(
				Environment.getExternalStorageDirectory() + "/shang/shang1",
				true, this);
		Bitmap bmp3 =  BitmapUtils.decodeFileSafely(
				Environment.getExternalStorageDirectory() + "/shang/shang3",
				true, this);
		Bitmap bmp5 =  BitmapUtils.decodeFileSafely(
				Environment.getExternalStorageDirectory() + "/shang/shang5",
				true, this);
		Bitmap bmp6 =  BitmapUtils.decodeFileSafely(
				Environment.getExternalStorageDirectory() + "/shang/shang6",
				true, this);
		Bitmap bmp8 =  BitmapUtils.decodeFileSafely(
				Environment.getExternalStorageDirectory() + "/shang/shang8",
				true, this);

		ImageView di1 = (ImageView) findViewById(R.id.default_img_1);
		di1.setImageBitmap(bmp1);
		di1.setOnClickListener(new ShangCameraOneListener(this));

		ImageView di3 = (ImageView) findViewById(R.id.default_img_3);
		di3.setImageBitmap(bmp3);
		di3.setOnClickListener(new ShangCameraThreeListener(this));

		ImageView di5 = (ImageView) findViewById(R.id.default_img_5);
		di5.setImageBitmap(bmp5);
		di5.setOnClickListener(new ShangCameraFiveListener(this));

		ImageView di6 = (ImageView) findViewById(R.id.default_img_6);
		di6.setImageBitmap(bmp6);
		di6.setOnClickListener(new ShangCameraSixListener(this));

		ImageView di8 = (ImageView) findViewById(R.id.default_img_8);
		di8.setImageBitmap(bmp8);
		di8.setOnClickListener(new ShangCameraEightListener(this));

		ImageView openIcon = (ImageView) findViewById(R.id.default_img_open_icon);
		openIcon.setImageResource(R.drawable.back2);
		findViewById(R.id.default_img_open_bg).setOnClickListener(
				new ToggleBackgroundListener(this));

		defaultBgView = findViewById(R.id.default_img_bgbg);
		defaultBgView.setOnClickListener(new HideBackgroundListener(this));

		myTopView = findViewById(R.id.my_top);
		myTopView.setOnClickListener(new OpenProvinceListListener2(this));

		tryShareView = findViewById(R.id.try_share_bg);
		tryShareView.setOnClickListener(new OpenListClickListener(this));

		myClothesView = findViewById(R.id.myyifu_aa);
		myClothesView.setOnClickListener(new OpenClothesClickListener(this));

		primaryGallery = (GalleryFlow) findViewById(R.id.gallery);
		primaryGallery.setOnItemClickListener(new ClothesItemClickListener(this));

		secondaryGallery = (GalleryFlow) findViewById(R.id.gallery2);
		secondaryGallery
				.setOnItemClickListener(new ClothesItemClickListener2(this));

		noContentButton = findViewById(R.id.clothes_no_content_bt);
		noContentButton.setOnClickListener(new ClothesOpenListener(this));

		// The handler exists before loadSavedCity starts its threads, so their messages have a
		// target.
		handler = new MainHandler(this);

		titleAlert = (TextView) findViewById(R.id.title_alert);

		myTrysView = findViewById(R.id.myyifu_trys);
		myTrysView.setOnClickListener(new TryClothesOpenListener(this));
		
		String cityCode = sp.getString("CITY_CODE", null);
		// For city code "010" the weather area is hidden, the logo is shown, and clothes load at
		// once without any weather fetch.
		if ("010".equals(cityCode)) {
			findViewById(R.id.wheather_bg).setVisibility(View.GONE);
			findViewById(R.id.title_logo_iv).setVisibility(View.VISIBLE);
			titleAlert.setVisibility(View.GONE);
			loadClothesData();
		} else {
			String cityName = sp.getString("CITY_NAME", null);
			if (cityName == null || "". equals(cityName)
					|| "CITY_NAME".equals(cityName)) {
				// Without a usable stored city name the title shows a fixed prompt; otherwise it
				// shows a fixed prefix followed by the name.
				titleAlert.setText("\u9009\u62e9\u57ce\u5e02");
			} else {
				titleAlert.setText("\u6240\u5728\u57ce\u5e02\uff1a"
						+ cityName);
			}
			// 加载城市信息
			loadSavedCity();
		}

		// The ad load and the update check run on every creation that gets past the guide check.
		new AdLoadThread(MainActivity.this).start();
		checkUpdate();
	}

	/** 刷新衣服和试一下列表 */
	@Override
	public void onPause() {
		// Both adapters are refreshed and redrawn when the screen leaves the foreground, each
		// followed by a garbage-collection hint.
		super.onPause();
		if (primaryAdapter != null) {
			primaryAdapter.refresh();
			primaryAdapter.notifyDataSetChanged();
			System.gc();
		}

		if (secondaryAdapter != null) {
			secondaryAdapter.refresh();
			secondaryAdapter.notifyDataSetChanged();
			System.gc();
		}
	}

	/** 加载衣服和试一下列表 */
	@Override
	public void onResume() {
		super.onResume();

		// The flag is reset before restarting so the new instance does not restart again; the rest
		// of this method still runs on the finishing instance.
		if (needRestart) {
			needRestart = false;
			finish();
			startActivity(new Intent(this, MainActivity.class));
		}

		if (needBackgroundRefresh) {
			needBackgroundRefresh = false;
			// Uses the same number-to-background mapping as onCreate.
			String num = getSharedPreferences("SETTING_Infos", Context.MODE_PRIVATE).getString(
					"BACKGROUND_NUM", "1");

			if ("1".equals(num)) {
				// "1" uses white here, as onCreate does.
				backgroundView.setBackgroundColor(0xffffffff);
			} else if ("2".equals(num)) {
				backgroundView.setBackgroundResource(R.drawable.bg2);
			} else if ("3".equals(num)) {
				backgroundView.setBackgroundResource(R.drawable.bg3);
			} else if ("4".equals(num)) {
				backgroundView.setBackgroundResource(R.drawable.bg4);
			} else if ("5".equals(num)) {
				backgroundView.setBackgroundResource(R.drawable.bg5);
			} else if ("6".equals(num)) {
				backgroundView.setBackgroundResource(R.drawable.bg6);
			}
		}

		// This flag is not reset here, so the galleries are rebuilt on every resume while it stays
		// set.
		if (needRefreshLists) {
			refreshGalleries();
		}
	}

	/** 调整主主题衣服List */
	private int reorderPrimaryClothes(ArrayList list) {
		// Moves the original first item to the middle and returns its index: even positions are
		// pushed to the front and odd ones are appended, so [a,b,c,d,e] becomes [e,c,a,b,d] with
		// center 2, and [a,b,c,d] becomes [c,a,b,d] with center 1; lists of two or fewer stay as
		// they are and return 0.
		if (list == null || list.size() <= 2) {
			return 0;
		} else {
			int center = (list.size() % 2 == 0) ? list.size() / 2 - 1
					: (int) Math.floor(list.size() / 2);
			ArrayList newList = new ArrayList();
			int size = list.size();
			for (int i = 0; i < size; i++) {
				if (i == 0) {
					newList.add(list.get(i));
				} else if (i % 2 == 0) {
					newList.add(0, list.get(i));
				} else {
					newList.add(list.get(i));
				}
			}
			primaryClothes = newList;
			return center;
		}
	}
}
