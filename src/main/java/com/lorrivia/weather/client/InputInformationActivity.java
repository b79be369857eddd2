/*
 * Collects a clothing item's picture, category, season level, rating and note. Results with
 * request code 0 or 1 start a loading thread behind a waiting dialog, and code 2 brings back note
 * text for the name field. The crop flow leaves CROPED_IMAGE under /shang. While the static
 * hasCroppedImage is true, onResume shows that file, and moveCroppedImage can rename it. An
 * incoming clothesName starts InputInitThread; without one, the picture hint and the loading view
 * are hidden.
 */
package com.lorrivia.weather.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrivia.weather.image.BitmapUtils;

import java.io.File;

public class InputInformationActivity extends Activity {

	public static int clothesType = 1;
	static Uri cropUri;

	/**
	 * Static and not reset in onCreate, so it keeps its value across instances;
	 * checkUnsavedAndExit and onResume both read it.
	 */
	public static boolean hasCroppedImage = false;

	static String folderName = "shang";
	AlertDialog unsaveDialog;
	ImageView clothesPic;
	EditText nameEdit;
	AlertDialog waitingDialog;
	private View backButtonBg;
	private View cameraButton;
	private View fileButton;
	private View okButton;
	String clothesName;
	String fromClothes;
	private String fromClothesType;
	private View shirtBg;
	private View trouserBg;
	private View skirtBg;
	private View otherBg;
	ImageView shirtSelect;
	ImageView trouserSelect;
	ImageView skirtSelect;
	ImageView otherSelect;
	String defaultCategory = "shangyi";

	private View season1Bg;
	private View season2Bg;
	private View season3Bg;
	private View season4Bg;

	ImageView season1Select;
	ImageView season2Select;
	ImageView season3Select;
	ImageView season4Select;

	/**
	 * Season level before any season is tapped.
	 */
	int selectedSeason = 1;
	
	/**
	 * Read once, when the activity object is constructed.
	 */
	final int sdkVersion = Build.VERSION.SDK_INT;

	/**
	 * 点击更换照片后进行
	 */
	final void startCrop(boolean imageSaved, String from) {
		// On failure, nothing is started. The failure runnable goes through runOnUiThread, so this
		// method may be called from a worker thread.
		if (imageSaved) {
			Intent intent = new Intent(InputInformationActivity.this,
					CropActivity.class);
			intent.putExtra("shang.clothes.crop.from", from);
			startActivity(intent);
		} else {
			runOnUiThread(new CutoutSaveFailRunnable(this));
		}
	}

	final boolean moveCroppedImage(String newName) {
		File shangFolder = new File(Environment.getExternalStorageDirectory()
				+ "/shang");
		if (!shangFolder.exists()) {
			// If the folder can't be made, the rename below fails and false is returned.
			shangFolder.mkdir();
		}

		File croppedImage = new File(Environment.getExternalStorageDirectory()
				+ "/shang/CROPED_IMAGE");
		// Returns true only when CROPED_IMAGE exists and renameTo succeeds; a missing file gives
		// false. For newName coat.png, the file becomes /shang/coat.png on external storage.
		if (croppedImage.exists()) {
			return croppedImage.renameTo(new File(Environment
					.getExternalStorageDirectory() + "/shang/" + newName));
		}
		return false;
	}

	final void playCloseAnimation() {
		// Sets the transition for the next activity change.
		overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
	}


	private void showWaitingDialog() {
		if (waitingDialog == null) {
			waitingDialog = new Builder(this).create();
			waitingDialog.setCanceledOnTouchOutside(false);
			waitingDialog.setOnCancelListener(new CancelListener(this));
		}
		waitingDialog.show();
		waitingDialog.getWindow().setContentView(R.layout.waiting);
	}

	final void checkUnsavedAndExit() {
		String name = nameEdit.getText().toString();
		if (name == null) {
			name = "";
		}
		// The screen closes without asking only when no cropped picture is pending and the name
		// field is empty. Any text or cropped picture brings up the confirm dialog.
		if (!hasCroppedImage && "".equals(name)) {
			finish();
		} else {
			showUnsaveDialog();
		}
	}

