/*
 * Runs the packaged wallpaper service through one engine's life on the calling thread. It checks
 * the renderer's camera, read by reflection, after a drag and after a theme change saved
 * elsewhere.
 */
package com.GarlaTro.Panorama.Diving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.GarlaTro.LWPPanoramaLibrary.Settings.LWPSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LWPServiceTest
{
	/**
	 * getDeclaredField finds only fields declared by the object's own class, not inherited ones.
	 */
	private static Object field(Object pObject, String pName) throws Exception
	{
		Field f = pObject.getClass().getDeclaredField(pName);
		f.setAccessible(true);
		return f.get(pObject);
	}

	@Test
	public void engineLoadsSavedThemeAndDragTurnsView() throws Exception
	{
		LWPService service = Robolectric.buildService(LWPService.class).create().get();
		WallpaperService.Engine engine = service.onCreateEngine();
		// The renderer is started once the engine has a surface, a nonzero size and is visible;
		// here that happens on the visibility call.
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 1080, 1920);
		engine.onVisibilityChanged(true);
		Object camera = field(field(engine, "renderer"), "camera");
		assertEquals(90f, (Float) field(camera, "Max_AngleY"), 0f);
		assertEquals(0f, (Float) field(camera, "AngleX"), 0f);

		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 900, 0));
		// Moving the finger 192 px left on a 1080 px wide surface turns the view to −9 degrees.
		engine.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 308, 900, 0));
		assertEquals(-9f, (Float) field(camera, "AngleX"), 0.001f);
		engine.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 308, 900, 0));
		// The redraw draws one frame after the release, which moves the heading away from −9.
		engine.onSurfaceRedrawNeeded(engine.getSurfaceHolder());
		assertNotEquals(-9f, (Float) field(camera, "AngleX"), 0.001f);

		// The settings screen saves another theme; the wallpaper shows it once visible again.
		new LWPSettings(RuntimeEnvironment.getApplication()).setThemeIndex(1);
		// Hiding marks the renderer's context as gone. Showing the wallpaper again reruns
		// onSurfaceCreated, which loads the saved theme 1.
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		assertEquals(90f, (Float) field(camera, "DefaultAngleX"), 0f);
		assertEquals(30f, (Float) field(camera, "Max_AngleY"), 0f);
		engine.onDestroy();
	}
}
