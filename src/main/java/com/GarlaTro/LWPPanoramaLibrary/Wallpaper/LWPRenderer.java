/*
 * Renders a panorama as six textured squares around the origin, seen from the centre through a
 * perspective camera that only rotates and zooms. A theme folder's settings.xml sets the tilt
 * limits, start pan and tile scale, and loadPanorama rebuilds the faces and textures when the
 * selected theme path changes. Touch events drag the view or pinch-zoom it. onDrawFrame plays out
 * the fling left by a drag and, when idle, runs an automatic pan that also eases tilt and FoV back
 * toward their defaults. The GL handle stored in onSurfaceCreated is what the texture loading
 * uses.
 */
package com.GarlaTro.LWPPanoramaLibrary.Wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.view.MotionEvent;

import com.GarlaTro.LWPPanoramaLibrary.Settings.LWPSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import net.rbgrn.android.glwallpaperservice.GLWallpaperService;

public class LWPRenderer implements GLWallpaperService.Renderer {

 /**
  * Holds pan, tilt and FoV in degrees, clamping them against the theme limits and the user
  * settings each time they are set.
  */
 public class Camera {
  public final float DefaultFoV = 70.0f;
  public final float DefaultMaxFoV = 90.0f;
  public final float MaxZoom = 3.5f;
  public float DefaultAngleX = 0.0f;
  public float Max_AngleY = 90.0f;
  public float Min_AngleY = -90.0f;
  /**
   * Starts at 90, but loadThemeSettings lowers it to the theme's tilt range when that range is
   * smaller.
   */
  public float Max_FoV = DefaultMaxFoV;

  public float AngleX = 0.0f;
  public float AngleY = 0.0f;

  public float FoV = DefaultFoV;

  public void setAngles(float pAngleX, float pAngleY) {
   setAngleX(pAngleX);
   setAngleY(pAngleY);
  }

  public void setAngleX(float angle) {
   // When horizontal scrolling is off, any requested pan snaps to the theme's start pan.
   if (!settings.isScrollX()) {
    AngleX = DefaultAngleX;
   } else {
    AngleX = angle;
   }
  }

  public void setAngleY(float angle) {
   if (!settings.isScrollY()) {
    AngleY = 0;
   } else {
    AngleY = angle;
    // Tilt is clamped so the edge of the view never passes the theme limits; with limits of ±90
    // and FoV 70, AngleY stays within ±55.
    float halfFoV = FoV * 0.5f;
    AngleY = Math.min(AngleY, Max_AngleY - halfFoV);
    AngleY = Math.max(AngleY, Min_AngleY + halfFoV);
   }
  }

  public void setFoV(float pFoV) {
   if (!settings.isZoomable()) {
    FoV = DefaultFoV;
   } else {
    FoV = pFoV;
    FoV = Math.min(FoV, Max_FoV);
    // FoV is capped at Max_FoV on the wide end and at Max_FoV / MaxZoom on the narrow end; with
    // Max_FoV 90 that is about 25.7 degrees.
    float Min_FoV = Max_FoV / MaxZoom;
    FoV = Math.max(FoV, Min_FoV);
   }
   // Angles are re-clamped because a wider FoV narrows the allowed tilt range.
   setAngles(AngleX, AngleY);
  }

  /**
   * Re-applies the current values so that changed settings or theme limits take effect.
   */
  public void updateSettings() {
   setAngles(AngleX, AngleY);
   setFoV(FoV);
  }

 }

 /**
  * One square face made of two triangles, held in direct float buffers for glVertexPointer and
  * glTexCoordPointer.
  */
 public class Plane {
  public int triCount = 2;
  public String fileName;
  public int TextureID;

  private FloatBuffer vertexBuffer; // Buffer for vertex-array
  private FloatBuffer textureBuffer; // Buffer for texture-coords-array

  /**
   * Opposite corners of the face; the other two corners are built by mixing these coordinates.
   */
  float x1, x2, y1, y2, z1, z2;

  private Vertex makeVertex(float x, float y, float z, float u, float v) {
   Vertex vert = new Vertex();
   vert.x = x;
   vert.y = y;
   vert.z = z;
   vert.u = u;
   vert.v = v;
   return vert;
  }