	private void showUnsaveDialog() {
		if (unsaveDialog == null) {
			unsaveDialog = new Builder(this).create();
			unsaveDialog.setCanceledOnTouchOutside(false);
		}
		unsaveDialog.show();
		Window window = unsaveDialog.getWindow();
		// The buttons are bound again after setContentView on each show, because the reused dialog
		// gets fresh views.
		window.setContentView(R.layout.alert_unsave);
		window.findViewById(R.id.share_submit).setOnClickListener(
				new ExitClickListener(this));
		window.findViewById(R.id.share_cancel).setOnClickListener(
				new DismissClickListener2(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled; a cancelled request changes nothing.
		if (resultCode == RESULT_OK) {
			if (requestCode == 0) {
				// 读取缓存中的照片
				showWaitingDialog();
				// Loading runs on PhotoFileLoadThread while the waiting dialog shows.
				new PhotoFileLoadThread(this).start();
			} else if (requestCode == 1) {
				// Request 1 is skipped when the intent is null; otherwise its data URI, as a
				// string, goes to the upload thread.
				if (data != null) {
					String pictureUri = data.getData().toString();
					showWaitingDialog();
					new UploadPhotoThread(this, pictureUri).start();
				}
			}if(requestCode == 2){
				String beizhu = data.getExtras().getString("FROM_BEIZHU_INPUT");//获得相邻activity传递过来的值
				if (beizhu != null) {
					nameEdit.setText(beizhu);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back goes through the unsaved-changes check instead of closing directly.
		checkUnsavedAndExit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_infoimation);

		clothesName = getIntent().getStringExtra("com.lorrivia.weather.client.name");
		fromClothes = getIntent().getStringExtra(
				"com.lorrivia.weather.client.fromClothes");
		fromClothesType = getIntent().getStringExtra(
				"com.lorrivia.weather.client.fromClothesType");
		
		folderName = "shang";

		backButtonBg = findViewById(R.id.back_button_bg);// 通过id找到对应的控件
		backButtonBg.setOnClickListener(new InputInformationSubmitClickListener(
				this));

		nameEdit = (EditText) (findViewById(R.id.name_ext));
		// The name field can't take focus, so it is not typed into; taps go to the click listener
		// set at the end of onCreate.
		nameEdit.setFocusable(false);
		clothesPic = (ImageView) (findViewById(R.id.yifu_pic));

		TextView title = (TextView) findViewById(R.id.title_alert);
		title.setText(R.string.new_clothes_title);

		findViewById(R.id.place_home_ll).setFocusable(true);
		findViewById(R.id.place_home_ll).setFocusableInTouchMode(true);

		shirtSelect = (ImageView) findViewById(R.id.shirt_select);
		trouserSelect = (ImageView) findViewById(R.id.trouser_select);
		skirtSelect = (ImageView) findViewById(R.id.skirt_select);
		otherSelect = (ImageView) findViewById(R.id.other_select);

		season1Select = (ImageView) findViewById(R.id.season_1_select);
		season2Select = (ImageView) findViewById(R.id.season_2_select);
		season3Select = (ImageView) findViewById(R.id.season_3_select);
		season4Select = (ImageView) findViewById(R.id.season_4_select);

		shirtBg = findViewById(R.id.type_shirt_bg);
		shirtBg.setOnClickListener(new ShangyiClickListener(this));
		
		trouserBg = findViewById(R.id.type_trouser_bg);
		trouserBg.setOnClickListener(new KuzhiClickListener(this));
		
		skirtBg = findViewById(R.id.type_skirt_bg);
		skirtBg.setOnClickListener(new QunzhiClickListener(this));
		
		otherBg = findViewById(R.id.type_other_bg);
		otherBg.setOnClickListener(new QitaClickListener(this));
		
		// performClick runs the category listener set just above as if the view were tapped. An
		// incoming shirt, trouser, skirt or other preselects that category, and any other value
		// selects none here.
		if ("shirt".equals(fromClothesType)) {
			shirtBg.performClick();
		} else if ("trouser".equals(fromClothesType)) {
			trouserBg.performClick();
		} else if ("skirt".equals(fromClothesType)) {
			skirtBg.performClick();
		} else if ("other".equals(fromClothesType)) {
			otherBg.performClick();
		}
		
		
		season1Bg = findViewById(R.id.season_1_bg);
		season1Bg.setOnClickListener(new Level1ClickListener(this));
		season2Bg = findViewById(R.id.season_2_bg);
		season2Bg.setOnClickListener(new Level2ClickListener(this));
		season3Bg = findViewById(R.id.season_3_bg);
		season3Bg.setOnClickListener(new Level3ClickListener(this));
		season4Bg = findViewById(R.id.season_4_bg);
		season4Bg.setOnClickListener(new Level4ClickListener(this));

		if (clothesName == null) {// 如果第一个activity传到这里的值为空，那么隐藏控件
			findViewById(R.id.yifu_pic_alert).setVisibility(View.GONE);
		}

		clothesPic.setOnClickListener(new LoadRefreshClickListener(this));

		cameraButton = findViewById(R.id.select_pic_camera);
		cameraButton.setOnClickListener(new CapturePhotoClickListener(this));

		fileButton = findViewById(R.id.select_pic_file);
		fileButton.setOnClickListener(new FileSelectClickListener(this));

		okButton = findViewById(R.id.ok_button);
		okButton.setOnClickListener(new SaveClothesClickListener(this));

		ratingBar = (RatingBar) findViewById(R.id.ratingBar1);
		ratingBar.setOnRatingBarChangeListener(new RatingChangedListener(this));

		// A given clothesName starts InputInitThread; otherwise the loading view is hidden.
		if (clothesName != null) {
			new InputInitThread(this).start();
		} else {
			findViewById(R.id.loading_refresh).setVisibility(View.GONE);
		}

		toBeizhuBg = findViewById(R.id.to_beizhu_bg);
		toBeizhuBg
				.setOnClickListener(new InputBeizhuClickListener(this));

		nameEdit.setOnClickListener(new InputPhotoClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Assigned in onCreate along with its change listener.
	 */
	RatingBar ratingBar;

	float rating = 0;

	boolean pictureChanged = false;

	View toBeizhuBg;

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the picture refreshes on return from the crop screen while the
		// flag is set.
		if (hasCroppedImage) {
			try {
				Bitmap decodedBitmap = BitmapUtils
						.decodeFileSafely(Environment
								.getExternalStorageDirectory()
								+ "/shang/CROPED_IMAGE", true, this);
				// A null decode keeps whatever picture is already showing.
				if (decodedBitmap != null) {
					clothesPic.setImageBitmap(decodedBitmap);
				}
			} catch (OutOfMemoryError e) {
				// Running out of memory while decoding only shows a short toast, and the old
				// picture stays.
				Toast.makeText(this, getString(R.string.memory_less),
						Toast.LENGTH_SHORT).show();
			}
		}

	}

}
