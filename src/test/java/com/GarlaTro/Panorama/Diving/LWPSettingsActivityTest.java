/*
 * Drives the settings activity of the packaged app section by section. Each test sets up a fresh
 * activity, clicks rows or dialog buttons, and checks the started intents, the visible marks and
 * the values saved, read back through a separately loaded LWPSettings.
 */
package com.GarlaTro.Panorama.Diving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.GarlaTro.LWPPanoramaLibrary.Settings.LWPSettings;
import com.unity3d.ads.android.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LWPSettingsActivityTest
{
	private static final String STORE = "https://play.google.com/store/apps/details?id=";
	/**
	 * The referrer carried by store links to other apps; links to this app itself have none.
	 */
	private static final String REFERRER = "&referrer=utm_source%3DLWP%26utm_medium%3Dbutton%26utm_term%3Dterm%26utm_content%3Dcontent%26utm_campaign%3DLWP";

	private ActivityController<LWPSettingsActivity> controller;
	private LWPSettingsActivity activity;

	private void start()
	{
		controller = Robolectric.buildActivity(LWPSettingsActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Loads a new object from storage, so checks see what was saved and not the activity's own
	 * copy.
	 */
	private LWPSettings saved()
	{
		LWPSettings settings = new LWPSettings(RuntimeEnvironment.getApplication());
		settings.load();
		return settings;
	}

	private void click(int pId)
	{
		activity.findViewById(pId).performClick();
	}

	/**
	 * Each call takes one started activity off the queue, requires a view intent and returns its
	 * URL.
	 */
	private String nextUrl()
	{
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	/** Presses a button of the dialog on screen and returns its message. */
	private String answerDialog(int pButton)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		dialog.getButton(pButton).performClick();
		// Runs work posted by the click, such as a follow-up dialog, before the caller checks
		// anything.
		shadowOf(Looper.getMainLooper()).idle();
		return message;
	}

	private ViewGroup themeRow(int pIndex)
	{
		return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.Themes_Array)).getChildAt(pIndex);
	}

	private void assertThemeMarks(int pIndex, int pSelected, int pLocked)
	{
		assertEquals(pSelected, themeRow(pIndex).findViewById(R.id.ThemeRow_Selected).getVisibility());
		assertEquals(pLocked, themeRow(pIndex).findViewById(R.id.ThemeRow_Locked).getVisibility());
	}

	@Test
	public void sectionsShowInOrderAndEachStartCounts()
	{
		start();
		ViewGroup main = (ViewGroup) activity.findViewById(R.id.Main_View);
		StringBuilder titles = new StringBuilder();
		// Only every second child of Main_View is read: the ones that hold a section title.
		for (int k = 0; k < main.getChildCount(); k += 2)
		{
			titles.append(((TextView) main.getChildAt(k).findViewById(R.id.Category_Name)).getText()).append('|');
		}
		assertEquals("About|Recommended|Themes|Base settings|Panorama settings|Share|Developer apps|", titles.toString());
		// The first start counts one launch. Stopping and starting the same activity leaves the
		// count at 1; only a freshly set up activity raises it to 2.
		assertEquals(1, saved().getLaunchCount());
		controller.stop().start();
		assertEquals(1, saved().getLaunchCount());
		start();
		assertEquals(2, saved().getLaunchCount());
	}

	@Test
	public void aboutShowsTheAppAndOpensItsPages()
	{
		start();
		assertEquals("Panorama Diving", ((TextView) activity.findViewById(R.id.About_AppName)).getText());
		click(R.id.About_AppRow);
		assertEquals(STORE + "com.GarlaTro.Panorama.Diving", nextUrl());
		click(R.id.About_DeveloperRow);
		assertEquals("https://play.google.com/store/apps/developer?id=Color+Mamba", nextUrl());
	}

	@Test
	public void recommendedRowOpensItsStorePage()
	{
		start();
		ViewGroup list = (ViewGroup) activity.findViewById(R.id.Recommended_Array);
		assertEquals(3, list.getChildCount());
		assertEquals("Swipe before the time runs out.", ((TextView) list.getChildAt(2).findViewById(R.id.ApplicationRow_AppDescription)).getText());
		list.getChildAt(2).findViewById(R.id.ApplicationRow_AppRow).performClick();
		assertEquals(STORE + "com.ChumaGames.NoTimeToSwipe" + REFERRER, nextUrl());
	}

	@Test
	public void lockedThemeAsksForAnAdAndUnlocksAfterOne()
	{
		start();
		assertEquals(2, ((ViewGroup) activity.findViewById(R.id.Themes_Array)).getChildCount());
		assertThemeMarks(0, View.VISIBLE, View.GONE);
		assertThemeMarks(1, View.GONE, View.VISIBLE);

		// Theme 1 is locked, so tapping its preview asks for an ad. With no ad available, yes
		// leads to a retry question, and declining it leaves theme 0 selected and theme 1 locked.
		themeRow(1).findViewById(R.id.ThemeRow_Preview).performClick();
		assertEquals("Watch a short video to unlock this theme?", answerDialog(AlertDialog.BUTTON_POSITIVE));
		assertEquals("No video is available now. Try again?", answerDialog(AlertDialog.BUTTON_NEGATIVE));
		assertEquals(0, saved().getThemeIndex());
		assertFalse(saved().getThemeUnlocked(1));

		// With one ad available, tapping the row itself asks again. Yes plays the ad through the
		// listener, which unlocks and selects theme 1 at once. The thank-you dialog appears only
		// after the activity is paused and resumed.
		UnityAds.makeTestAdAvailable();
		themeRow(1).performClick();
		answerDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, saved().getThemeIndex());
		assertTrue(saved().getThemeUnlocked(1));
		assertThemeMarks(0, View.GONE, View.GONE);
		assertThemeMarks(1, View.VISIBLE, View.GONE);
		controller.pause().resume();
		assertEquals("Thank you! The theme is unlocked.", answerDialog(AlertDialog.BUTTON_POSITIVE));

		// Theme 0 is already unlocked, so it is selected without a dialog, and theme 1 now shows
		// neither mark.
		themeRow(0).findViewById(R.id.ThemeRow_Preview).performClick();
		assertEquals(0, saved().getThemeIndex());
		assertThemeMarks(0, View.VISIBLE, View.GONE);
		assertThemeMarks(1, View.GONE, View.GONE);
	}

	/**
	 * A row click flips the box, a box click flips it back, and a last row click flips it again.
	 * Each call therefore leaves the setting at !pFrom, which is why the base toggles end up false
	 * and invert ends up true.
	 */
	private void assertToggles(int pRow, int pBox, boolean pFrom)
	{
		CheckBox box = (CheckBox) activity.findViewById(pBox);
		assertEquals(pFrom, box.isChecked());
		click(pRow);
		assertEquals(!pFrom, box.isChecked());
		click(pBox);
		assertEquals(pFrom, box.isChecked());
		click(pRow);
	}

	/**
	 * setProgress alone saves nothing; the value is stored when tracking stops, so the listener's
	 * onStopTrackingTouch is called directly.
	 */
	private void stopTracking(int pBar, int pProgress)
	{
		SeekBar bar = (SeekBar) activity.findViewById(pBar);
		bar.setProgress(pProgress);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
	}

	@Test
	public void baseSettingsAreSavedAtOnce()
	{
		start();
		assertEquals(50, ((SeekBar) activity.findViewById(R.id.Settings_Track_ScrollSensvity)).getProgress());
		assertToggles(R.id.Settings_ScrollXRow, R.id.Settings_ScrollXCheckBox, true);
		assertToggles(R.id.Settings_ScrollYRow, R.id.Settings_ScrollYCheckBox, true);
		assertToggles(R.id.Settings_ZoomableRow, R.id.Settings_ZoomableCheckBox, true);
		// Progress 20 on the scroll bar, whose default is 50, is saved as sensitivity 0.7.
		stopTracking(R.id.Settings_Track_ScrollSensvity, 20);
		LWPSettings settings = saved();
		assertFalse(settings.isScrollX());
		assertFalse(settings.isScrollY());
		assertFalse(settings.isZoomable());
		assertEquals(0.7f, settings.getScrollSensvity(), 0.0001f);
	}

	@Test
	public void panoramaSettingsAreSavedAtOnce()
	{
		start();
		assertEquals(40, ((SeekBar) activity.findViewById(R.id.Panorama_Track_ScrollSensvity)).getProgress());
		assertToggles(R.id.Panorama_AutoAnimationRow, R.id.Panorama_AutoAnimationCheckBox, true);
		assertToggles(R.id.Panorama_AutoAnimationInvertRow, R.id.Panorama_AutoAnimationInvertCheckBox, false);
		// Progress 90 on the auto animation bar, whose default is 40, is saved as 2.0.
		stopTracking(R.id.Panorama_Track_ScrollSensvity, 90);
		LWPSettings settings = saved();
		assertFalse(settings.isAutoAnimation());
		assertTrue(settings.isAutoAnimationInvert());
		assertEquals(2.0f, settings.getAutoAnimationSensvity(), 0.0001f);
	}

	@Test
	public void shareRowsStartTheirIntents()
	{
		start();
		String link = STORE + "com.GarlaTro.Panorama.Diving";
		// The system share row sends the store link as plain extra text. The three web rows open
		// their share pages with the same link appended, and the second one puts the app name and
		// an encoded line break before it.
		click(R.id.Share_SystemRow);
		Intent send = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT));
		click(R.id.Share_FacebookRow);
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + link, nextUrl());
		click(R.id.Share_TwitterRow);
		assertEquals("https://twitter.com/home?status=Panorama Diving%0A" + link, nextUrl());
		click(R.id.Share_GoogleRow);
		assertEquals("https://plus.google.com/share?url=" + link, nextUrl());
	}

	@Test
	public void developerAppsListEveryAppButThisOne()
	{
		start();
		ViewGroup list = (ViewGroup) activity.findViewById(R.id.DevApps_Array);
		// There are 39 rows, one per developer app except this one, and building the list must not
		// raise a toast.
		assertEquals(39, list.getChildCount());
		assertNull(ShadowToast.getLatestToast());
		list.getChildAt(0).findViewById(R.id.ApplicationRow_AppRow).performClick();
		assertEquals(STORE + "com.GarlaTro.Panorama.Aerodrome" + REFERRER, nextUrl());
	}

	@Test
	public void rateThirdStartOtherwiseInterstitial()
	{
		// A launch count of 1 is not a multiple of 3, so there is no rate dialog; the interstitial
		// is shown instead, and its show() logs once under the tag.
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());

		// The stored 2 becomes 3 on this start. Since 3 % 3 == 0 and the app is unrated, the rate
		// dialog replaces the interstitial, and yes marks the app rated and opens its store page.
		saved().setLaunchCount(2);
		ShadowLog.clear();
		start();
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		assertEquals("Do you like this wallpaper? Please rate it.", answerDialog(AlertDialog.BUTTON_POSITIVE));
		assertTrue(saved().isAppRated());
		assertEquals(STORE + "com.GarlaTro.Panorama.Diving", nextUrl());

		// A count of 6 is a multiple of 3, but the app is now rated, so no dialog appears.
		saved().setLaunchCount(5);
		ShadowAlertDialog.reset();
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
