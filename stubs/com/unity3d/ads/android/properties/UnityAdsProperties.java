/*
 * Stand-in for the Unity Ads 1.x SDK's properties: the activity that the SDK was last handed.
 */
package com.unity3d.ads.android.properties;

import android.app.Activity;

public class UnityAdsProperties {
	public static Activity currentActivity;

	public static Activity getCurrentActivity() {
		return currentActivity;
	}
}