  /**
   * When vert is true it builds a wall running from (x1,z1) to (x2,z2), with y2 at the top of the
   * image (V 0). When false it builds a floor or ceiling at height y1 spanning x and z.
   */
  public void makePlane(Boolean vert) {
   Triangle[] triangles = new Triangle[triCount];
   Triangle tri = new Triangle();
   if (vert) {
    tri.vertex[0] = makeVertex(x1, y2, z1, 0f, 0f);
    tri.vertex[1] = makeVertex(x1, y1, z1, 0f, 1f);
    tri.vertex[2] = makeVertex(x2, y1, z2, 1f, 1f);
   } else {
    tri.vertex[0] = makeVertex(x1, y1, z2, 0f, 0f);
    tri.vertex[1] = makeVertex(x1, y1, z1, 0f, 1f);
    tri.vertex[2] = makeVertex(x2, y1, z1, 1f, 1f);
   }
   triangles[0] = tri;
   tri = new Triangle();
   if (vert) {
    tri.vertex[0] = makeVertex(x1, y2, z1, 0f, 0f);
    tri.vertex[1] = makeVertex(x2, y2, z2, 1f, 0f);
    tri.vertex[2] = makeVertex(x2, y1, z2, 1f, 1f);
   } else {
    tri.vertex[0] = makeVertex(x1, y1, z2, 0f, 0f);
    tri.vertex[1] = makeVertex(x2, y1, z2, 1f, 0f);
    tri.vertex[2] = makeVertex(x2, y1, z1, 1f, 1f);
   }
   triangles[1] = tri;

   // Two triangles of three vertices give 18 position floats and 12 UV floats.
   float[] vertices_array = new float[triCount * 3 * 3];
   float[] texture_array = new float[triCount * 3 * 2]; // UV for each triangle

   // Put everything in arrays
   int vertCounter = 0;
   int texCounter = 0;
   for (Triangle triangle : triangles) {
    for (Vertex vertex : triangle.vertex) {
     vertices_array[vertCounter++] = vertex.x;
     vertices_array[vertCounter++] = vertex.y;
     vertices_array[vertCounter++] = vertex.z;

     texture_array[texCounter++] = vertex.u;
     texture_array[texCounter++] = vertex.v;
    }
   }

   // Initialize the buffers.
   ByteBuffer byteBuf = ByteBuffer
     .allocateDirect(vertices_array.length * 4);
   byteBuf.order(ByteOrder.nativeOrder());
   vertexBuffer = byteBuf.asFloatBuffer();
   vertexBuffer.put(vertices_array);
   // put() leaves the position at the end, so it is rewound for GL to read from the first float.
   vertexBuffer.position(0); // Where to start
   // reading

   byteBuf = ByteBuffer.allocateDirect(texture_array.length * 4);
   byteBuf.order(ByteOrder.nativeOrder());
   textureBuffer = byteBuf.asFloatBuffer();
   textureBuffer.put(texture_array);
   textureBuffer.position(0); // Where to start
   // reading

  }

 }

 public class Sector {
  public int numtriangles;
  public Triangle[] triangles;
 }

 public class Triangle {
  public Vertex[] vertex = new Vertex[3];
 }

 public class Vertex {
  public float x;
  public float y;
  public float z;
  public float u;
  public float v;
 }

 /**
  * Saved in onSurfaceCreated and used by the texture loading, which runs outside the draw
  * callback.
  */
 private GL10 gl;
 private Camera camera;
 private ArrayList<Plane> planes = new ArrayList<Plane>();
 private Context context;
 /**
  * Set once a theme has loaded; deleteTextures uses it to tell whether GL textures exist. Drawing
  * is skipped while loading is true.
  */
 private Boolean loaded = false;
 private Boolean loading = false;
 private String themePath = "";
 /**
  * Read from the theme's input line; it scales each face's half-width relative to its distance of
  * 10.
  */
 private float tilescale = 1.0f;
 private int screenHeight = 1;
 private int screenWidth = 1;

