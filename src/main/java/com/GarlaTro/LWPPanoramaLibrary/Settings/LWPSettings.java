/*
 * Holds the panorama wallpaper's scroll, zoom and auto-animation options in memory and mirrors
 * them to SharedPreferences under fixed string keys. onLoad reads every key and falls back to the
 * same defaults the fields start with, and onSave writes them all back. Both call the superclass
 * first, so its own entries are handled too. Each setter updates its field and then calls save()
 * at once, so the settings adapters store each change without a separate commit step.
 */
package com.GarlaTro.LWPPanoramaLibrary.Settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.GarlaTro.LWPSettingsLibrary.Settings.LWPCustomSettings;

public class LWPSettings extends LWPCustomSettings
{
	private boolean ScrollX = true, ScrollY = true;
	private float ScrollSensvity = 1.f;
	private boolean Zoomable = true;
	private boolean AutoAnimation = true;
	private float AutoAnimationSensvity = 1.f;
	private boolean AutoAnimationInvert = false;
	
	/**
	 * These keys name the stored entries; renaming one makes onLoad miss the old entry and return
	 * the default instead.
	 */
	private final String ScrollXID = "ScrollX";
	private final String ScrollYID = "ScrollY";
	private final String ScrollSensvityID = "ScrollSensvity";
	private final String ZoomableID = "Zoomable";
	private final String AutoAnimationID = "AutoAnimation";
	private final String AutoAnimationSensvityID = "AutoAnimationSensvity";
	private final String AutoAnimationInvertID = "AutoAnimationInvert";
	
	public LWPSettings(Context pContext)
	{
		super(pContext);
	}
	
	@Override
	protected void onLoad(SharedPreferences pPrefs)
	{
		super.onLoad(pPrefs);
		
		this.ScrollX = pPrefs.getBoolean(ScrollXID, true);
		this.ScrollY = pPrefs.getBoolean(ScrollYID, true);
		// Sensitivities are read as stored, with no clamping; the adapters' seek bar mappings
		// decide which values reach here.
		this.ScrollSensvity = pPrefs.getFloat(ScrollSensvityID, 1.f);
		this.Zoomable = pPrefs.getBoolean(ZoomableID, true);
		this.AutoAnimation = pPrefs.getBoolean(AutoAnimationID, true);
		this.AutoAnimationSensvity = pPrefs.getFloat(AutoAnimationSensvityID, 1.f);
		this.AutoAnimationInvert = pPrefs.getBoolean(AutoAnimationInvertID, false);
	}
	
	@Override
	protected void onSave(SharedPreferences.Editor pEditor)
	{
		super.onSave(pEditor);
		
		pEditor.putBoolean(ScrollXID, this.ScrollX);
		pEditor.putBoolean(ScrollYID, this.ScrollY);
		pEditor.putFloat(ScrollSensvityID, this.ScrollSensvity);
		pEditor.putBoolean(ZoomableID, this.Zoomable);
		pEditor.putBoolean(AutoAnimationID, this.AutoAnimation);
		pEditor.putFloat(AutoAnimationSensvityID, this.AutoAnimationSensvity);
		pEditor.putBoolean(AutoAnimationInvertID, this.AutoAnimationInvert);
	}
	
	public void setScrollX(boolean value)
	{
		ScrollX = value;
		save();
	}
	
	public boolean isScrollX()
	{
		return ScrollX;
	}
	
	public void setScrollY(boolean value)
	{
		ScrollY = value;
		save();
	}
	
	public boolean isScrollY()
	{
		return ScrollY;
	}
	
	/**
	 * Accepts any float; the base settings adapter passes 0.5 plus progress / 100.
	 */
	public void setScrollSensvity(float value)
	{
		ScrollSensvity = value;
		save();
	}
	
	public float getScrollSensvity()
	{
		return ScrollSensvity;
	}
	
	public void setZoomable(boolean value)
	{
		Zoomable = value;
		save();
	}
	
	public boolean isZoomable()
	{
		return Zoomable;
	}
	
	public void setAutoAnimation(boolean value)
	{
		AutoAnimation = value;
		save();
	}
	
	public boolean isAutoAnimation()
	{
		return AutoAnimation;
	}
	
	/**
	 * Accepts any float; the panorama adapter passes 0.2 plus progress / 50.
	 */
	public void setAutoAnimationSensvity(float value)
	{
		AutoAnimationSensvity = value;
		save();
	}
	
	public float getAutoAnimationSensvity()
	{
		return AutoAnimationSensvity;
	}
	
	public void setAutoAnimationInvert(boolean value)
	{
		AutoAnimationInvert = value;
		save();
	}
	
	public boolean isAutoAnimationInvert()
	{
		return AutoAnimationInvert;
	}
}
