package com.GarlaTro.LWPPanoramaLibrary.Settings;

import android.os.Bundle;

import com.GarlaTro.LWPPanoramaLibrary.Settings.Adapters.LWPSettingsBaseSettingsAdapter;
import com.GarlaTro.LWPPanoramaLibrary.Settings.Adapters.LWPSettingsPanoramaAdapter;
import com.GarlaTro.LWPPanoramaLibrary.Wallpaper.LWPRegistredWallpapers;
import com.GarlaTro.LWPSettingsLibrary.Settings.LWPCustomSettingsActivity;

import java.util.ArrayList;

public abstract class LWPCustomSettingsLWPActivity extends LWPCustomSettingsActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void registerAdapters()
	{
		// The inherited adapters are registered first; each of these two goes in after Themes, so
		// the later one, base settings, shows before panorama settings.
		super.registerAdapters();
		
		registerAdapterCustom(new LWPSettingsPanoramaAdapter(this));
		
		registerAdapterCustom(new LWPSettingsBaseSettingsAdapter(this));
	}
	
	@Override
	public void getRegistredWallpapersPreview(ArrayList<String> pList)
	{
		// Appends one entry per registered wallpaper and never clears pList, so entries already in
		// it are kept; a count of zero adds nothing.
		int walls = LWPRegistredWallpapers.getWallpapersCount(this);
		for (int k = 0; k < walls; k++)
		{
			// The file name is joined directly, so each wallpaper path must already end with a
			// separator.
			pList.add(LWPRegistredWallpapers.getWallpaperPath(k) + "preview.jpg");
		}
	}
	
}
