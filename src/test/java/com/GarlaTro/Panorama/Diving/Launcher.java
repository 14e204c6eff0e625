/*
 * Launches the settings activity, the wallpaper and the ad activity one at a time under
 * Robolectric. It prints each step and saves the two activities' screens as PNG files under
 * target/screens. The wallpaper run walks one engine through creation, surface, size, visibility,
 * a drag, redraws, hiding and destruction, in the order a host calls them.
 */
package com.GarlaTro.Panorama.Diving;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.GarlaTro.MyAdLibrary.LWPMyAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its host would, with Robolectric as the host: the launcher's part for the two
 * activities and the wallpaper picker's part for the wallpaper. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher
{
	/**
	 * A 4000 dp tall screen gives the long settings page room to lay out at full height for the
	 * capture.
	 */
	@Test
	@Config(qualifiers = "w411dp-h4000dp")
	public void settings() throws Exception
	{
		LWPSettingsActivity activity = Robolectric.buildActivity(LWPSettingsActivity.class).setup().get();
		ViewGroup main = (ViewGroup) activity.findViewById(R.id.Main_View);
		for (int k = 0; k < main.getChildCount(); k++)
		{
			View title = main.getChildAt(k).findViewById(R.id.Category_Name);
			// Not every child of Main_View has a title view, so children without one are skipped.
			if (title != null)
			{
				System.out.println("Section: " + ((TextView) title).getText());
			}
		}
		screenshot(activity.getWindow().getDecorView(), "settings.png");
	}

	@Test
	public void wallpaper()
	{
		LWPService service = Robolectric.buildService(LWPService.class).create().get();
		WallpaperService.Engine engine = service.onCreateEngine();
		System.out.println("Engine: " + engine.getClass().getName());
		engine.onCreate(engine.getSurfaceHolder());
		System.out.println("onCreate");
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		System.out.println("onSurfaceCreated");
		// The renderer starts only when surface, size and visibility are all set, so the
		// visibility call that follows is the one that starts it.
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 1080, 1920);
		System.out.println("onSurfaceChanged 1080 x 1920");
		engine.onVisibilityChanged(true);
		System.out.println("onVisibilityChanged true");
		engine.onSurfaceRedrawNeeded(engine.getSurfaceHolder());
		System.out.println("onSurfaceRedrawNeeded");
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 900, 0));
		engine.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 300, 1000, 0));
		engine.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 300, 1000, 0));
		System.out.println("drag DOWN, MOVE, UP");
		// Three more frames after the release let any motion left over from the drag continue.
		for (int k = 0; k < 3; k++)
		{
			engine.onSurfaceRedrawNeeded(engine.getSurfaceHolder());
			System.out.println("onSurfaceRedrawNeeded");
		}
		// Hiding drops the renderer's context before the engine is destroyed.
		engine.onVisibilityChanged(false);
		System.out.println("onVisibilityChanged false");
		engine.onDestroy();
		System.out.println("onDestroy");
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void myAd() throws Exception
	{
		LWPMyAdActivity activity = Robolectric.buildActivity(LWPMyAdActivity.class).setup().get();
		screenshot(activity.getWindow().getDecorView(), "myad.png");
	}

	private static void screenshot(View pView, String pName) throws Exception
	{
		// Runs pending main-looper work such as layout, so the view has its size before it is
		// drawn.
		ShadowLooper.idleMainLooper();
		Bitmap bitmap = Bitmap.createBitmap(pView.getWidth(), pView.getHeight(), Bitmap.Config.ARGB_8888);
		pView.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and mkdirs creates the folder if it is
		// missing.
		File dir = new File("target/screens");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, pName));
		// PNG is lossless, so the quality value 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: target/screens/" + pName);
	}
}
