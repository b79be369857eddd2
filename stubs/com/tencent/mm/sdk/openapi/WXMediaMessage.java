/*
 * Stand-in for the message of the WeChat share SDK (com.tencent.mm.sdk.openapi), which no package
 * registry serves. Its members are the ones SettingActivity and TryingClotheDetailActivity use;
 * mediaObject holds a WXWebpageObject or a WXImageObject.
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	/**
	 * Object here; the real field is an IMediaObject.
	 */
	public Object mediaObject;

	public byte[] thumbData;

	public String title;

	public String description;

	public WXMediaMessage() {
	}

	public WXMediaMessage(WXWebpageObject webpage) {
		this.mediaObject = webpage;
	}
}
