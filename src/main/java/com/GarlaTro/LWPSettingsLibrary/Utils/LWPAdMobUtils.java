/*
 * Loads an AdMob interstitial and shows it as soon as loading finishes, so each successful load()
 * displays an ad.
 */
package com.GarlaTro.LWPSettingsLibrary.Utils;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class LWPAdMobUtils {
	private InterstitialAd interstitialAd;

	public LWPAdMobUtils(Activity pActivity, String bannerID) {
		// An empty ad unit ID only warns with a toast and leaves interstitialAd null, which turns
		// load() into a no-op.
		if (bannerID.length() == 0) {
			Toast.makeText(pActivity, "Не присвоен идентификатор рекламного баннера AdMob", Toast.LENGTH_LONG).show();
		} else {
			interstitialAd = new InterstitialAd(pActivity);
			interstitialAd.setAdUnitId(bannerID);

			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					interstitialAd.show();
				}
			});
		}
	}
	
	public void load() {
		if (interstitialAd != null) {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
	}
}
