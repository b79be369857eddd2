/*
 * Stand-in for the send-message request of the WeChat share SDK (com.tencent.mm.sdk.openapi),
 * which no package registry serves in this package. Req's fields are the ones SettingActivity and
 * TryingClotheDetailActivity set; IWXAPI.sendReq reads them.
 */
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

	/**
	 * Lacks the real Req's scene constants.
	 */
	public static class Req {
		/** Transaction id of the request. */
		public String transaction;

		/** The message to share. */
		public WXMediaMessage message;

		/** Where in WeChat it goes, as the caller numbers it. */
		public int scene;
	}
}
