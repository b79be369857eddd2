package com.lorrivia.weather.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start on its host, Robolectric: launches the manifest's launcher activity as a tap on the
 * app icon would, prints the texts the screen shows and writes target/start.png.
 * The stand-in server answers from the folder -Dstandin.data names (default src/test/resources/standin).
 * Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Rule
	public StandIn standIn = new StandIn() {
		@Override
		protected void before() throws Throwable {
			super.before();
			// Each file is served under its bare file name; the default folder is relative to the
			// working directory of the test run.
			File data = new File(System.getProperty("standin.data", "src/test/resources/standin"));
			for (File file : data.listFiles()) {
				write(file.getName(), java.nio.file.Files.readAllBytes(file.toPath()));
			}
		}
	};

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The intent Android itself sends for the icon, with the main action and launcher
		// category, so the activity starts as it would on a device.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Runs what the screen posted while starting, so a handover it schedules has already
		// happened when the loop checks it.
		ShadowLooper.idleMainLooper();
		// A screen that hands over to another and closes (the first run's guide) shows that one.
		Intent next;
		// Follows a handover only while the current screen is finishing; a screen that starts
		// another but stays open is kept as the one shown.
		while (activity.isFinishing() && (next = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
			activity = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			ShadowLooper.idleMainLooper();
		}
		View screen = activity.getWindow().getDecorView();
		System.out.println("Screen: " + activity.getClass().getSimpleName());
		printTexts(screen);
		// createBitmap rejects a zero width or height, so a window that was never laid out still
		// gives a 1 x 1 picture instead of an exception.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the screen: " + png.getAbsolutePath());
	}

	private static void printTexts(View view) {
		// A view that is invisible or gone hides its whole subtree, so the walk stops there; the
		// texts come out depth-first in the hierarchy's order.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
