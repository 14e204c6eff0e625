package com.GarlaTro.LWPPanoramaLibrary;

import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.GarlaTro.LWPPanoramaLibrary.Wallpaper.LWPRenderer;

import net.rbgrn.android.glwallpaperservice.GLWallpaperService;

/**
 * The panorama live wallpaper: each engine draws through its own LWPRenderer and hands it the
 * touches.
 */
public class LWPCustomWallpaperService extends GLWallpaperService
{
	@Override
	public Engine onCreateEngine()
	{
		return new LWPEngine();
	}

	class LWPEngine extends GLEngine
	{
		private LWPRenderer renderer;

		public LWPEngine()
		{
			super();
			// Each engine owns its renderer. It is set in the constructor so that it exists before
			// any surface or touch callback reaches it.
			renderer = new LWPRenderer(LWPCustomWallpaperService.this);
			setRenderer(renderer);
		}

		@Override
		public void onCreate(SurfaceHolder pSurfaceHolder)
		{
			super.onCreate(pSurfaceHolder);
			// A wallpaper gets no touch events unless it asks for them.
			setTouchEventsEnabled(true);
		}

		@Override
		public void onTouchEvent(MotionEvent pEvent)
		{
			super.onTouchEvent(pEvent);
			renderer.onTouchEvent(pEvent);
		}

		@Override
		public void onDestroy()
		{
			super.onDestroy();
			// The engine shuts down first, then the renderer.
			renderer.onDestroy();
		}
	}
}
