/*
 * Subclasses the library wallpaper service without adding or overriding any members.
 */
package com.GarlaTro.Panorama.Diving;

import com.GarlaTro.LWPPanoramaLibrary.LWPCustomWallpaperService;

public class LWPService extends LWPCustomWallpaperService
{
}
