/*
 * Stand-in for the GLWallpaperService library (an OpenGL ES host for live wallpapers), which no
 * registry serves. There is no GL here: the renderer gets one GL10 that does nothing and returns
 * default values, and it is driven from the engine's own callbacks on the calling thread.
 */
package net.rbgrn.android.glwallpaperservice;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class GLWallpaperService extends WallpaperService {

	public interface Renderer {
		void onSurfaceCreated(GL10 pGL, EGLConfig pConfig);

		void onSurfaceChanged(GL10 pGL, int pWidth, int pHeight);

		void onDrawFrame(GL10 pGL);
	}

	public class GLEngine extends Engine {
		/**
		 * Does nothing and returns defaults; the real library renders through EGL.
		 */
		private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] { GL10.class }, new InvocationHandler() {
					@Override
					public Object invoke(Object pProxy, Method pMethod, Object[] pArgs) {
						Class<?> type = pMethod.getReturnType();
						if (type == boolean.class) return false;
						if (type == int.class) return 0;
						if (type == float.class) return 0f;
						return null;
					}
				});
		private Renderer renderer;
		private boolean hasSurface;
		private boolean visible;
		// True while the renderer holds a live GL context; the real host drops it while hidden.
		private boolean contextReady;
		private int width;
		private int height;

		public void setRenderer(Renderer pRenderer) {
			renderer = pRenderer;
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder pHolder) {
			super.onSurfaceCreated(pHolder);
			hasSurface = true;
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder pHolder, int pFormat, int pWidth, int pHeight) {
			super.onSurfaceChanged(pHolder, pFormat, pWidth, pHeight);
			width = pWidth;
			height = pHeight;
			if (contextReady) {
				renderer.onSurfaceChanged(gl, width, height);
			} else {
				startIfReady();
			}
		}

		@Override
		public void onVisibilityChanged(boolean pVisible) {
			super.onVisibilityChanged(pVisible);
			visible = pVisible;
			if (visible) {
				startIfReady();
			} else {
				contextReady = false;
			}
		}

		@Override
		public void onSurfaceRedrawNeeded(SurfaceHolder pHolder) {
			super.onSurfaceRedrawNeeded(pHolder);
			if (contextReady) {
				renderer.onDrawFrame(gl);
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder pHolder) {
			super.onSurfaceDestroyed(pHolder);
			hasSurface = false;
			contextReady = false;
		}

		private void startIfReady() {
			if (renderer != null && hasSurface && visible && width > 0 && height > 0 && !contextReady) {
				// Null config on the caller's thread, unlike the library's own GL thread.
				renderer.onSurfaceCreated(gl, null);
				renderer.onSurfaceChanged(gl, width, height);
				contextReady = true;
			}
		}
	}
}
