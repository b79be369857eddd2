/*
 * Drives the app's garment-photo screens end to end under Robolectric with native graphics: the
 * camera try-on screen, the crop screen opened from the new-garment form, the background eraser
 * and its result screen, and the same jobs reached from a garment's detail page. The nested camera
 * shadow makes takePicture fire the shutter and JPEG callbacks at once, using bytes held in a
 * static field. Each test sets that field before it starts the app. Helpers build touch gestures,
 * draw views into bitmaps to read pixels, and step from one started screen to the next. Tests
 * check geometry in exact pixels, and check colours within a tolerance that allows for JPEG loss.
 */
package com.lorrivia.weather.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrivia.weather.client.myview.CropOverlay;
import com.lorrivia.weather.client.myview.ScratchCardView;
import com.lorrivia.weather.client.myview.ZoomImageLayout;
import com.lorrivia.weather.image.ClothesDao;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.SequenceInputStream;
import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The garment-photo jobs from the app's start: trying a garment on over the camera, cropping a
 * photo, erasing its background and keeping the cut-out. The camera is Robolectric's shadow camera,
 * given a back and a front camera and a JPEG the test makes for each picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = GarmentPhotoJobsTest.JpegCamera.class)
public class GarmentPhotoJobsTest extends FromTheStart {

	/** Robolectric's camera, handing the picture callback the JPEG in {@link #picture}. */
	@Implements(Camera.class)
	public static class JpegCamera extends ShadowCamera {
		/**
		 * Static because Robolectric makes the shadow for each Camera outside the test's reach. A
		 * test must set it before any take button is pressed.
		 */
		static byte[] picture;
		/**
		 * The Camera this shadow stands behind, injected by Robolectric. It is passed to the JPEG
		 * callback as the camera that took the picture.
		 */
		@RealObject Camera real;

