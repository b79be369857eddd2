/*
 * Stand-in for the image object of the WeChat share SDK (com.tencent.mm.sdk.openapi), which no
 * package registry serves. TryingClotheDetailActivity sets the image file's path; IWXAPI.sendReq
 * sends it as "imagePath".
 */
package com.tencent.mm.sdk.openapi;

public class WXImageObject {
	String imagePath;

	public void setImagePath(String path) {
		this.imagePath = path;
	}
}
