/*
 * Stand-in for the Unity Ads 1.x SDK's listener, an ad service that is not rebuilt here: the
 * callbacks that the project implements.
 */
package com.unity3d.ads.android;

public interface IUnityAdsListener {
	void onHide();

	void onShow();

	void onVideoStarted();

	void onVideoCompleted(String pItemKey, boolean pSkipped);

	void onFetchCompleted();

	void onFetchFailed();
}
