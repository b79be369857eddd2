/*
 * Stand-in for the web page object of the WeChat share SDK (com.tencent.mm.sdk.openapi), which no
 * package registry serves. SettingActivity sets the link; IWXAPI.sendReq sends it as "link".
 */
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
	public String webpageUrl;
}
