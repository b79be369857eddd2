/*
 * Lets the user mark a clothing picture on a ScratchCardView and then cuts the picture out against
 * a mask. onCreate reads the picture name, category and source screen from the intent, shows a
 * waiting dialog and starts EraserLoadThread. loadPicture takes the picture from the fixed crop
 * file or, after a database check by category, from the /shang folder, scales it to the screen
 * width and attaches the view on the UI thread. processImage starts EraserProcessThread behind the
 * same waiting dialog. eraseWithMask keeps only pixels enclosed by semi-transparent mask lines.
 * The three static bitmaps outlive this activity, and EraserResultActivity reads resultBitmap
 * directly.
 */
package com.lorrivia.weather.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorrivia.weather.client.myview.ScratchCardView;
import com.lorrivia.weather.image.BitmapUtils;
import com.lorrivia.weather.image.ClothesDao;

import java.util.ArrayList;

public class EraserPicActivity extends Activity {

	/**
	 * Static, so they stay held across activity instances until recycleBitmaps clears them.
	 */
	static public Bitmap originalBitmap;
	static public Bitmap maskBitmap;
	static public Bitmap resultBitmap;
	
	AlertDialog eraserTipDialog;
	
	ScratchCardView paintView;
	String picName;
	String category;
	String fromUi;
	
	/**
	 * Chooses the first menu entry's label: 0 shows the cutout_menu_chang_brush text, and any
	 * other value shows the cutout_menu_chang_eraser text.
	 */
	int mode = 0;
	
	View moreSetButton;
	PopupWindow menuPopup;
	private View menuView;
	private Bitmap scaledBitmap;
	AlertDialog waitingDialog;
	AlertDialog paintWidthDialog;
	/**
	 * Brush size kept between dialog openings. The values 1, 2 and 3 check the small, medium and
	 * large buttons, the default 2 checks medium, and any other value leaves none checked.
	 */
	int paintWidth = 2;

	/**
	 * Recycles each static bitmap that is set and then nulls its field, so a second call does
	 * nothing and later readers see null rather than a recycled bitmap.
	 */
	public static void recycleBitmaps() {
		if (originalBitmap != null) {
			originalBitmap.recycle();
			originalBitmap = null;
		}
		if (maskBitmap != null) {
			maskBitmap.recycle();
			maskBitmap = null;
		}
		if (resultBitmap != null) {
			resultBitmap.recycle();
			resultBitmap = null;
		}
	}

