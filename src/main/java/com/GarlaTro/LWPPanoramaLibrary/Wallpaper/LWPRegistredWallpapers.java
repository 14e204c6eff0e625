/*
 * Counts the theme folders bundled in the assets by opening Theme1/settings.xml,
 * Theme2/settings.xml and so on until one fails to open. The count is cached in a static field.
 */
package com.GarlaTro.LWPPanoramaLibrary.Wallpaper;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;

public abstract class LWPRegistredWallpapers {
 private static int cacheWallpapersCount = 0;

 public static int getWallpapersCount(Context pContext) {
  int cnt = 0;
  // A count of zero is never cached, so with no themes the assets are probed again on every call.
  if (LWPRegistredWallpapers.cacheWallpapersCount > 0) {
   cnt = LWPRegistredWallpapers.cacheWallpapersCount;
  } else {
   Boolean stop = false;
   AssetManager assetManager = pContext.getResources().getAssets();
   while (!stop) {
    try {
     assetManager.open(
       LWPRegistredWallpapers.getWallpaperPath(cnt) + "settings.xml")
      .close();
     cnt++;
    } catch (IOException e) {
     stop = true;
    }
   }
   LWPRegistredWallpapers.cacheWallpapersCount = cnt;
  }

  return cnt;
 }

 public static String getWallpaperPath(int pIndex) {
  // The index is zero-based but folder names are one-based: index 0 gives "Theme1/".
  return "Theme" + (pIndex + 1) + "/";
 }

}
