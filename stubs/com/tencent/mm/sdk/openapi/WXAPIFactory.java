/*
 * Stand-in for the entry point of the WeChat share SDK (com.tencent.mm.sdk.openapi), which no
 * package registry serves in this package. Written from SettingActivity and
 * TryingClotheDetailActivity: WXAPIFactory.createWXAPI(Context, appId, checkSignature) gives the
 * IWXAPI they share through.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	/** The returned IWXAPI starts its shares from the given Context. The stand-in checks no signature. */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI(context, appId);
	}
}
