/*
 * Stand-in for the entry point of the WeChat share SDK (com.tencent.mm.sdk.openapi, class names
 * shortened to letters as the app's code names them), which no package registry serves. Written
 * from SettingActivity and TryingClotheDetailActivity: n.a(Context, appId, checkSignature) gives
 * the e they share through.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class n {

	/** The returned e starts its shares from the given Context. The stand-in checks no signature. */
	public static e a(Context context, String appId, boolean checkSignature) {
		return new e(context, appId);
	}
}
