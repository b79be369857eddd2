package com.lorrivia.weather.client;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

/**
 * Records ad clicks in SETTING_Infos and, on the clothes detail page, tracks whether an ad is ready.
 * The try-on detail page shows the same banner with this listener.
 */
class DetailAdListener implements AdViewListener {
    final Activity activity;

    DetailAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClick(final JSONObject jsonObject) {
        // Two separate commits, so the flag can be stored without the timestamp.
        this.activity.getSharedPreferences("SETTING_Infos", Context.MODE_PRIVATE).edit()
                .putString("BEEN_CLICK_AD", "YES").commit();
        // The click time is stored as a decimal string of System.currentTimeMillis().
        this.activity.getSharedPreferences("SETTING_Infos", Context.MODE_PRIVATE).edit()
                .putString("BEEN_CLICK_TIME", String.valueOf(System.currentTimeMillis())).commit();
    }

    @Override
    public void onAdFailed(final String s) {
        // isAdReady follows ad availability: false on failure, true once ready.
        if (this.activity instanceof ClothesDetailActivity) {
            ((ClothesDetailActivity) this.activity).isAdReady = false;
        }
    }

    @Override
    public void onAdReady(final AdView adView) {
        if (this.activity instanceof ClothesDetailActivity) {
            ((ClothesDetailActivity) this.activity).isAdReady = true;
        }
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
