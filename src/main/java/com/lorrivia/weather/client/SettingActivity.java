/*
 * Settings screen with four rows, each a TouchBackgroundView paired with the layout it lights up.
 * Tapping a row opens the about screen, the background chooser or MainActivity with an
 * update-reminder extra, or starts a WeChat share. For the share, the waiting dialog is shown on
 * the UI thread and shareToWechat then runs on a new thread. That thread scans installed packages
 * and either sends a web-page message through the SDK handle registered in onCreate or posts a
 * toast back to the UI thread, then closes the dialog. The loadingDialog field is shared by both
 * steps; it is built once and reused.
 */
package com.lorrivia.weather.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lorrivia.weather.client.myview.TouchBackgroundView;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

public class SettingActivity extends Activity{
	private IWXAPI weixinApi;
	private AlertDialog loadingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		
		// The settings layout carries a refresh indicator; this screen keeps it hidden.
		findViewById(R.id.loading_refresh).setVisibility(View.GONE);
		
		// The SDK handle is created and registered before any row can be tapped, since
		// shareToWechat sends through it.
		weixinApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		weixinApi.registerApp("YOUR_WECHAT_APP_ID");
		
		findViewById(R.id.back_button_bg).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SettingActivity.this.finish();
			}
		});
		
		final RelativeLayout aboutLayout = (RelativeLayout) findViewById(R.id.select_pic_bout);
		TouchBackgroundView touchAboutBgView = (TouchBackgroundView) findViewById(R.id.touch_about_bg_view);
		// Each touch view is given the row layout it sits over and takes the clicks for that row.
		touchAboutBgView.setLightView(aboutLayout);
		touchAboutBgView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
				startActivity(intent);
			}
		});
		
		
		final RelativeLayout toWeixinLayout = (RelativeLayout) findViewById(R.id.select_pic_toweixin);
		TouchBackgroundView touchToweixinBgView = (TouchBackgroundView) findViewById(R.id.touch_toweixin_bg_view);
		touchToweixinBgView.setLightView(toWeixinLayout);
		touchToweixinBgView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showLoadingDialog();
				// Scanning every installed package can be slow, so the share runs on its own
				// thread while the dialog is shown.
				new Thread() {
					public void run() {
						shareToWechat();
					};
				}.start();
			}
		});
		
		final RelativeLayout updateLayout = (RelativeLayout) findViewById(R.id.select_pic_update);
		TouchBackgroundView touchVersionBgView = (TouchBackgroundView) findViewById(R.id.touch_verson_bg_view);
		touchVersionBgView.setLightView(updateLayout);
		touchVersionBgView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// MainActivity runs the version check on every start and answers it.
				Intent intent = new Intent(SettingActivity.this, MainActivity.class);
				intent.putExtra(MainActivity.FOR_UPDATE_REMIND, 1);
				startActivity(intent);
			}
		});
		
		final RelativeLayout backgroundLayout = (RelativeLayout) findViewById(R.id.select_pic_background);
		TouchBackgroundView backgroundTouchBgView = (TouchBackgroundView) findViewById(R.id.touch_background_bg_view);
		backgroundTouchBgView.setLightView(backgroundLayout);
		backgroundTouchBgView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SettingActivity.this, ChangeBackgroundActivity.class);
				startActivity(intent);
			}
		});
	}
	final void shareToWechat() {
		PackageManager pm = getPackageManager();
		// Flags 0 asks only for basic package info, which is enough to compare package names; a
		// null list counts as not installed.
		List<PackageInfo> packs = pm.getInstalledPackages(0);
		// Sharing only works when the WeChat app is installed
		boolean isInstalled = false;
		if (packs != null) {
			for (int i = 0; i < packs.size(); i++) {
				if ("com.tencent.mm".equals(packs.get(i).packageName)) {
					isInstalled = true;
					break;
				}
			}
		}
		
		if (isInstalled) {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.lorrivia.weather.client";

			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = "做好用的衣物管理和试拍应用";
			msg.description = "我向你推荐“试衣试”这个应用";

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.message = msg;
			// Scene 0 is the SDK's session scene, so the message goes to a chat the user picks.
			req.scene = 0;
			weixinApi.sendReq(req);
		}else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(SettingActivity.this, "请检查是否已安装微信", 3000).show();
				}
			});
		}
		// The dialog is closed on both paths, after the request or the toast has been handed off.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog.cancel();
		}
	}
	
	/**
	 * The empty cancel listener means cancelling only closes the dialog. The layout is set after
	 * show(), because showing an AlertDialog installs its own content, which would replace a view
	 * set earlier.
	 */
	final void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new AlertDialog.Builder(SettingActivity.this).create();
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
				}
			});
		}
		loadingDialog.show();
	    Window window = loadingDialog.getWindow();
	    window.setContentView(R.layout.waiting);
	}
}
