/*
 * Stand-in for the share handle of the WeChat share SDK (com.tencent.mm.sdk.openapi), which no
 * package registry serves in this package; the SDK declares it as an interface, the stand-in is
 * one class. Written from SettingActivity and TryingClotheDetailActivity: registerApp(String)
 * registers the app id, sendReq(SendMessageToWX.Req) sends a share. The share goes to the WeChat
 * app the plain Android way: an ACTION_SEND Intent for package com.tencent.mm, started from the
 * Context given to WXAPIFactory.createWXAPI, carrying the message's title (EXTRA_SUBJECT),
 * description (EXTRA_TEXT), link ("link") or image path ("imagePath"), and the request's scene
 * ("scene", 0 or 1 as the caller set it), transaction ("transaction") and the registered app id
 * ("appId"). Whether WeChat is installed is the callers' own check.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class IWXAPI {
	private final Context context;

	private String appId;

	IWXAPI(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	/** Registers the app id that goes with every later share; always succeeds here. */
	public boolean registerApp(String appId) {
		this.appId = appId;
		return true;
	}

	/**
	 * Hands req.message to the WeChat app. Returns false when no activity of com.tencent.mm takes the
	 * Intent.
	 */
	public boolean sendReq(SendMessageToWX.Req req) {
		WXMediaMessage message = req.message;
		// A share Intent here; the real SDK passes the request to WeChat through its own channel,
		// not ACTION_SEND.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setPackage("com.tencent.mm");
		intent.putExtra(Intent.EXTRA_SUBJECT, message.title);
		intent.putExtra(Intent.EXTRA_TEXT, message.description);
		if (message.mediaObject instanceof WXImageObject) {
			intent.setType("image/*");
			intent.putExtra("imagePath", ((WXImageObject) message.mediaObject).imagePath);
		} else {
			intent.setType("text/plain");
			if (message.mediaObject instanceof WXWebpageObject) {
				intent.putExtra("link", ((WXWebpageObject) message.mediaObject).webpageUrl);
			}
		}
		intent.putExtra("scene", req.scene);
		intent.putExtra("transaction", req.transaction);
		intent.putExtra("appId", appId);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException ex) {
			return false;
		}
	}
}
