package com.lorrivia.weather.client;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

/**
 * The try-on detail page's banner: records ad clicks in SETTING_Infos as DetailAdListener does for
 * the clothes detail page. Nothing on this page waits for an ad, so the other events change nothing.
 */
class TryDetailAdListener implements AdViewListener {
    final TryingClotheDetailActivity activity;

    TryDetailAdListener(TryingClotheDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClick(final JSONObject jsonObject) {
        this.activity.getSharedPreferences("SETTING_Infos", 0).edit()
                .putString("BEEN_CLICK_AD", "YES").commit();
        this.activity.getSharedPreferences("SETTING_Infos", 0).edit()
                .putString("BEEN_CLICK_TIME", String.valueOf(System.currentTimeMillis())).commit();
    }

    @Override
    public void onAdFailed(final String s) {
    }

    @Override
    public void onAdReady(final AdView adView) {
    }

    @Override
    public void onAdShow(final JSONObject jsonObject) {
    }

    @Override
    public void onAdSwitch() {
    }

    @Override
    public void onVideoClickAd() {
    }

    @Override
    public void onVideoClickClose() {
    }

    @Override
    public void onVideoClickReplay() {
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onVideoFinish() {
    }

    @Override
    public void onVideoStart() {
    }
}