 private LWPSettings settings;

 private boolean animationStarted;
 /**
  * True while a finger is down, which holds off the automatic pan.
  */
 private boolean autoAnimationLocked;
 private final float autoAnimationDeltaAngleXDef = 0.01f;
 /**
  * Auto-pan step per frame; it grows while the auto pan runs and is reset to 0.01 whenever it is
  * not running.
  */
 private float autoAnimationDeltaAngleX = autoAnimationDeltaAngleXDef;

 private float animationDeltaAngleX;
 private float animationDeltaAngleY;

 private float startAngleX;
 private float startAngleY;

 private float lastAngleX;
 private float lastAngleY;

 private float startX;
 private float startY;
 /**
  * Degrees turned when dragging one screen height at the default FoV with sensitivity 1.
  */
 private final float TOUCH_SCALE = 90.0f;

 private float startFoV;
 private float startDistance;

 /**
  * Cleared when a second finger lands so a pinch does not also drag; restored only when the
  * gesture ends.
  */
 private boolean oneTouchEnabled = true;

 public LWPRenderer(Context pContext) {
  super();
  this.context = pContext;
  loaded = false;
  camera = new Camera();
  settings = new LWPSettings(context);
 }

 public void onDestroy() {
 }

 @Override
 public void onSurfaceCreated(GL10 gl, EGLConfig config) {
  gl.glDisable(GL10.GL_DITHER);
  gl.glEnable(GL10.GL_TEXTURE_2D);
  gl.glShadeModel(GL10.GL_SMOOTH);
  // Black Background
  gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
  // Depth Buffer Setup
  gl.glClearDepthf(1.0f);
  gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
  // The Type Of Depth Testing To Do
  gl.glDepthFunc(GL10.GL_LEQUAL);
  gl.glDisable(GL10.GL_BLEND);
  // Enables Depth Testing
  gl.glEnable(GL10.GL_DEPTH_TEST);
  // Really Nice Perspective Calculations
  gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
  // Stored before the settings load because onSettingsChanged loads textures through this field.
  this.gl = gl;

  settings.load();
  onSettingsChanged(gl);

 }

 @Override
 public void onSurfaceChanged(GL10 gl, int width, int height) {
  if (height == 0) {
   height = 1; // To prevent divide by zero
  }
  if (width == 0) {
   width = 1; // To prevent divide by zero
  }
  screenHeight = height;
  screenWidth = width;
  gl.glViewport(0, 0, width, height); // Reset The Current Viewport
  camera.updateSettings();

 }

 public void onSettingsChanged(GL10 pGL) {
  // The theme index is clamped to [0, count-1]; with no themes found, min gives -1 and max raises
  // it to index 0, "Theme1/".
  int ind = settings.getThemeIndex();
  int count = LWPRegistredWallpapers.getWallpapersCount(context);

  loadPanorama(
    LWPRegistredWallpapers.getWallpaperPath(Math.max(0,
      Math.min(count - 1, ind))), pGL);
 }

