/*
 * Stand-in for the share handle of the WeChat share SDK (com.tencent.mm.sdk.openapi, class names
 * shortened to letters as the app's code names them), which no package registry serves. Written
 * from SettingActivity and TryingClotheDetailActivity: a(String) registers the app id, a(j) sends
 * a share. The share goes to the WeChat app the plain Android way: an ACTION_SEND Intent for
 * package com.tencent.mm, started from the Context given to n.a, carrying the message's title
 * (EXTRA_SUBJECT), description (EXTRA_TEXT), link ("link") or image path ("imagePath"), and the
 * request's scene ("scene", 0 or 1 as the caller set it), transaction ("transaction") and the
 * registered app id ("appId"). Whether WeChat is installed is the callers' own check.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class e {
	private final Context context;

	private String appId;

	e(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	/** Registers the app id that goes with every later share. */
	public void a(String appId) {
		this.appId = appId;
	}

	/**
	 * Hands req.b to the WeChat app. Returns false when no activity of com.tencent.mm takes the
	 * Intent.
	 */
	public boolean a(j req) {
		WXMediaMessage message = req.b;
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
		intent.putExtra("scene", req.c);
		intent.putExtra("transaction", req.a_3);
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
