/*
 * Shows the cut-out picture held in EraserPicActivity.resultBitmap, with save and cancel buttons.
 * startLoading shows a waiting dialog that can't be dismissed and runs SaveResultThread.
 */
package com.lorrivia.weather.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.os.Bundle;
import android.widget.ImageView;

public class EraserResultActivity extends Activity {
	String picName;
	String fromUi;
	
	AlertDialog waitingDialog;
	
	final void startLoading(){
		showWaitingDialog();
		new SaveResultThread(this).start();
	}
	
	private void showWaitingDialog() {
		if (waitingDialog == null) {
			waitingDialog = new Builder(this).create();
			waitingDialog.setCanceledOnTouchOutside(false);
			waitingDialog.setCancelable(false);
			waitingDialog.setOnCancelListener(new EmptyCancelListener(this));
		}
		waitingDialog.show();
		// The waiting layout is set on the window after show(), on each call, because the same
		// dialog is reused.
		waitingDialog.getWindow().setContentView(R.layout.waiting);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eraser_main);
	
		picName = getIntent().getStringExtra("com.lorrivia.weather.client.name");
		fromUi = getIntent().getStringExtra("com.lorrivia.weather.client.fromui");
		
		((ImageView)findViewById(R.id.imageView1)).setImageBitmap(EraserPicActivity.resultBitmap);
		
		// resultBitmap must be filled before this screen starts; a null value leaves the image
		// view empty.
		findViewById(R.id.crop_save_bg).setOnClickListener(new ResultActionClickListener(this));
		
		findViewById(R.id.crop_cancel_bg).setOnClickListener(new ResultFinishClickListener(this));
		
	}
}
