/*
 * Walks from the app's start through the wardrobe's "more" popup into SettingActivity, then
 * through its rows and the background chooser. openSettings keeps the wardrobe in a field and
 * stops the main screen through mainController. The second test can then resume both and check
 * that the stored background repaints them. Each choice is read back from the BACKGROUND_NUM
 * preference, from the chooser's marks and from the views' backgrounds.
 */
package com.lorrivia.weather.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7 and 8: settings from the wardrobe's menu, and the background chooser. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends FromTheStart {

	private ClothesActivity wardrobe;

	/** From the start to the wardrobe, then its "more" menu's settings row. */
	private SettingActivity openSettings() {
		wardrobe = openWardrobe(start()).get();
		// The main screen is paused and stopped, as Android does once the wardrobe covers it, so
		// that it can be restarted at the end.
		mainController.pause().stop();
		wardrobe.findViewById(R.id.more_button).performClick();
		// The settings row lives in the popup's content view, not in the wardrobe's layout.
		wardrobe.menuPopup.getContentView().findViewById(R.id.set_button1_tvbg).performClick();
		return Screens.next(wardrobe, SettingActivity.class);
	}

	@Test
	public void settingsAboutShareVersionAndBackgroundRows() throws Exception {
		SettingActivity settings = openSettings();

		settings.findViewById(R.id.touch_about_bg_view).performClick();
		AboutActivity about = Screens.next(settings, AboutActivity.class);
		about.findViewById(R.id.back_button_bg).performClick();
		assertTrue(about.isFinishing());

		// No WeChat on the phone: the toast says so.
		settings.findViewById(R.id.touch_toweixin_bg_view).performClick();
		// With no WeChat package known to the phone, the first tap must end in the toast text
		// asserted here.
		Screens.waitFor(() -> "请检查是否已安装微信".equals(ShadowToast.getTextOfLatestToast()));
		// With WeChat the app's link goes to it.
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// installPackage makes the shadow package manager report the package, so the same tap now
		// starts a share.
		Shadows.shadowOf(settings.getPackageManager()).installPackage(weChat);
		settings.findViewById(R.id.touch_toweixin_bg_view).performClick();
		// The one-slot array lets the lambda hand out the Intent it took off the queue.
		Intent[] share = new Intent[1];
		Screens.waitFor(() -> (share[0] = Shadows.shadowOf(settings).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_SEND, share[0].getAction());
		assertEquals("com.tencent.mm", share[0].getPackage());
		assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.lorrivia.weather.client",
				share[0].getStringExtra("link"));

		// The installed version is the server's: the check answers that it is the newest.
		settings.findViewById(R.id.touch_verson_bg_view).performClick();
		nextMain(settings);
		Screens.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

		settings.findViewById(R.id.touch_background_bg_view).performClick();
		Screens.next(settings, ChangeBackgroundActivity.class);
	}

	@Test
	public void eachBackgroundIsStoredMarkedPreviewedAndRepaintsMainAndWardrobe() {
		SettingActivity settings = openSettings();
		settings.findViewById(R.id.touch_background_bg_view).performClick();
		ChangeBackgroundActivity chooser = Screens.next(settings, ChangeBackgroundActivity.class);
		int[] buttons = {R.id.set_button1_tvbg, R.id.set_button2_tvbg, R.id.set_button3_tvbg,
				R.id.set_button4_tvbg, R.id.set_button5_tvbg, R.id.set_button6_tvbg};
		int[] marks = {R.id.bg1_imv, R.id.bg2_imv, R.id.bg3_imv, R.id.bg4_imv, R.id.bg5_imv, R.id.bg6_imv};
		int[] pictures = {0, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6};
		// Every background is chosen once, and 2 is chosen again after others, so the stored value
		// ends as 2.
		for (int choice : new int[] {3, 1, 6, 2, 5, 4, 2}) {
			chooser.findViewById(buttons[choice - 1]).performClick();
			// The choice is stored as its number in text.
			assertEquals(String.valueOf(choice), prefs().getString("BACKGROUND_NUM", null));
			for (int i = 1; i <= 6; i++) {
				assertEquals("mark " + i + " after choice " + choice, i == choice ? View.VISIBLE : View.GONE,
						chooser.findViewById(marks[i - 1]).getVisibility());
			}
			// pictures[0] is 0, which assertBackground takes to mean choice 1's plain colour.
			assertBackground(chooser.backgroundView, pictures[choice - 1]);
		}
		chooser.findViewById(R.id.back_button_bg).performClick();
		assertTrue(chooser.isFinishing());
		// Opened again, the chooser marks and shows the stored choice.
		settings.findViewById(R.id.touch_background_bg_view).performClick();
		chooser = Screens.next(settings, ChangeBackgroundActivity.class);
		// The loop has already shown that the marks exclude one another, so only mark 2 is checked
		// here.
		assertEquals(View.VISIBLE, chooser.findViewById(R.id.bg2_imv).getVisibility());
		assertBackground(chooser.backgroundView, R.drawable.bg2);
		chooser.findViewById(R.id.back_button_bg).performClick();
		settings.findViewById(R.id.back_button_bg).performClick();
		assertTrue(settings.isFinishing());
		// The wardrobe has no controller kept here, so its resume step is run through the
		// instrumentation before its background is read.
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(wardrobe);
		assertBackground(wardrobe.findViewById(R.id.clothes_background_bg), R.drawable.bg2);
		wardrobe.onBackPressed();
		// The main screen returns the way a stopped activity does: restart, start, resume.
		mainController.restart().start().resume();
		assertBackground(mainController.get().findViewById(R.id.main_background_bg), R.drawable.bg2);
	}

	/** The view shows the drawable (0: the plain light grey of choice 1). */
	private static void assertBackground(View view, int drawable) {
		Drawable background = view.getBackground();
		assertNotNull(background);
		if (drawable == 0) {
			// 0xffefefef is an opaque light grey.
			assertEquals(0xffefefef, ((ColorDrawable) background).getColor());
		} else {
			// Drawables loaded from one resource share a ConstantState, so assertSame shows that
			// the background came from that resource.
			assertSame(context().getDrawable(drawable).getConstantState(), background.getConstantState());
		}
	}
}