		/**
		 * Runs synchronously on the caller's thread, shutter first and then the JPEG, and never
		 * calls the raw callback. The screen under test must therefore pass a shutter callback,
		 * since a null one would fail here.
		 */
		@Override
		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
				Camera.PictureCallback jpeg) {
			shutter.onShutter();
			jpeg.onPictureTaken(picture, real);
		}
	}

	@Before
	public void twoCameras() {
		// Cleared first so cameras registered by another test do not add to these two. Ids 0 and 1
		// are the values later compared with getLastOpenedCameraId.
		ShadowCamera.clearCameraInfo();
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(1, front);
	}

	/** Android tells the screen its preview surface exists, as a device would once it is shown, and lays it out. */
	static void surfaceReady(ShangCamera screen) {
		// The preview view's real holder, which the proxy below forwards to.
		final SurfaceHolder holder = ((android.view.SurfaceView) screen.findViewById(R.id.camera_preview)).getHolder();
		final Surface surface = new Surface();
		// A dynamic proxy answers getSurface with the Surface made above and forwards every other
		// SurfaceHolder call, with its arguments, to the real holder.
		SurfaceHolder withSurface = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] {SurfaceHolder.class},
				(proxy, method, args) -> "getSurface".equals(method.getName()) ? surface : method.invoke(holder, args));
		// The format argument is 1 and the size is 320 by 470. Idling the main looper afterwards
		// runs any work the screen posted, so the positions read afterwards are settled.
		screen.surfaceChanged(withSurface, 1, 320, 470);
		ShadowLooper.idleMainLooper();
	}

	/** A finger gesture on the layout holding the top: each step is {action, x1, y1[, x2, y2]}. */
	private static void touch(View layout, float[]... steps) {
		// Every event in the gesture shares this one time as both down time and event time.
		long down = android.os.SystemClock.uptimeMillis();
		for (float[] step : steps) {
			// Values after the action come in x,y pairs, one pair per finger. For example
			// {POINTER_DOWN, cx, cy, cx+30, cy+30} has length 5, so (5-1)/2 = 2 pointers.
			int pointers = (step.length - 1) / 2;
			MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[pointers];
			MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
			for (int i = 0; i < pointers; i++) {
				props[i] = new MotionEvent.PointerProperties();
				props[i].id = i;
				coords[i] = new MotionEvent.PointerCoords();
				coords[i].x = step[1 + 2 * i];
				coords[i].y = step[2 + 2 * i];
			}
			int action = (int) step[0];
			// The second finger going down must carry pointer index 1 in the action's index bits.
			// Every other action keeps index 0, so this helper handles at most two fingers.
			if (action == MotionEvent.ACTION_POINTER_DOWN) {
				action |= 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			}
			// Dispatched to the layout rather than to the image, so that the layout's own touch
			// handling moves and scales its child. Meta state, buttons, device, edge flags, source
			// and flags are all 0, and precision is 1.
			layout.dispatchTouchEvent(MotionEvent.obtain(down, down, action, pointers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		}
	}

	/** Whether two colours are alike, JPEG losses allowed. */
	static boolean near(int expected, int actual) {
		// Each channel, alpha included, may differ by less than 40 out of 255. For example, an
		// opaque JPEG green read back as (255, 10, 245, 5) still passes.
		return Math.abs(Color.alpha(expected) - Color.alpha(actual)) < 40 && Math.abs(Color.red(expected) - Color.red(actual)) < 40
				&& Math.abs(Color.green(expected) - Color.green(actual)) < 40 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
	}

	/** The colour the view draws at x,y. */
	static int pixel(View view, int x, int y) {
		// A new ARGB bitmap starts fully transparent, so a view that draws nothing at x,y yields
		// Color.TRANSPARENT. The view must already be laid out with a non-zero size, or
		// createBitmap throws.
		Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new android.graphics.Canvas(shot));
		return shot.getPixel(x, y);
	}

	@Test
	public void tryOnOverTheCamera() throws Exception {
		// Two tops, red and blue. The tap on default_img_3 below is what puts the blue one over
		// the camera, which is why blue is looked for in the saved picture.
		write(shang("shang1"), picture(90, 120, Color.RED, true, Bitmap.CompressFormat.PNG));
		write(shang("shang3"), picture(90, 120, Color.BLUE, true, Bitmap.CompressFormat.PNG));
		// The picture every take returns: a 640 by 480 green JPEG.
		JpegCamera.picture = picture(640, 480, Color.GREEN, false, Bitmap.CompressFormat.JPEG);
		MainActivity main = start();

		// Opens the panel of default tops, which must be visible before one of them is tapped.
		main.findViewById(R.id.default_img_open_bg).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.default_img_bgscr).getVisibility());
		main.findViewById(R.id.default_img_3).performClick();
		ShangCamera first = Screens.next(main, ShangCamera.class);
		// The first-use tip; confirming it keeps it away next time.
		ShadowDialog.getLatestDialog().findViewById(R.id.share_submit).performClick();
		// The camera is expected open by the time the surface is ready, and the back camera has id
		// 0.
		surfaceReady(first);
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		// Two cameras: switch reopens the screen with the other one, without the tip.
		first.findViewById(R.id.deta_changecamera).performClick();
		ShangCamera camera = Screens.next(first, ShangCamera.class);
		// Still only the tip dialog from the first screen, so the reopened screen showed none.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		surfaceReady(camera);
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		// The preview runs on the reopened screen's own camera field.
		assertTrue(Shadows.shadowOf(camera.camera).isPreviewing());

		// The top floats over the preview: drag it by 20,20 and pinch it larger.
		ZoomImageLayout layout = (ZoomImageLayout) ((ViewGroup) camera.findViewById(R.id.frame)).getChildAt(0);
		View top = layout.getImageView();
		int left = top.getLeft(), topY = top.getTop(), width = top.getWidth();
		// The centre of the top, where the fingers go down.
		float cx = left + width / 2f, cy = topY + top.getHeight() / 2f;
		// Two moves of 20 each follow the down, yet the assertions expect a shift of 20. Only the
		// step between the two MOVE events is applied, and the first move after the down serves as
		// the start.
		touch(layout, new float[] {MotionEvent.ACTION_DOWN, cx, cy}, new float[] {MotionEvent.ACTION_MOVE, cx + 20, cy + 20},
				new float[] {MotionEvent.ACTION_MOVE, cx + 40, cy + 40}, new float[] {MotionEvent.ACTION_UP, cx + 40, cy + 40});
		assertEquals(left + 20, top.getLeft());
		assertEquals(topY + 20, top.getTop());
		// The second finger starts 30,30 off the first, about 42 px apart, then moves to 60,60,
		// about 85 px apart. This doubles the spread. The gesture is left without an UP, and only
		// growth in width is checked.
		touch(layout, new float[] {MotionEvent.ACTION_DOWN, cx, cy},
				new float[] {MotionEvent.ACTION_POINTER_DOWN, cx, cy, cx + 30, cy + 30},
				new float[] {MotionEvent.ACTION_MOVE, cx, cy, cx + 60, cy + 60});
		assertTrue(top.getWidth() > width);

		// take freezes the picture; retry goes back to the preview; take again
		Shadows.shadowOf(camera.camera).invokeAutoFocusCallback(true, camera.camera);
		camera.findViewById(R.id.take_button).performClick();
		// The take's result shows later than the click, so the test polls until the save button
		// appears.
		Screens.waitFor(() -> camera.findViewById(R.id.save_button).getVisibility() == View.VISIBLE);
		// The overlay now holds the frozen green picture.
		assertTrue(near(Color.GREEN, pixel(layout.getSurfaceOverlayView(), 5, 5)));
		camera.findViewById(R.id.retry_button_bg).performClick();
		assertEquals(View.GONE, camera.findViewById(R.id.save_button).getVisibility());
		// After retry the overlay draws nothing at 5,5, so the pixel keeps the blank bitmap's
		// transparency.
		assertEquals(Color.TRANSPARENT, pixel(layout.getSurfaceOverlayView(), 5, 5));
		Shadows.shadowOf(camera.camera).invokeAutoFocusCallback(true, camera.camera);
		camera.findViewById(R.id.take_button).performClick();
		Screens.waitFor(() -> camera.findViewById(R.id.save_button).getVisibility() == View.VISIBLE);
		// The top's box in the layout's coordinates. The saved picture is checked at these same
		// coordinates.
		Rect at = new Rect(top.getLeft(), top.getTop(), top.getRight(), top.getBottom());

		camera.findViewById(R.id.save_button_bg).performClick();
		Screens.waitFor(camera::isFinishing);
		// The waiting dialog goes with the screen.
		ShadowLooper.idleMainLooper();
		assertFalse(camera.waitingDialog.isShowing());
		TryingClotheDetailActivity detail = Screens.next(camera, TryingClotheDetailActivity.class);
		// The extra names the saved try-on. The same key is the record's name in the DAO and the
		// picture file's name.
		String key = detail.getIntent().getStringExtra("com.lorrivia.weather.client.name");
		assertEquals("try", ClothesDao.getInstance(main).findByName(key).getLabel());
		// The garment (blue) sits on the photo (green) where it was left.
		Bitmap saved = BitmapFactory.decodeFile(shang(key).getPath());
		// Three px above the box's bottom the blue garment shows. Two px inside its top-left
		// corner the green photo still shows.
		assertTrue(near(Color.BLUE, saved.getPixel(at.centerX(), at.bottom - 3)));
		assertTrue(near(Color.GREEN, saved.getPixel(at.left + 2, at.top + 2)));
	}

	@Test
	public void aTopTallerThanTheScreenAndATopWhosePictureIsGone() throws Exception {
		// A narrow, tall red top, 30 by 120, the one chosen by default_img_1.
		write(shang("shang1"), picture(30, 120, Color.RED, true, Bitmap.CompressFormat.PNG));
		JpegCamera.picture = picture(640, 480, Color.GREEN, false, Bitmap.CompressFormat.JPEG);
		MainActivity main = start();
		main.findViewById(R.id.default_img_open_bg).performClick();
		main.findViewById(R.id.default_img_1).performClick();
		ShangCamera camera = Screens.next(main, ShangCamera.class);
		ShadowDialog.getLatestDialog().findViewById(R.id.share_submit).performClick();
		surfaceReady(camera);

		// Taller than the screen, the top stays where it is dragged up, its lower part in view.
		ZoomImageLayout layout = (ZoomImageLayout) ((ViewGroup) camera.findViewById(R.id.frame)).getChildAt(0);
		View top = layout.getImageView();
		int topY = top.getTop();
		// The fingers go down at a fixed height of 200 rather than at the top's centre.
		float cx = top.getLeft() + top.getWidth() / 2f, cy = 200;
		touch(layout, new float[] {MotionEvent.ACTION_DOWN, cx, cy}, new float[] {MotionEvent.ACTION_MOVE, cx, cy - 40},
				new float[] {MotionEvent.ACTION_MOVE, cx, cy - 80}, new float[] {MotionEvent.ACTION_UP, cx, cy - 80});
		// The same rule as in the first test: only the second 40 px move is applied, so the top
		// rises by 40, not 80.
		assertEquals(topY - 40, top.getTop());

		// Its picture gone by the time of saving, the try-on is not saved and the screen stays.
		Shadows.shadowOf(camera.camera).invokeAutoFocusCallback(true, camera.camera);
		camera.findViewById(R.id.take_button).performClick();
		Screens.waitFor(() -> camera.findViewById(R.id.save_button).getVisibility() == View.VISIBLE);
		// The top's file is removed after the take and before saving, so saving has no garment
		// picture to use.
		assertTrue(shang("shang1").delete());
		camera.findViewById(R.id.save_button_bg).performClick();
		// The app's error toast text, matched exactly. The screen must stay open with the waiting
		// dialog gone.
		Screens.waitFor(() -> "衣服的直拍背景错误，请重新进行拍摄.".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(camera.waitingDialog.isShowing());
		assertFalse(camera.isFinishing());
	}

	/** The wardrobe's first tab, its add button, and the new-garment form it opens. */
	private InputInformationActivity newGarmentForm() {
		ClothesActivity clothes = openWardrobe(start()).get();
		// The add button lives on the first page of the top list.
		pageOf(clothes.topList).findViewById(R.id.add_clothes_head_bg).performClick();
		return Screens.next(clothes, InputInformationActivity.class);
	}

	/** A finger stroke on a view, in its own coordinates: down at the first point, moves, up at the last. */
	static void stroke(View view, float... xy) {
		// Event times run t, t+2, t+4 and so on, because i steps by two. The down time stays t.
		long t = android.os.SystemClock.uptimeMillis();
		for (int i = 0; i < xy.length; i += 2) {
			// The first pair is the down and the last pair is the up. With a single pair only the
			// down is sent, so a full stroke needs at least two pairs. Strokes elsewhere repeat
			// the end point so that the last move and the up land together.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0));
		}
	}

	/** The same stroke with the view drawn after each step, as the screen is while a finger moves. */
	static void strokeDrawn(View view, float... xy) {
		// One canvas is reused for every draw, so frames pile up on one bitmap as on a screen.
		android.graphics.Canvas screen = new android.graphics.Canvas(
				Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
		long t = android.os.SystemClock.uptimeMillis();
		for (int i = 0; i < xy.length; i += 2) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0));
			// Drawing between events lets a view that paints in onDraw do so mid-stroke. The
			// eraser test compares this with a stroke that is never drawn.
			view.draw(screen);
		}
	}

	/** The form's "from a file" button, and the picker handing back the file. */
	private static void pickFile(InputInformationActivity form, File file) {
		form.findViewById(R.id.select_pic_file).performClick();
		// Taking the started picker intent from the queue leaves only later starts for the checks
		// that follow.
		assertEquals(Intent.ACTION_GET_CONTENT, Shadows.shadowOf(form).getNextStartedActivity().getAction());
		// Request code 1 answers the file picker, and request code 0 answers the camera below.
		Shadows.shadowOf(form).callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
	}

	private static Rect frame(CropActivity crop) {
		// The first crop item is the overlay. Its rect is in picture pixels, as the expected rects
		// sized to each picture show.
		return ((CropOverlay) crop.cropImageView.cropItems.get(0)).getCropRect();
	}

	@Test
	public void cropThePhotoFromTheForm() throws Exception {
		InputInformationActivity form = newGarmentForm();
		Context app = context();

		// A picked file over 5 MB is refused.
		File big = new File(app.getCacheDir(), "big.jpg");
		// copyOf pads the JPEG with zero bytes up to 6 << 20 = 6,291,456 bytes, past the 5 MB
		// limit. The readable image still sits at the start.
		byte[] padded = java.util.Arrays.copyOf(picture(400, 300, Color.RED, false, Bitmap.CompressFormat.JPEG), 6 << 20);
		write(big, padded);
		pickFile(form, big);
		Screens.waitFor(() -> app.getString(R.string.pic_too_large).equals(ShadowToast.getTextOfLatestToast()));
		// The refused file starts no crop screen.
		assertNull(Shadows.shadowOf(form).getNextStartedActivity());

		// A picked file opens the crop screen with a centred square frame; cancel goes back.
		File picked = new File(app.getCacheDir(), "coat.jpg");
		write(picked, picture(400, 300, Color.RED, false, Bitmap.CompressFormat.JPEG));
		pickFile(form, picked);
		CropActivity crop = Screens.next(form, CropActivity.class);
		// For a 400 by 300 picture the square takes the full height, 300. It is centred at left
		// (400-300)/2 = 50.
		assertEquals(new Rect(50, 0, 350, 300), frame(crop));
		crop.findViewById(R.id.crop_cancel_bg).performClick();
		assertTrue(crop.isFinishing());

		// A photo from the camera: left half red, right half blue, 800x600.
		form.findViewById(R.id.select_pic_camera).performClick();
		Intent capture = Shadows.shadowOf(form).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		for (int x = 400; x < 800; x++) for (int y = 0; y < 600; y++) photo.setPixel(x, y, Color.BLUE);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
		// Written to the file the capture intent named in EXTRA_OUTPUT, as a camera app would. The
		// result itself carries no data.
		write(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), jpeg.toByteArray());
		Shadows.shadowOf(form).callOnActivityResult(0, Activity.RESULT_OK, null);
		crop = Screens.next(form, CropActivity.class);
		// For 800 by 600: a 600 square at left (800-600)/2 = 100.
		assertEquals(new Rect(100, 0, 700, 600), frame(crop));

		// Move the frame right by 20 screen px (50 picture px), then shrink it from its left edge.
		android.graphics.RectF onScreen = new android.graphics.RectF(frame(crop));
		// Maps the frame through the view's image matrix into screen coordinates. Here 20 screen
		// px equal 50 picture px, a scale of 0.4.
		crop.cropImageView.getImageMatrix().mapRect(onScreen);
		// Down on the frame's centre, move 20 right, up there. That gives 20 / 0.4 = 50 picture
		// px, so the frame goes from 100..700 to 150..750.
		stroke(crop.cropImageView, onScreen.centerX(), onScreen.centerY(), onScreen.centerX() + 20, onScreen.centerY(),
				onScreen.centerX() + 20, onScreen.centerY());
		assertEquals(new Rect(150, 0, 750, 600), frame(crop));
		// Follows the moved frame so the next stroke starts on its new left edge.
		onScreen.offset(20, 0);
		stroke(crop.cropImageView, onScreen.left, onScreen.centerY(), onScreen.left + 20, onScreen.centerY(),
				onScreen.left + 20, onScreen.centerY());
		// The left edge moves 50 picture px, from 150 to 200, so the side shrinks from 600 to 550.
		// The frame stays square about its vertical centre, so top and bottom move 25 each, to 25
		// and 575. The right edge stays at 750.
		assertEquals(new Rect(200, 25, 750, 575), frame(crop));
		// Rotating right turns the red left half to the top; the frame is made again on it.
		crop.findViewById(R.id.crop_rotate_right_bg).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(near(Color.RED, crop.originalBitmap.getPixel(300, 10)));
		assertTrue(near(Color.BLUE, crop.originalBitmap.getPixel(300, 790)));
		assertEquals(new Rect(0, 100, 600, 700), frame(crop));
		// Rotating left restores 800 by 600 and the first square frame.
		crop.findViewById(R.id.crop_rotate_left_bg).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(near(Color.RED, crop.originalBitmap.getPixel(10, 300)));
		assertEquals(new Rect(100, 0, 700, 600), frame(crop));
		// Switch the frame to 3:4: the screen opens again with it.
		crop.findViewById(R.id.change_crop_bg).performClick();
		assertTrue(crop.isFinishing());
		CropActivity portrait = Screens.next(crop, CropActivity.class);
		assertEquals(new Rect(175, 0, 625, 600), frame(portrait));
		portrait.findViewById(R.id.crop_save_bg).performClick();
		Screens.waitFor(() -> Shadows.shadowOf(portrait).peekNextStartedActivity() != null);
		// The cropped picture is stored under CROPED_IMAGE, spelled as the app names it.
		Bitmap cropped = BitmapFactory.decodeFile(shang("CROPED_IMAGE").getPath());
		assertEquals(450, cropped.getWidth());
		assertEquals(600, cropped.getHeight());
		// Cropped x 10 is picture x 185, in the red half. Cropped x 440 is picture x 615, in the
		// blue half.
		assertTrue(near(Color.RED, cropped.getPixel(10, 300)));
		assertTrue(near(Color.BLUE, cropped.getPixel(440, 300)));
		EraserPicActivity eraser = Screens.next(portrait, EraserPicActivity.class);
		// The eraser records that it was opened from the crop screen.
		assertEquals("crop", eraser.fromUi);
	}

	@Test
	public void aPickedPictureWhoseStreamTellsOnlyPartOfItIsReadWhole() throws Exception {
		InputInformationActivity form = newGarmentForm();
		// The gallery hands the picture over in two parts; its stream tells only the first as available.
		byte[] png = picture(300, 400, Color.BLUE, false, Bitmap.CompressFormat.PNG);
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// available() on a SequenceInputStream reports only the current part, so here it tells
		// half the bytes. The picture arrives whole only if reading goes on to the end.
		Shadows.shadowOf(form.getContentResolver()).registerInputStream(picked, new SequenceInputStream(
				new ByteArrayInputStream(png, 0, png.length / 2), new ByteArrayInputStream(png, png.length / 2, png.length)));
		form.findViewById(R.id.select_pic_file).performClick();
		Shadows.shadowOf(form).getNextStartedActivity();
		Shadows.shadowOf(form).callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
		Screens.next(form, CropActivity.class);
		Bitmap original = BitmapFactory.decodeFile(shang("ORIGINAL_IMAGE").getPath());
		// Row 395 is near the bottom. PNG rows come in order, so this row decodes only if the
		// second half was read.
		assertTrue(near(Color.BLUE, original.getPixel(150, 395)));
	}

	/** Android bringing a screen back to the front. */
	static void resume(Activity activity) {
		// Calls onResume through instrumentation without finishing any other screen. Tests use it
		// to run what a screen does when it comes back to the front.
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
	}

	/** A picked picture of a blue garment, cropped with the frame the crop screen offers, opens the eraser. */
	private static EraserPicActivity eraserFromForm(InputInformationActivity form) throws Exception {
		File picked = new File(form.getCacheDir(), "shirt.png");
		// The crop is saved with the frame it first offers. The eraser then opens with a blue
		// picture under its cover.
		write(picked, picture(300, 400, Color.BLUE, true, Bitmap.CompressFormat.PNG));
		pickFile(form, picked);
		CropActivity crop = Screens.next(form, CropActivity.class);
		crop.findViewById(R.id.crop_save_bg).performClick();
		EraserPicActivity eraser = Screens.next(crop, EraserPicActivity.class);
		// The eraser builds its paint view after it starts, so the test waits until the view
		// exists and is attached.
		Screens.waitFor(() -> eraser.paintView != null && eraser.paintView.getParent() != null);
		return eraser;
	}

	/** Opens the eraser's menu; checks its first entry's label, then taps the entry asked for. */
	private static void menu(EraserPicActivity eraser, int label, int id) {
		eraser.findViewById(R.id.more_set_button).performClick();
		View menu = eraser.menuPopup.getContentView();
		// The first entry's label names the mode a tap would switch to, so checking it confirms
		// the current mode.
		assertEquals(eraser.getString(label), ((TextView) menu.findViewById(R.id.set_button1_tv)).getText().toString());
		menu.findViewById(id).performClick();
		// Every entry tap is expected to close the popup.
		assertFalse(eraser.menuPopup.isShowing());
	}

	@Test
	public void eraseTheBackground() throws Exception {
		InputInformationActivity form = newGarmentForm();
		EraserPicActivity eraser = eraserFromForm(form);
		// Confirming the first-use tip is what keeps it from showing on the eraser's next opening.
		ShadowDialog.getLatestDialog().findViewById(R.id.share_submit).performClick();

		// A stroke clears the green cover along its way.
		ScratchCardView card = eraser.paintView;
		stroke(card, 40, 100, 150, 100, 260, 100);
		// Alpha 0 on the stroke's line means the cover is cleared there. 30 px below it the cover
		// keeps its alpha of 0x88.
		assertEquals(0, Color.alpha(card.getMaskBitmap().getPixel(150, 100)));
		assertEquals(0x88, Color.alpha(card.getMaskBitmap().getPixel(150, 130)));
		// The brush paints over it again; the menu then offers the eraser.
		menu(eraser, R.string.cutout_menu_chang_brush, R.id.set_button1);
		stroke(card, 40, 100, 150, 100, 260, 100);
		assertTrue(Color.alpha(card.getMaskBitmap().getPixel(150, 100)) > 0);
		// Drawn frame by frame while the finger moves, a brush stroke is still one coat.
		stroke(card, 40, 250, 150, 250, 260, 250);
		strokeDrawn(card, 40, 280, 90, 280, 150, 280, 200, 280, 260, 280);
		assertEquals(Color.alpha(card.getMaskBitmap().getPixel(150, 250)), Color.alpha(card.getMaskBitmap().getPixel(150, 280)));
		// Now the label offers the eraser, and its label area switches back to it.
		menu(eraser, R.string.cutout_menu_chang_eraser, R.id.set_button1_tvbg);
		// The widest stroke clears 25 px either side of its line.
		menu(eraser, R.string.cutout_menu_chang_brush, R.id.set_button3);
		// The width dialog's third choice is the widest.
		ShadowDialog.getLatestDialog().findViewById(R.id.radiobutton3).performClick();
		stroke(card, 60, 200, 150, 200, 250, 200);
		// 22 px below the stroke's line, inside the 25 px either side.
		assertEquals(0, Color.alpha(card.getMaskBitmap().getPixel(150, 222)));
		// Reset puts the whole cover back.
		menu(eraser, R.string.cutout_menu_chang_brush, R.id.set_button2_tvbg);
		// Reset replaces the paint view, so the test waits for a new, attached instance.
		Screens.waitFor(() -> eraser.paintView != card && eraser.paintView.getParent() != null);
		assertEquals(0x88, Color.alpha(eraser.paintView.getMaskBitmap().getPixel(150, 200)));
		// Reset also returns the mode field to 0.
		assertEquals(0, eraser.mode);

		// Skip: back to the form, which shows the cropped picture.
		eraser.findViewById(R.id.eraser_next).performClick();
		assertTrue(eraser.isFinishing());
		resume(form);
		assertNotNull(form.clothesPic.getDrawable());
		// The tip shows only the first time.
		assertNull(eraserFromForm(form).eraserTipDialog);
	}

	/** Clears the cover over the middle of the picture, rows 60 to lastRow, and saves: the result screen. */
	private static EraserResultActivity cutOut(EraserPicActivity eraser, int lastRow) {
		// Rows 60, 70, up to lastRow, each from x 60 to 250. A last row of 250 gives 20 strokes
		// and 300 gives 25. Parts outside this band stay covered.
		for (int y = 60; y <= lastRow; y += 10) {
			stroke(eraser.paintView, 60, y, 150, y, 250, y);
		}
		eraser.findViewById(R.id.crop_save_bg).performClick();
		return Screens.next(eraser, EraserResultActivity.class);
	}

	@Test
	public void keepTheCutOut() throws Exception {
		InputInformationActivity form = newGarmentForm();
		EraserPicActivity eraser = eraserFromForm(form);
		// This time the tip is dismissed with its cancel button.
		ShadowDialog.getLatestDialog().findViewById(R.id.share_cancel).performClick();
		// Clear the cover over the middle of the picture; the rest stays covered and goes.
		EraserResultActivity result = cutOut(eraser, 250);
		Bitmap shown = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) result.findViewById(R.id.imageView1))
				.getDrawable()).getBitmap();
		// The middle of the cleared band keeps the blue garment. The covered corner at 5,5 comes
		// out fully transparent.
		assertTrue(near(Color.BLUE, shown.getPixel(155, 150)));
		assertEquals(Color.TRANSPARENT, shown.getPixel(5, 5));
		// cancel goes back to the eraser, where the strokes are kept
		result.findViewById(R.id.crop_cancel_bg).performClick();
		assertTrue(result.isFinishing());
		// Cancel closes only the result screen, and the eraser stays with its strokes.
		assertFalse(eraser.isFinishing());
		eraser.findViewById(R.id.crop_save_bg).performClick();
		EraserResultActivity again = Screens.next(eraser, EraserResultActivity.class);
		again.findViewById(R.id.crop_save_bg).performClick();
		Screens.waitFor(again::isFinishing);
		// The kept cut-out is written to CROPED_IMAGE with the same pixels as shown.
		Bitmap kept = BitmapFactory.decodeFile(shang("CROPED_IMAGE").getPath());
		assertTrue(near(Color.BLUE, kept.getPixel(155, 150)));
		assertEquals(Color.TRANSPARENT, kept.getPixel(5, 5));
		// Back through the eraser, which closes, to the form showing the cut-out.
		resume(eraser);
		assertTrue(eraser.isFinishing());
		resume(form);
		assertNotNull(form.clothesPic.getDrawable());
	}

	/** A top as the app keeps it, in one colour. */
	private static void garment(String key, int color) throws Exception {
		// Stores the garment's record first and then its picture: a 200 by 260 JPEG in one colour.
		garment(key, "shangyi", 1);
		write(shang(key), picture(200, 260, color, false, Bitmap.CompressFormat.JPEG));
	}

	@Test
	public void fromAGarmentsDetailPage() throws Exception {
		garment("1700000000001", Color.RED);
		garment("1700000000002", Color.BLUE);
		ClothesActivity clothes = openWardrobe(start()).get();
		Screens.waitFor(() -> clothes.topList.getChildCount() > 0);
		clothes.topList.getChildAt(0).findViewById(R.id.clothes_icon_1).performClick();
		ClothesDetailActivity detail = Screens.next(clothes, ClothesDetailActivity.class);
		String key = ClothesDetailActivity.imageName;
		// The test does not fix which garment is listed first, so the expected colour comes from
		// the opened key's last digit.
		int color = key.endsWith("1") ? Color.RED : Color.BLUE;

		// The try button puts this garment over the camera.
		detail.findViewById(R.id.try_pic).performClick();
		ShangCamera camera = Screens.next(detail, ShangCamera.class);
		ZoomImageLayout layout = (ZoomImageLayout) ((ViewGroup) camera.findViewById(R.id.frame)).getChildAt(0);
		Bitmap top = ((android.graphics.drawable.BitmapDrawable) layout.getImageView().getDrawable()).getBitmap();
		// The centre of the 200 by 260 picture.
		assertTrue(near(color, top.getPixel(100, 130)));
		camera.findViewById(R.id.deta_back).performClick();
		assertTrue(camera.isFinishing());

		// Cut it out from the menu: the result replaces the garment and the page shows it anew.
		detail.findViewById(R.id.set_button).performClick();
		detail.menuPopup.getContentView().findViewById(R.id.set_button1).performClick();
		EraserPicActivity eraser = Screens.next(detail, EraserPicActivity.class);
		Screens.waitFor(() -> eraser.paintView != null && eraser.paintView.getParent() != null);
		// Opened from the detail page, the eraser hides its skip button.
		assertEquals(View.GONE, eraser.findViewById(R.id.eraser_next).getVisibility());
		EraserResultActivity result = cutOut(eraser, 300);
		result.findViewById(R.id.crop_save_bg).performClick();
		Screens.waitFor(result::isFinishing);
		// The cut-out is saved over the garment's own file, under its key.
		Bitmap kept = BitmapFactory.decodeFile(shang(key).getPath());
		assertEquals(Color.TRANSPARENT, kept.getPixel(5, 5));
		assertTrue(near(color, kept.getPixel(155, 150)));
		resume(eraser);
		assertTrue(eraser.isFinishing());
		resume(detail);
		// On resume the old detail page finishes, and a new one opens with the same key.
		assertTrue(detail.isFinishing());
		ClothesDetailActivity again = Screens.next(detail, ClothesDetailActivity.class);
		assertEquals(key, again.getIntent().getStringExtra("com.lorrivia.weather.client.name"));

		// Editing it, a tap on its picture crops it again; saving returns to the form, not the eraser.
		again.findViewById(R.id.set_button).performClick();
		again.menuPopup.getContentView().findViewById(R.id.set_button3).performClick();
		InputInformationActivity form = Screens.next(again, InputInformationActivity.class);
		// The form flags that it loaded the garment's picture; the test polls until it has.
		Screens.waitFor(() -> form.pictureChanged);
		form.clothesPic.performClick();
		CropActivity crop = Screens.next(form, CropActivity.class);
		// A square of side 310 fills the stored picture's width from its left edge.
		assertEquals(new Rect(0, 46, 310, 356), frame(crop));
		crop.findViewById(R.id.crop_save_bg).performClick();
		Screens.waitFor(crop::isFinishing);
		ShadowLooper.idleMainLooper();
		// Saving starts no screen, so control returns to the form rather than to the eraser.
		assertNull(Shadows.shadowOf(crop).getNextStartedActivity());
		// The new crop is the 310 square.
		assertEquals(310, BitmapFactory.decodeFile(shang("CROPED_IMAGE").getPath()).getHeight());
	}
}