 @Override
 public void onDrawFrame(GL10 gl) {
  gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
  // Until a theme has loaded, or while one is reloading, the frame is only cleared.
  if (loaded && !loading) {

   gl.glMatrixMode(GL10.GL_PROJECTION); // Select The
   // Projection Matrix
   gl.glLoadIdentity(); // Reset The Projection Matrix
   // Calculate The Aspect Ratio Of The Window
   GLU.gluPerspective(gl, camera.FoV, (float) screenWidth
     / (float) screenHeight, 0.1f, 100.0f);

   gl.glMatrixMode(GL10.GL_MODELVIEW); // Select The
   // Modelview
   // Matrix
   gl.glLoadIdentity(); // Reset The Modelview Matrix

   // Fling: each frame adds the last drag step, then shrinks it by 8%, and the fling ends once
   // both steps are at most 0.01. A 2-degree step takes about 64 frames to die out.
   if ((animationStarted)
     && ((Math.abs(animationDeltaAngleX) > 0.01) || (Math
      .abs(animationDeltaAngleY) > 0.01))) {
    float newAngX = camera.AngleX;
    newAngX += animationDeltaAngleX;
    animationDeltaAngleX *= 0.92f;

    float newAngY = camera.AngleY;
    newAngY += animationDeltaAngleY;
    animationDeltaAngleY *= 0.92f;

    camera.setAngles(newAngX, newAngY);
   } else {
    animationStarted = false;
   }

   // The auto pan runs only when no fling is active and no finger is down.
   if (!animationStarted && !autoAnimationLocked
     && settings.isAutoAnimation()) {
    float sens = settings.getAutoAnimationSensvity();
    float newAngX = camera.AngleX;

    if (settings.isAutoAnimationInvert()) {
     newAngX += autoAnimationDeltaAngleX;
    } else {
     newAngX -= autoAnimationDeltaAngleX;
    }
    // The speed grows 6%×sens per frame until it reaches 0.2×sens; at sens 1, starting from 0.01,
    // that takes about 52 frames.
    if (autoAnimationDeltaAngleX < 0.2f * sens) {
     autoAnimationDeltaAngleX *= 1 + 0.06f * sens;
    }

    float newAngY = camera.AngleY;
    // Tilt moves back toward level by 0.1×sens per frame and stops once it is within 0.11 degrees.
    if (Math.abs(newAngY) > 0.11) {
     if (newAngY > 0) {
      newAngY -= 0.1 * sens;
     } else {
      newAngY += 0.1 * sens;
     }
    }

    camera.setAngles(newAngX, newAngY);

    float newFoV = camera.FoV;
    // FoV likewise eases toward DefaultFoV (70) and stops within 0.11.
    if (Math.abs(newFoV - camera.DefaultFoV) > 0.11) {
     if (newFoV > camera.DefaultFoV) {
      newFoV -= 0.1 * sens;
     } else {
      newFoV += 0.1 * sens;
     }
    }
    camera.setFoV(newFoV);

   } else {
    autoAnimationDeltaAngleX = autoAnimationDeltaAngleXDef;
   }

   // The rotations apply to vertices in reverse order: pan about the world Y axis first, then tilt
   // about X, so tilting never rolls the horizon. 360 - AngleX turns the same as -AngleX.
   gl.glLoadIdentity();
   gl.glRotatef(-camera.AngleY, 1.0f, 0f, 0f);
   gl.glRotatef(360f - camera.AngleX, 0f, 1f, 0f);

   gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
   gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

   // Each face binds its own texture and draws six vertices.
   for (Plane item : planes) {
    // Point to our buffers
    gl.glBindTexture(GL10.GL_TEXTURE_2D, item.TextureID);

    gl.glVertexPointer(3, GL10.GL_FLOAT, 0, item.vertexBuffer);
    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, item.textureBuffer);
    // Draw the vertices as triangles
    gl.glDrawArrays(GL10.GL_TRIANGLES, 0, item.triCount * 3);
   }
   gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
   gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

  }
 }

 public void loadPanorama(String path, GL10 pGL) {
  // The reload happens only when the path differs, ignoring case, so picking the same theme again
  // does nothing.
  if (!path.equalsIgnoreCase(themePath)) {
   themePath = path;
   loading = true;

   // The order matters. Theme settings set tilescale for makePlanes, and old textures are deleted
   // while the planes still hold their IDs, before the list is cleared. New IDs are generated only
   // after the new planes exist.
   loadThemeSettings(path + "settings.xml");
   deleteTextures();
   planes.clear();
   makePlanes(pGL);
   loadTextures(path);
   loading = false;
   loaded = true;
  }
 }

 public void makePlanes(GL10 pGL) {
  // Each face lies 10 units from the origin, with half-width wk; when tilescale is 1 the faces
  // form a closed cube.
  float w = 10f;
  float k = tilescale;
  float wk = w * k;

  addPlane("front.jpg", -wk, -wk, -w, wk, wk, -w, true);
  addPlane("back.jpg", wk, -wk, w, -wk, wk, w, true);
  addPlane("left.jpg", -w, -wk, wk, -w, wk, -wk, true);
  addPlane("right.jpg", w, -wk, -wk, w, wk, wk, true);
  addPlane("top.jpg", -wk, w, -wk, wk, w, wk, false);
  addPlane("bottom.jpg", -wk, -w, wk, wk, -w, -wk, false);
 }

 private void addPlane(String fileName, float x1, float y1, float z1,
   float x2, float y2, float z2, Boolean vert) {
  Plane item = new Plane();
  item.fileName = fileName;
  item.x1 = x1;
  item.y1 = y1;
  item.z1 = z1;
  item.x2 = x2;
  item.y2 = y2;
  item.z2 = z2;
  item.makePlane(vert);
  planes.add(item);
 }

 /**
  * Splits on spaces into key=value tokens and compares keys ignoring case. The last match wins,
  * and an empty string is returned when the key is absent.
  */
 private String getValFromString(String line, String pConst) {
  String res = "";
  String key_value[] = {};
  String pairs[] = line.split(" ");
  for (String s : pairs) {
   key_value = s.split("=");
   if ((key_value.length == 2)
     && (key_value[0].equalsIgnoreCase(pConst))) {
    res = key_value[1];
   }
  }
  return res;
 }

 private void loadThemeSettings(String fileName) {
  try {
   BufferedReader reader = new BufferedReader(new InputStreamReader(
     context.getAssets().open(fileName)));
   String line;
   while ((line = reader.readLine()) != null) {
    // Strips "<", "/>" and quotes, so a line like <min tilt="-60"/> becomes min tilt=-60.
    line = line.trim().replace("<", "").replace("/>", "")
      .replace("\"", "");
    // Only lines starting with start, min, max or input are used; all others are ignored.
    if (line.startsWith("start ")) {
     line = line.replace("start ", "");
     camera.DefaultAngleX = Float.parseFloat(getValFromString(
       line, "pan"));
    } else if (line.startsWith("min ")) {
     line = line.replace("min ", "");
     camera.Min_AngleY = Float.parseFloat(getValFromString(line,
       "tilt"));
    } else if (line.startsWith("max ")) {
     line = line.replace("max ", "");
     camera.Max_AngleY = Float.parseFloat(getValFromString(line,
       "tilt"));
    } else if (line.startsWith("input ")) {
     line = line.replace("input ", "");
     tilescale = Float.parseFloat(getValFromString(line,
       "tilescale"));
    }
   }
   // The widest FoV is the tilt range capped at 90: limits of -30 and 30 give 60, while -45 and 45
   // give 90.
   camera.Max_FoV = Math.min(camera.Max_AngleY - camera.Min_AngleY,
     camera.DefaultMaxFoV);
   reader.close();
   // Resets the view to the theme's start pan with level tilt, still subject to the scroll
   // settings.
   camera.setAngles(camera.DefaultAngleX, 0);
  } catch (IOException e) {
   // If the file cannot be read, the camera keeps its previous limits and tilescale keeps its
   // previous value.
   e.printStackTrace();
  }
 }

 /**
  * Uploads the face's image into its already generated texture ID with linear filtering. A missing
  * asset is logged and that face gets no image.
  */
 public void loadGLTexture(Plane pPlane, String path) {
  try {
   InputStream is = context.getAssets().open(path + pPlane.fileName);
   try {
    Bitmap bitmap = BitmapFactory.decodeStream(is);
    gl.glBindTexture(GL10.GL_TEXTURE_2D, pPlane.TextureID);
    // Linear Filtering
    gl.glTexParameterf(GL10.GL_TEXTURE_2D,
      GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
    gl.glTexParameterf(GL10.GL_TEXTURE_2D,
      GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);

    GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
    // Recycling right after upload is possible because texImage2D has copied the pixels into GL.
    bitmap.recycle();
   } finally {
    try {
     is.close();
    } catch (IOException e) {
    }
   }

  } catch (IOException e) {
   e.printStackTrace();
   return;
  }

 }

 public void loadTextures(String path) {

  // Get the texture index
  int[] ids = new int[planes.size()];
  // One texture name per plane, assigned in list order.
  gl.glGenTextures(ids.length, ids, 0);
  for (int k = 0; k < planes.size(); k++) {
   planes.get(k).TextureID = ids[k];
   // Load the texture for the plane
   loadGLTexture(planes.get(k), path);
  }

 }

 public void deleteTextures() {
  // Skipped before the first load, when no texture IDs have been generated.
  if (loaded) {

   // Get the texture index
   int[] ids = new int[planes.size()];
   for (int k = 0; k < planes.size(); k++) {
    ids[k] = planes.get(k).TextureID;
   }
   gl.glDeleteTextures(ids.length, ids, 0);
  }
 }

 private float P2DDistance(float x1, float y1, float x2, float y2) {
  float Dx = x1 - x2;
  float Dy = y1 - y2;
  return (float) Math.sqrt(Dx * Dx + Dy * Dy);
 }

 /**
  * Coordinates are always read from the first pointer; the event is always reported as handled.
  */
 public boolean onTouchEvent(MotionEvent event) {
  float x = event.getX(0);
  float y = event.getY(0);
  int PCount = event.getPointerCount();
  int action = event.getActionMasked();
  switch (action) {
   case MotionEvent.ACTION_DOWN:
    // A drag starts: store the angles and touch point, stop any fling and hold off the auto pan.
    if (PCount == 1) {
     startAngleX = camera.AngleX;
     startAngleY = camera.AngleY;
     startX = x;
     startY = y;

     animationDeltaAngleX = 0f;
     animationDeltaAngleY = 0f;
     animationStarted = false;
     autoAnimationLocked = true;
    }
    break;
   case MotionEvent.ACTION_POINTER_DOWN:
    if (PCount > 1) {
     oneTouchEnabled = false;
     startFoV = camera.FoV;
     float x1 = event.getX(1);
     float y1 = event.getY(1);
     // The finger distance is divided by the screen height so the zoom does not depend on
     // resolution.
     startDistance = P2DDistance(x, y, x1, y1) / screenHeight;
    }
    break;

   case MotionEvent.ACTION_MOVE:
    if ((oneTouchEnabled) && (PCount == 1)) {

     // Drag distance is scaled by the current FoV. Dragging one screen height at sensitivity 1
     // turns 90 degrees at FoV 70 but only 45 at FoV 35.
     float fovKoef = camera.FoV / camera.DefaultFoV;
     float dx = ((x - startX) / screenHeight) * fovKoef;
     float dy = ((y - startY) / screenHeight) * fovKoef;

     float AngleX = startAngleX + TOUCH_SCALE * dx
       * settings.getScrollSensvity();
     float AngleY = startAngleY + TOUCH_SCALE * dy
       * settings.getScrollSensvity();

     camera.setAngles(AngleX, AngleY);
     // The step since the previous move event becomes the fling velocity that onDrawFrame uses.
     animationDeltaAngleX = AngleX - lastAngleX;
     animationDeltaAngleY = AngleY - lastAngleY;

     lastAngleX = AngleX;
     lastAngleY = AngleY;

    } else if (PCount == 2) {
     float x1 = event.getX(1);
     float y1 = event.getY(1);

     float curDistance = P2DDistance(x, y, x1, y1) / screenHeight;
     // The ratio grows above 1 as the fingers close, widening the FoV. With Max_FoV 90 and a start
     // of 70, spreading the fingers to twice the distance gives 70 + 64.3 × (0.5 − 1) ≈ 37.9.
     float dx = (startDistance / curDistance);
     float curFoV = startFoV + (camera.Max_FoV - camera.Max_FoV
       / camera.MaxZoom) * (dx - 1);
     camera.setFoV(curFoV);
    }
    break;
   case MotionEvent.ACTION_POINTER_UP:
    // Lifting one of two fingers does nothing, so dragging stays off until the whole gesture ends.
    break;

   case MotionEvent.ACTION_CANCEL:
   case MotionEvent.ACTION_OUTSIDE:
   case MotionEvent.ACTION_UP:
    // On release the fling starts and both the auto pan and single-finger dragging are re-enabled.
    animationStarted = true;
    autoAnimationLocked = false;
    oneTouchEnabled = true;
    break;
  }
  return true;
 }

}
