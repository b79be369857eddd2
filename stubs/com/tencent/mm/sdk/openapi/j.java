/*
 * Stand-in for the send-message request of the WeChat share SDK (com.tencent.mm.sdk.openapi, class
 * names shortened to letters as the app's code names them), which no package registry serves.
 * Its fields are the ones SettingActivity and TryingClotheDetailActivity set; e.a(j) reads them.
 */
package com.tencent.mm.sdk.openapi;

public class j {
	/** Transaction id of the request. */
	public String a_3;

	/** The message to share. */
	public WXMediaMessage b;

	/** Where in WeChat it goes, as the caller numbers it. */
	public int c;
}
