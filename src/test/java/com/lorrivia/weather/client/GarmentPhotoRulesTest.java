/*
 * Checks the rules behind the garment-photo screens with Robolectric's native graphics, so bitmaps
 * and matrices hold real pixels. The crop frame is read from a CropActivity set up on a written
 * picture. The hit test and resize come from a CropOverlay built by hand at half scale, and the
 * cut from EraserPicActivity.eraseWithMask on solid blue pictures. The camera checks use
 * ShangCamera after the shadow camera list is set to a single camera. Each test builds its own
 * screens; only CropActivity.cropMode is static and carries over to the frame calls made after it.
 */
package com.lorrivia.weather.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.View;

import com.lorrivia.weather.client.myview.CropOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The rules the crop, eraser and result screens rest on: frame maths, hit test, the eraser's mask. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GarmentPhotoRulesTest extends FromTheStart {

	/** The frame the crop screen offers on a picture of w x h. */
	private static Rect frame(int w, int h) throws Exception {
		// The red PNG of w x h is written before the screen is built, so that its setup finds it.
		write(shang("ORIGINAL_IMAGE"), picture(w, h, Color.RED, false, Bitmap.CompressFormat.PNG));
		CropActivity crop = Robolectric.buildActivity(CropActivity.class,
				new Intent().putExtra("shang.clothes.crop.from", "photo")).setup().get();
		// Runs what setup posted to the main looper; the frame is read only after that.
		ShadowLooper.idleMainLooper();
		// The first crop item is taken as the frame, and getCropRect gives it in picture pixels,
		// as the expected rects show.
		return ((CropOverlay) crop.cropImageView.cropItems.get(0)).getCropRect();
	}

	@Test
	public void theFrameIsTheLargestCentredSquareOrThreeByFour() throws Exception {
		// In the default mode a 300 x 500 picture gets the largest centred square, 300 x 300, with
		// its top at (500 - 300) / 2 = 100.
		assertEquals(new Rect(0, 100, 300, 400), frame(300, 500));
		// cropMode is static, so the three frames below are all taken in mode 1. For 400 x 200 the
		// width is 200 * 3 / 4 = 150, at left (400 - 150) / 2 = 125. For 300 x 600 the top is (600
		// - 400) / 2 = 100. For 300 x 300 the width is 225, at left 37, with the half pixel
		// dropped.
		CropActivity.cropMode = 1;
		// landscape: full height, width 3/4 of it
		assertEquals(new Rect(125, 0, 275, 200), frame(400, 200));
		// tall: full width, height 1.33 of it
		assertEquals(new Rect(0, 100, 300, 499), frame(300, 600));
		// nearly square: full height
		assertEquals(new Rect(37, 0, 262, 300), frame(300, 300));
	}

	/** A 400x300 picture shown at half size: the frame 100..300 x 50..250 lies at 50..150 x 25..125. */
	private static CropOverlay overlay() {
		CropOverlay overlay = new CropOverlay(new View(context()));
		Matrix half = new Matrix();
		half.setScale(0.5F, 0.5F);
		// Setup gets the half-scale matrix, the 400 x 300 picture bounds and a 200 x 200 frame;
		// the booleans and the 1F are passed as they stand.
		overlay.setup(half, new Rect(0, 0, 400, 300), new RectF(100, 50, 300, 250), false, true, 1F);
		return overlay;
	}

	@Test
	public void aTouchMovesInsideTheFrameAndGrowsAtItsEdges() {
		CropOverlay overlay = overlay();
		// These are the hit codes seen here: 32 inside, 1 outside, 2 at the left edge, 4 at the
		// right edge and 16 at the bottom, ORed together at a corner. In screen pixels (100,75)
		// lies inside 50..150 x 25..125 and (10,75) lies far to its left. (52,75) is 2 px from its
		// left edge, and (149,124) is 1 px from its bottom-right corner.
		assertEquals(32, overlay.hitTest(100, 75));
		assertEquals(1, overlay.hitTest(10, 75));
		assertEquals(2, overlay.hitTest(52, 75));
		assertEquals(4 | 16, overlay.hitTest(149, 124));
		// Moved far right, the frame stops at the picture's edge.
		overlay.resize(32, 200, 0);
		// However far the move goes, the frame keeps its 200 x 200 size and its right edge stops
		// at the picture's 400.
		assertEquals(new Rect(200, 50, 400, 250), overlay.getCropRect());
		// Its left edge dragged left grows it, square, as far as the picture allows.
		overlay.resize(2, -200, 0);
		// The right edge stays at 400 while the left one moves. The square's side is capped by the
		// picture's height of 300, so the frame becomes 100..400 x 0..300.
		assertEquals(new Rect(100, 0, 400, 300), overlay.getCropRect());
		// A touch outside changes nothing.
		overlay.resize(1, 30, 30);
		assertEquals(new Rect(100, 0, 400, 300), overlay.getCropRect());
	}

	/** A w x h mask: cover (alpha 0x88) everywhere except the cleared box. */
	private static Bitmap mask(int w, int h, Rect cleared) {
		// ARGB_8888 keeps the alpha that tells cover from cleared pixels.
		Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		mask.eraseColor(0x8800ff00);
		for (int y = cleared.top; y < cleared.bottom; y++) {
			for (int x = cleared.left; x < cleared.right; x++) {
				// The box is half-open, so Rect(5, 5, 15, 15) clears x and y 5..14.
				mask.setPixel(x, y, Color.TRANSPARENT);
			}
		}
		return mask;
	}

	@Test
	public void theCutKeepsWhatIsClearedAndEnclosedByTheCover() {
		// The eraser is only built, not set up, because eraseWithMask is called on bitmaps
		// directly.
		EraserPicActivity eraser = Robolectric.buildActivity(EraserPicActivity.class).get();
		// Portrait pictures are read along rows, landscape ones along columns.
		for (int[] size : new int[][] {{20, 30}, {30, 20}}) {
			Bitmap photo = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
			photo.eraseColor(Color.BLUE);
			// Both sizes clear 5..14 by 5..14 with cover on every side. The inside (10,10) stays
			// blue, and the cover pixels at (2,10) and (10,2) become transparent.
			Bitmap cut = eraser.eraseWithMask(photo, mask(size[0], size[1], new Rect(5, 5, 15, 15)));
			assertTrue(GarmentPhotoJobsTest.near(Color.BLUE, cut.getPixel(10, 10)));
			assertEquals(Color.TRANSPARENT, cut.getPixel(2, 10));
			assertEquals(Color.TRANSPARENT, cut.getPixel(10, 2));
		}
		// A cleared part that reaches the edge has no cover beyond it, so it goes too.
		Bitmap photo = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		// Here the box starts at x = 0, so even its middle (10,10) is cut away.
		Bitmap cut = eraser.eraseWithMask(photo, mask(20, 30, new Rect(0, 5, 15, 15)));
		assertEquals(Color.TRANSPARENT, cut.getPixel(10, 10));
	}

	@Test
	public void aGarmentPictureThatIsGoneIsReportedAndTheEraserCloses() {
		EraserPicActivity eraser = Robolectric.buildActivity(EraserPicActivity.class,
				new Intent().putExtra("com.lorrivia.weather.client.fromui", "crop")
						.putExtra("com.lorrivia.weather.client.name", "")).setup().get();
		// The finish is awaited through the main looper, since it may follow work the screen does
		// after setup.
		Screens.waitFor(eraser::isFinishing);
		// Once the screen is finishing, the latest toast must be the cutout_loadepic_fail text.
		assertEquals(eraser.getString(R.string.cutout_loadepic_fail), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withOneCameraThereIsNoSwitchAndTakeWaitsForFocus() {
		// With one back camera the switch button is gone. Because the tip is marked as seen, no
		// dialog opens.
		ShangCamera camera = cameraWithOnly(Camera.CameraInfo.CAMERA_FACING_BACK);
		assertEquals(View.GONE, camera.findViewById(R.id.deta_changecamera).getVisibility());
		assertNull(ShadowDialog.getLatestDialog());
		GarmentPhotoJobsTest.surfaceReady(camera);
		// This first press comes before any focus has been reported, so retry stays hidden.
		camera.findViewById(R.id.take_button).performClick();
		assertEquals(View.GONE, camera.findViewById(R.id.retry_button).getVisibility());
		// The shadow reports a successful focus on the screen's own camera, and only then does a
		// press show retry.
		Shadows.shadowOf(camera.camera).invokeAutoFocusCallback(true, camera.camera);
		camera.findViewById(R.id.take_button).performClick();
		assertEquals(View.VISIBLE, camera.findViewById(R.id.retry_button).getVisibility());
	}

	@Test
	public void withOnlyAFrontCameraTheScreenSaysItCannotOpenOne() {
		ShangCamera camera = cameraWithOnly(Camera.CameraInfo.CAMERA_FACING_FRONT);
		GarmentPhotoJobsTest.surfaceReady(camera);
		// With no back camera, nothing is opened once the surface is ready, and the latest toast
		// is the text asserted.
		assertNull(camera.camera);
		assertEquals("摄像头打开失败", ShadowToast.getTextOfLatestToast());
	}

	/** The try-on camera on a phone with one camera, facing the given way (its first-use tip seen). */
	private ShangCamera cameraWithOnly(int facing) {
		Camera.CameraInfo only = new Camera.CameraInfo();
		only.facing = facing;
		// The shadow's list is cleared first, so that index 0 is the phone's only camera.
		ShadowCamera.clearCameraInfo();
		ShadowCamera.addCameraInfo(0, only);
		// commit writes the tip flag before the screen is built, so the screen already sees it
		// while it is being created.
		prefs().edit().putString("BEEN_CLICK_CAMEAR_ALERT", "YES").commit();
		return Robolectric.buildActivity(ShangCamera.class,
				new Intent().putExtra("com.lorrivia.weather.client.name", "shang1")).setup().get();
	}
}
