/*
 * Stand-in for the AdMob SDK's AdListener (Google Mobile Ads), an ad service that is not rebuilt
 * here: only the callback that the project overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
