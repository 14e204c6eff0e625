/*
 * Stand-in for the Unity Ads 1.x SDK's campaign: one video that can be shown.
 */
package com.unity3d.ads.android.campaign;

public class UnityAdsCampaign {
}
