/*
 * Exercises the panorama renderer without a GPU. A proxy GL10 records the name of every GL call,
 * the renderer is started on a 1000 × 2000 surface, and touches built from raw pointer coordinates
 * are fed to it. The private camera is read by reflection, so each test can check angles and field
 * of view after a gesture or a frame. Settings are written before start(), because the renderer
 * takes them when its surface is created; a test that changes them later repeats onSurfaceCreated
 * or start().
 */
package com.GarlaTro.LWPPanoramaLibrary.Wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.GarlaTro.LWPPanoramaLibrary.Settings.LWPSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class LWPRendererTest
{
	/**
	 * Names of the GL10 methods called, in call order; tests count or search these instead of
	 * checking pixels.
	 */
	private final List<String> calls = new ArrayList<String>();
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			new InvocationHandler()
			{
				@Override
				public Object invoke(Object pProxy, Method pMethod, Object[] pArgs)
				{
					calls.add(pMethod.getName());
					// Methods returning int get 0 and all others get null.
					return pMethod.getReturnType() == int.class ? 0 : null;
				}
			});
	private LWPSettings settings;
	private LWPRenderer renderer;
	private LWPRenderer.Camera camera;

	@Before
	public void setUp()
	{
		// Writes to the same saved settings that the renderer reads, so a setter called before
		// start() shapes the renderer under test.
		settings = new LWPSettings(RuntimeEnvironment.getApplication());
	}

	/** Starts a renderer on a 1000 x 2000 surface with the saved settings, as the host does. */
	private void start() throws Exception
	{
		renderer = new LWPRenderer(RuntimeEnvironment.getApplication());
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 1000, 2000);
		// camera is private, so reflection reads the Camera of the renderer just made; each
		// start() makes a new one.
		java.lang.reflect.Field f = LWPRenderer.class.getDeclaredField("camera");
		f.setAccessible(true);
		camera = (LWPRenderer.Camera) f.get(renderer);
	}

	/**
	 * Each x,y pair in pXY becomes one pointer whose id is its index; an odd trailing value is
	 * dropped by the integer division.
	 */
	private void touch(int pAction, float... pXY)
	{
		int count = pXY.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int k = 0; k < count; k++)
		{
			props[k] = new MotionEvent.PointerProperties();
			props[k].id = k;
			coords[k] = new MotionEvent.PointerCoords();
			coords[k].x = pXY[2 * k];
			coords[k].y = pXY[2 * k + 1];
		}
		renderer.onTouchEvent(MotionEvent.obtain(0, 0, pAction, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/**
	 * Goes from the surface centre (500, 1000) through the halfway point to the end and then
	 * lifts, so the renderer sees two moves and a release.
	 */
	private void drag(float pDX, float pDY)
	{
		touch(MotionEvent.ACTION_DOWN, 500, 1000);
		touch(MotionEvent.ACTION_MOVE, 500 + pDX / 2, 1000 + pDY / 2);
		touch(MotionEvent.ACTION_MOVE, 500 + pDX, 1000 + pDY);
		touch(MotionEvent.ACTION_UP, 500 + pDX, 1000 + pDY);
	}

	private void pinch(float pFrom, float pTo)
	{
		touch(MotionEvent.ACTION_DOWN, 500, 1000);
		// The second finger goes down pFrom pixels below the first, with its pointer index 1
		// packed into the action bits; the move puts it pTo below. No finger is lifted, so the
		// next pinch starts over with a fresh ACTION_DOWN.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 500, 1000, 500, 1000 + pFrom);
		touch(MotionEvent.ACTION_MOVE, 500, 1000, 500, 1000 + pTo);
	}

	@Test
	public void themeSettingsSetCameraLimitsAndTextures() throws Exception
	{
		start();
		assertEquals(0f, camera.AngleX, 0f);
		assertEquals(90f, camera.Max_FoV, 0f);
		// Creating the surface for theme 0 binds textures six times.
		assertEquals(6, Collections.frequency(calls, "glBindTexture"));

		settings.setThemeIndex(1);
		// A second onSurfaceCreated makes the renderer load theme 1, whose camera limits replace
		// those of theme 0, and deletes the old textures.
		renderer.onSurfaceCreated(gl, null);
		assertEquals(90f, camera.AngleX, 0f);
		assertEquals(-30f, camera.Min_AngleY, 0f);
		assertEquals(30f, camera.Max_AngleY, 0f);
		assertEquals(60f, camera.Max_FoV, 0f);
		assertTrue(calls.contains("glDeleteTextures"));
	}

	@Test
	public void themeIndexPastTheLastFallsBackToTheLast() throws Exception
	{
		// Index 7 is past the last theme, so the renderer uses the last one, theme 1, whose
		// default heading is 90.
		settings.setThemeIndex(7);
		start();
		assertEquals(90f, camera.DefaultAngleX, 0f);
	}

	@Test
	public void tiltIsClampedByHalfTheFoV() throws Exception
	{
		settings.setAutoAnimation(false);
		start();
		// A 4000 px drag down stops the tilt at 90 minus half the 70-degree field of view, which
		// is 55. An 8000 px drag back stops it at −55.
		drag(0, 4000);
		assertEquals(90f - 35f, camera.AngleY, 0.001f);
		drag(0, -8000);
		assertEquals(-90f + 35f, camera.AngleY, 0.001f);
	}

	@Test
	public void switchedOffScrollAndZoomKeepTheView() throws Exception
	{
		settings.setScrollX(false);
		settings.setScrollY(false);
		settings.setZoomable(false);
		start();
		// With both scroll axes and zoom off, neither the drag nor the pinch moves the camera from
		// its start view.
		drag(300, 300);
		assertEquals(0f, camera.AngleX, 0f);
		assertEquals(0f, camera.AngleY, 0f);
		pinch(200, 800);
		assertEquals(70f, camera.FoV, 0f);
	}

	@Test
	public void pinchZoomStaysWithinItsRange() throws Exception
	{
		start();
		// Spreading the fingers ten times wider (100 to 1000 px) reaches the zoom-in limit Max_FoV
		// / 3.5, about 25.7. Closing them again reaches Max_FoV, 90.
		pinch(100, 1000);
		assertEquals(90f / 3.5f, camera.FoV, 0.001f);
		pinch(1000, 100);
		assertEquals(90f, camera.FoV, 0.001f);
	}

	@Test
	public void scrollSensitivityScalesTheDrag() throws Exception
	{
		settings.setScrollSensvity(0.5f);
		start();
		touch(MotionEvent.ACTION_DOWN, 500, 1000);
		// A single 200 px move at sensitivity 0.5 is expected to turn the view 90 × 0.1 × 0.5 =
		// 4.5 degrees.
		touch(MotionEvent.ACTION_MOVE, 700, 1000);
		assertEquals(90f * 0.1f * 0.5f, camera.AngleX, 0.001f);
	}

	@Test
	public void flingSlowsDownEachFrame() throws Exception
	{
		settings.setAutoAnimation(false);
		start();
		// With auto animation off, only the fling moves the camera. The first frame after the
		// release turns it 4.5 degrees, and each later frame turns it 0.92 times the step before,
		// about 4.14 on the second.
		drag(200, 0);
		float angle = camera.AngleX;
		renderer.onDrawFrame(gl);
		float step = camera.AngleX - angle;
		assertEquals(4.5f, step, 0.001f);
		renderer.onDrawFrame(gl);
		assertEquals(step * 0.92f, camera.AngleX - angle - step, 0.001f);
	}

	@Test
	public void autoPanTurnsOneWayOrTheOther() throws Exception
	{
		// Each start() builds a new renderer that reads the settings changed since. One frame of
		// auto pan turns the view 0.01 degrees: negative by default, positive when inverted, and
		// not at all when switched off.
		start();
		renderer.onDrawFrame(gl);
		assertEquals(-0.01f, camera.AngleX, 0.0001f);

		settings.setAutoAnimationInvert(true);
		start();
		renderer.onDrawFrame(gl);
		assertEquals(0.01f, camera.AngleX, 0.0001f);

		settings.setAutoAnimation(false);
		start();
		renderer.onDrawFrame(gl);
		assertEquals(0f, camera.AngleX, 0f);
	}
}
