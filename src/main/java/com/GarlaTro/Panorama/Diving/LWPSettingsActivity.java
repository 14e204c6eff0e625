/*
 * Supplies the library settings activity with this app's name and icon resource IDs, two ad
 * identifier strings, and a settings object built from the given context.
 */
package com.GarlaTro.Panorama.Diving;

import android.content.Context;
import android.os.Bundle;

import com.GarlaTro.LWPPanoramaLibrary.Settings.LWPCustomSettingsLWPActivity;
import com.GarlaTro.LWPPanoramaLibrary.Settings.LWPSettings;
import com.GarlaTro.LWPSettingsLibrary.Settings.LWPCustomSettings;

public class LWPSettingsActivity extends LWPCustomSettingsLWPActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
    }

	/**
	 * Returns a resource ID rather than text.
	 */
	@Override
	public int getAppName()
	{
		return R.string.app_name;
	}

	@Override
	public int getAppIcon()
	{
		return R.drawable.icon;
	}

	@Override
	protected String getAdMobBannerID()
	{
		return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; 
	}
	
	@Override
	protected String getUnityAdsAppID()
	{
		return "YOUR_UNITY_ADS_APP_ID";
	}
	
	/**
	 * Each call builds a new LWPSettings bound to the context passed in.
	 */
	@Override
	protected LWPCustomSettings getSettings(Context pContext)
	{
		return new LWPSettings(pContext);
	}
}
