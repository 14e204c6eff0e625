/*
 * Checks that the settings object tells its listener about a change, and that each value written
 * through one LWPSettings object is read back by a new one after load(). Loading twice must leave
 * the values as they were.
 */
package com.GarlaTro.LWPSettingsLibrary.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.GarlaTro.LWPPanoramaLibrary.Settings.LWPSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LWPCustomSettingsTest
{
	@Test
	public void valuesSurviveANewObjectAndChangesAreTold()
	{
		LWPSettings settings = new LWPSettings(RuntimeEnvironment.getApplication());
		final List<LWPCustomSettings> told = new ArrayList<LWPCustomSettings>();
		// The listener is handed the settings object that changed, which the test records.
		settings.setOnSettingsChangedListener(new LWPCustomSettings.OnLWPCustomSettingsChangedListener()
		{
			@Override
			public void OnLWPCustomSettingsChanged(LWPCustomSettings pSettings)
			{
				told.add(pSettings);
			}
		});
		settings.setThemeIndex(1);
		assertTrue(told.contains(settings));
		// Theme 2 is unlocked twice. Theme 0 reads as unlocked without any setter call, and theme
		// 3, never unlocked, stays locked.
		settings.setThemeUnlocked(2);
		settings.setThemeUnlocked(5);
		settings.setThemeUnlocked(2);
		settings.setAppRated(true);
		settings.setMyAdShowed(true);
		settings.setLaunchCount(4);
		settings.setScrollY(false);
		settings.setAutoAnimationSensvity(1.5f);

		LWPSettings other = new LWPSettings(RuntimeEnvironment.getApplication());
		other.load();
		other.load();
		assertEquals(1, other.getThemeIndex());
		assertTrue(other.getThemeUnlocked(0));
		assertTrue(other.getThemeUnlocked(2));
		assertTrue(other.getThemeUnlocked(5));
		assertFalse(other.getThemeUnlocked(3));
		assertTrue(other.isAppRated());
		assertTrue(other.isMyAdShowed());
		assertEquals(4, other.getLaunchCount());
		assertFalse(other.isScrollY());
		// scrollX was never set, so it keeps its default, true.
		assertTrue(other.isScrollX());
		assertEquals(1.5f, other.getAutoAnimationSensvity(), 0f);
	}
}
