/*
 * Stand-in for the AdMob SDK's InterstitialAd (Google Mobile Ads). No ad network here: a load is
 * reported as done at once, and show() only logs the ad unit id.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private AdListener adListener;

	public InterstitialAd(Context pContext) {
	}

	public void setAdUnitId(String pAdUnitId) {
		adUnitId = pAdUnitId;
	}

	public void setAdListener(AdListener pAdListener) {
		adListener = pAdListener;
	}

	/**
	 * Loaded at once; real loading is asynchronous.
	 */
	public void loadAd(AdRequest pRequest) {
		if (adListener != null) {
			adListener.onAdLoaded();
		}
	}

	public void show() {
		Log.i("InterstitialAd", "Interstitial shown for ad unit " + adUnitId);
	}
}
