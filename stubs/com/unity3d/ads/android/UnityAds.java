/*
 * Stand-in for the Unity Ads 1.x SDK, an ad service that is not rebuilt here. A watched ad unlocks
 * a theme, so it answers "no ad": every fetch fails and nothing can be shown. Only a test's own
 * call to makeTestAdAvailable() gives it one ad, which show() then plays through the listener.
 */
package com.unity3d.ads.android;

import android.app.Activity;

import com.unity3d.ads.android.campaign.UnityAdsCampaign;
import com.unity3d.ads.android.properties.UnityAdsProperties;

import java.util.ArrayList;

public class UnityAds {
	public static final UnityAdsWebData webdata = new UnityAdsWebData();
	private static IUnityAdsListener listener;
	private static String zone;

	public static void init(Activity pActivity, String pGameId, IUnityAdsListener pListener) {
		listener = pListener;
		changeActivity(pActivity);
		webdata.initCampaigns();
	}

	public static void changeActivity(Activity pActivity) {
		UnityAdsProperties.currentActivity = pActivity;
	}

	public static boolean canShow() {
		return !webdata.campaigns.isEmpty();
	}

	public static boolean setZone(String pZoneId) {
		zone = pZoneId;
		return true;
	}

	/**
	 * Callbacks run at once; the real SDK plays a video first.
	 */
	public static boolean show() {
		if (!canShow()) {
			return false;
		}
		webdata.campaigns.remove(0);
		listener.onShow();
		listener.onVideoStarted();
		listener.onVideoCompleted(zone, false);
		listener.onHide();
		return true;
	}

	/**
	 * For tests only: one ad becomes available, as after a fetch that found a campaign.
	 */
	public static void makeTestAdAvailable() {
		webdata.campaigns.add(new UnityAdsCampaign());
		listener.onFetchCompleted();
	}

	public static class UnityAdsWebData {
		private final ArrayList<UnityAdsCampaign> campaigns = new ArrayList<UnityAdsCampaign>();

		public ArrayList<UnityAdsCampaign> getViewableVideoPlanCampaigns() {
			return new ArrayList<UnityAdsCampaign>(campaigns);
		}

		public void clearData() {
			campaigns.clear();
		}

		/**
		 * Always fails, unlike the real networked fetch.
		 */
		public void initCampaigns() {
			// No ad network: the fetch fails.
			listener.onFetchFailed();
		}
	}
}
