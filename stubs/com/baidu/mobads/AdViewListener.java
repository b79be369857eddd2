/*
 * Stand-in for the listener of the Baidu ad SDK's banner view (com.baidu.mobads), which no package
 * registry serves. Its methods are the ones DetailAdListener overrides. The stand-in AdView only
 * ever calls onAdFailed, as it has no ad to show.
 */
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {

	void onAdClick(JSONObject info);

	void onAdFailed(String reason);

	void onAdReady(AdView adView);

	void onAdShow(JSONObject info);

	void onAdSwitch();

	void onVideoClickAd();

	void onVideoClickClose();

	void onVideoClickReplay();

	void onVideoError();

	void onVideoFinish();

	void onVideoStart();
}