	/** 显示菜单 */
	final void showMenu(View parent) {
		// 加载图片
		Drawable itemDrawable = getResources().getDrawable(R.drawable.menu_item_bg2);
		// The popup is sized for three rows of the item background; with a 60 px tall item,
		// popHeight is 180.
		int popHeight = itemDrawable.getMinimumHeight() * 3;
		int popWidth = itemDrawable.getMinimumWidth();

		menuPopup = new PopupWindow(menuView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The popup is first shown as a drop-down, then moved to the bottom-right corner by the
		// update calls below.
		menuPopup.showAsDropDown(parent);

		menuPopup.setFocusable(true);
		menuView.setFocusable(true);
		menuView.setFocusableInTouchMode(true);
		// Focus on both the popup and its content lets key events such as back reach menuView's
		// key listener.
		menuView.setOnKeyListener(new DismissOnBackKeyListener(this));

		menuPopup.getContentView().setOnTouchListener(new DismissOnTouchListener(this));
		
		TextView tvSetButton1 = (TextView) menuView.findViewById(R.id.set_button1_tv);
		if (mode == 0) {
			tvSetButton1.setText(R.string.cutout_menu_chang_brush);
		} else {
			tvSetButton1.setText(R.string.cutout_menu_chang_eraser);
		}
		
		
		// Each entry has two clickable views, the button and its text background, and each gets
		// its own listener.
		menuView.findViewById(R.id.set_button1).setOnClickListener(new EraserToggleClickListener(this));
		menuView.findViewById(R.id.set_button1_tvbg).setOnClickListener(new EraserToggleAltClickListener(this));

		menuView.findViewById(R.id.set_button2).setOnClickListener(new ResetEraserClickListener(this));
		menuView.findViewById(R.id.set_button2_tvbg).setOnClickListener(new ResetEraserAltClickListener(this));
		
		menuView.findViewById(R.id.set_button3).setOnClickListener(new ReloadEraserClickListener(this));
		menuView.findViewById(R.id.set_button3_tvbg).setOnClickListener(new ReloadEraserAltClickListener(this));
		
		DisplayMetrics metric = getResources().getDisplayMetrics();
		int screenWidth = metric.widthPixels;
		int screenHeight = metric.heightPixels;

		// Puts the popup's bottom edge one pixel above the more-set button's height from the
		// screen bottom. On a 1080x1920 screen with popWidth 300, popHeight 180 and a 100 px
		// button, it lands at x 780, y 1920-180-100-1 = 1639.
		menuPopup.update(screenWidth - popWidth, screenHeight - popHeight - moreSetButton.getHeight() - 1, popWidth, popHeight);
		menuPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
		// An animation style set on a popup that is already showing takes effect only through a
		// later update(), so this argument-free call follows it.
		menuPopup.update();
	}

	/**
	 * One dialog instance is reused. Its layout is set on the window after show(), and the two
	 * buttons get listeners again on every call because setContentView replaces the views.
	 */
	private void showEraserTipDialog() {
		if (eraserTipDialog == null) {
			eraserTipDialog = new Builder(this).create();
			eraserTipDialog.setCanceledOnTouchOutside(false);
		}
		eraserTipDialog.show();
		Window window = eraserTipDialog.getWindow();
		window.setContentView(R.layout.alert_using_eraser);

		window.findViewById(R.id.share_submit).setOnClickListener(new EraserAlertConfirmClickListener(this));
		window.findViewById(R.id.share_cancel).setOnClickListener(new EraserAlertDismissClickListener(this));
	}

	final void loadPicture() {
		Bitmap processBitmap= null;
		// Coming from the crop screen, the picture is the fixed CROPED_IMAGE file. Otherwise the
		// name must first match a stored record in the chosen category.
		if("crop".equals(fromUi)){
			processBitmap = BitmapUtils.decodeFileSafely(Environment.getExternalStorageDirectory() + "/shang/CROPED_IMAGE", true, this);
		}else{
			ArrayList list = null;
			// 转义单引号,防止拼接SQL出错
			String condition = "And name='" + (picName == null ? null : picName.replace("'", "''")) + "'";
			// For picName a'b.png the condition reads And name='a''b.png'. Only the four category
			// strings below run a lookup; any other category leaves list null, which counts as no
			// match.
			if ("shangyi".equals(category)) {
				list = ClothesDao.getInstance(this).findShangyi("0,15", condition);
			} else if ("kuzhi".equals(category)) {
				list = ClothesDao.getInstance(this).findKuzhi("0,15", condition);
			} else if ("qunzhi".equals(category)) {
				list = ClothesDao.getInstance(this).findQunzhi("0,15", condition);
			} else if ("qita".equals(category)) {
				list = ClothesDao.getInstance(this).findQita("0,15", condition);
			}
			// When no record matches, finish() is called.
			if (list == null || list.size() == 0){
				finish();
			}
			processBitmap = BitmapUtils.decodeFileSafely(Environment.getExternalStorageDirectory() + "/shang/" + picName, true, this);
		}

		// 缩放图片
		DisplayMetrics dMetrics = getResources().getDisplayMetrics();
		// The target width is the screen width minus 10 px, and the height keeps the aspect ratio.
		// On a 1080 px screen an 800x600 picture becomes 1070 wide and 600*1070/800 = 802 high,
		// because integer division drops the .5.
		int screenW = dMetrics.widthPixels - 10;

		// A picture that did not load gives no size; scaleBitmap then returns null for it.
		int rawWidth = processBitmap == null ? 1 : processBitmap.getWidth();
		int rawHeight = processBitmap == null ? 1 : processBitmap.getHeight();
		int finalWidth = screenW;
		// rawWidth falls back to 1 above, so this division cannot divide by zero.
		int finalHeight = rawHeight * finalWidth / rawWidth;
		scaledBitmap = BitmapUtils.scaleBitmap(processBitmap, finalWidth, finalHeight);
		// 回收资源
		if (processBitmap != null) {
			// The unscaled source is recycled right after scaling; the view below uses only
			// scaledBitmap.
			processBitmap.recycle();
		}

		if (scaledBitmap != null) {
			// 绑定到视图
			BitmapDrawable drawable = new BitmapDrawable(getResources(), scaledBitmap);
			paintView = new ScratchCardView(this, drawable);
			// The view is built here but attached through runOnUiThread, and failure is reported
			// the same way, so this method can run on a worker thread.
			runOnUiThread(new AddEraserViewRunnable(this));
		} else {//画板创建失败
			runOnUiThread(new LoadPicFailRunnable(this));
		}
	}

	/**
	 * The waiting dialog can't be dismissed by touch or back, so it covers the screen while
	 * processing runs.
	 */
	final void processImage() {
		showWaitingDialog();
		new EraserProcessThread(this).start();
	}

	final void showWaitingDialog() {
		if (waitingDialog == null) {
			waitingDialog = new Builder(this).create();
			waitingDialog.setCanceledOnTouchOutside(false);
			// With setCancelable(false) the back key can't cancel the dialog, so the cancel
			// listener runs only if code calls cancel() itself.
			waitingDialog.setCancelable(false);
			waitingDialog.setOnCancelListener(new EraserCancelListener(this));
		}
		waitingDialog.show();
		// The waiting layout replaces the dialog's own content after show(), on every call.
		waitingDialog.getWindow().setContentView(R.layout.waiting);
	}

	final void showPaintWidthDialog() {

		if (paintWidthDialog == null) {
			paintWidthDialog = new Builder(this).create();
			paintWidthDialog.setCanceledOnTouchOutside(true);
		}
		paintWidthDialog.show();
		Window window = paintWidthDialog.getWindow();
		window.setContentView(R.layout.select_paint_width);

		RadioGroup paintWidthGroup = (RadioGroup) window.findViewById(R.id.radiogroup1);
		RadioButton smallButton = (RadioButton) window.findViewById(R.id.radiobutton1);
		RadioButton mediumButton = (RadioButton) window.findViewById(R.id.radiobutton2);
		RadioButton largeButton = (RadioButton) window.findViewById(R.id.radiobutton3);
		if (paintWidth == 1) {
			smallButton.setChecked(true);
		} else if (paintWidth == 2) {
			mediumButton.setChecked(true);
		} else if (paintWidth == 3) {
			largeButton.setChecked(true);
		}
		paintWidthGroup.setOnCheckedChangeListener(new PaintWidthCheckedListener(this, smallButton, mediumButton, largeButton));
	}

	/**
	 * Picks the scan direction from the image's shape. Portrait images (width < height) are
	 * scanned along rows, and all others, squares included, along columns: 300x400 uses the
	 * horizontal classifier and 400x400 the vertical one.
	 */
	public int classifyPixel(int x, int y, int width, int height, int[] pixels) {
		if (width < height) {
			return classifyHorizontal(x, y, width, height, pixels);
		} else {
			return classifyVertical(x, y, width, height, pixels);
		}
	}

	/**
	 * Both bitmaps are read with the original's width and height, so the mask must be at least
	 * that large or getPixels throws. Each pixel is classified from the mask alone, and only type
	 * 0 keeps its colour; every other pixel becomes 0, which is fully transparent.
	 */
	public Bitmap eraseWithMask(Bitmap originalBitmap, Bitmap maskBitmap) {
		int originalWidth = originalBitmap.getWidth();
		int originalHeight = originalBitmap.getHeight();

		// The output is a new ARGB_4444 bitmap, so kept pixels are stored at 4 bits per channel.
		Bitmap targetBitmap = Bitmap.createBitmap(originalWidth, originalHeight, Config.ARGB_4444);
		// 读取透明度像素
		int originalTotalSize = originalWidth * originalHeight;
		int[] originalPixels = new int[originalTotalSize];
		int[] maskPixels = new int[originalTotalSize];
		originalBitmap.getPixels(originalPixels, 0, originalWidth, 0, 0, originalWidth, originalHeight);
		maskBitmap.getPixels(maskPixels, 0, originalWidth, 0, 0, originalWidth, originalHeight);

		// 分析像素
		for (int y = 0; y < originalHeight; y++) {
			for (int x = 0; x < originalWidth; x++) {
				int targetIndex = y * originalWidth + x;
				int type = classifyPixel(x, y, originalWidth, originalHeight, maskPixels);
				if (type == 0) {// 在遮罩内,保留原图像素
					originalPixels[targetIndex] = originalPixels[targetIndex];
				} else if (type == 1) {// 半透明,遮罩线上的像素
					originalPixels[targetIndex] = 0;
				} else {// 在遮罩外,被扣掉
					originalPixels[targetIndex] = 0;
				}
			}
		}
		targetBitmap.setPixels(originalPixels, 0, originalWidth, 0, 0, originalWidth, originalHeight);
		return targetBitmap;
	}

	/**
	 * 判断是否为半透明
	 */
	public boolean isSemiTransparent(int coordinate, int[] maskPixels) {
		// Semi-transparent here means alpha from 94 to 254. Alpha 128 counts, while fully opaque
		// 255 and anything below 94, such as fully clear 0, do not.
		boolean semiTransparent = false;
		int alpha = Color.alpha(maskPixels[coordinate]);
		if (alpha < 255 && alpha >= 94) {// 半透明
			semiTransparent = true;
		}
		return semiTransparent;
	}

	/**
	 * Keeps a pixel (0) only when semi-transparent mask pixels exist both left and right of it in
	 * the same row. A pixel that is itself semi-transparent becomes 1 regardless. With line pixels
	 * at x 10 and 50, x 30 gives 0, x 5 gives 2 and x 10 gives 1.
	 */
	public int classifyHorizontal(int x, int y, int width, int height, int[] maskPixels) {

		int coordinate = y * width + x;
		// 0: 两侧都有遮罩线,保留; 2: 扣掉; 1: 半透明
		int type = (hasMaskLineLeft(x, y, width, height, maskPixels) && hasMaskLineRight(x, y, width, height, maskPixels)) ? 0 : 2;
		if (isSemiTransparent(coordinate, maskPixels)) {
			type = 1;
		}
		return type;
	}

	/**
	 * Looks for semi-transparent pixels, using the range in isSemiTransparent. It is always false
	 * at x = 0.
	 */
	public boolean hasMaskLineLeft(int x, int y, int width, int height, int[] maskPixels) {
		boolean hasMaskLineLeft = false;
		// Scans from the row start up to, but not including, x and stops at the first hit.
		for (int mx = 0; mx < x; mx++) {
			int coordinate = y * width + mx;
			if (isSemiTransparent(coordinate, maskPixels)) {
				hasMaskLineLeft = true;
				break;
			}
		}
		return hasMaskLineLeft;
	}

	/**
	 * Mirror of hasMaskLineLeft: it scans from x + 1 to the row end, so it is false at x = width -
	 * 1.
	 */
	public boolean hasMaskLineRight(int x, int y, int width, int height, int[] maskPixels) {
		boolean hasMaskLineRight = false;
		for (int mx = x + 1; mx < width; mx++) {
			int coordinate = y * width + mx;
			if (isSemiTransparent(coordinate, maskPixels)) {
				hasMaskLineRight = true;
				break;
			}
		}
		return hasMaskLineRight;
	}

	/**
	 * Same rule as classifyHorizontal, but along the column. A pixel is kept only with mask-line
	 * pixels both above and below it, and it becomes 1 when it is itself semi-transparent.
	 */
	public int classifyVertical(int x, int y, int width, int height, int[] maskPixels) {
		int coordinate = y * width + x;
		// 0: 上下都有遮罩线,保留; 2: 扣掉; 1: 半透明
		int type = (hasMaskLineAbove(x, y, width, height, maskPixels) && hasMaskLineBelow(x, y, width, height, maskPixels)) ? 0 : 2;
		if (isSemiTransparent(coordinate, maskPixels)) {
			type = 1;
		}
		return type;
	}

	/**
	 * Scans column x from the top row down to y - 1, so it is false at y = 0.
	 */
	public boolean hasMaskLineAbove(int x, int y, int width, int height, int[] maskPixels) {
		boolean hasMaskLineAbove = false;
		for (int my = 0; my < y; my++) {
			int coordinate = my * width + x;
			if (isSemiTransparent(coordinate, maskPixels)) {
				hasMaskLineAbove = true;
				break;
			}
		}
		return hasMaskLineAbove;
	}

	/**
	 * Scans column x from y + 1 to the bottom row, so it is false at y = height - 1.
	 */
	public boolean hasMaskLineBelow(int x, int y, int width, int height, int[] maskPixels) {
		boolean hasMaskLineBelow = false;
		for (int my = y + 1; my < height; my++) {
			int coordinate = my * width + x;
			if (isSemiTransparent(coordinate, maskPixels)) {
				hasMaskLineBelow = true;
				break;
			}
		}
		return hasMaskLineBelow;
	}

	/**
	 * Wires the buttons, then shows the waiting dialog and starts loading on a new thread. The tip
	 * dialog opens after the waiting dialog.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eraser_crop);

		// picName is read through getExtras(), and the other two extras through getStringExtra. A
		// missing category or source gives null, which matches none of the later string checks.
		picName = getIntent().getExtras().getString("com.lorrivia.weather.client.name");
		category = getIntent().getStringExtra("com.lorrivia.weather.client.type");
		fromUi = getIntent().getStringExtra("com.lorrivia.weather.client.fromui");
		
		// Clears the static flag so a true value left by an earlier instance does not close this
		// one on its first onResume.
		finishOnResume = false;
		

		// The menu layout is inflated once here and reused by every showMenu call.
		menuView = LayoutInflater.from(this).inflate(R.layout.pop_menu_three, null);

		// Only the crop flow gets the visible next button.
		if("crop".equals(fromUi)){
			View nextButton = findViewById(R.id.eraser_next);
			nextButton.setVisibility(View.VISIBLE);
			nextButton.setOnClickListener(new EraserBackClickListener(this));
		}

		findViewById(R.id.crop_save_bg).setOnClickListener(new EraserActionClickListener(this));
		findViewById(R.id.crop_cancel_bg).setOnClickListener(new FinishClickListener3(this));

		moreSetButton = findViewById(R.id.more_set_button);
		moreSetButton.setOnClickListener(new ApplyEraserClickListener(this));

		showWaitingDialog();
		
		new EraserLoadThread(this).start();

		SharedPreferences settings = getSharedPreferences("SETTING_Infos", MODE_PRIVATE);
		String beenClickEraserAlert = settings.getString("BEEN_CLICK_ERASER_ALERT", "");
		// The tip shows on every start until the preference holds exactly YES.
		if (!"YES".equals(beenClickEraserAlert)) {
			showEraserTipDialog();
		}

	}
	
	/**
	 * Static, so code without a reference to this activity can ask it to close on its next resume.
	 */
	public static boolean finishOnResume = false;
	
	@Override
	public void onResume(){
		super.onResume();
		// The flag is cleared before finishing, so one request closes one instance.
		if(finishOnResume){
			finishOnResume = false;
			finish();
		}
	}

}
