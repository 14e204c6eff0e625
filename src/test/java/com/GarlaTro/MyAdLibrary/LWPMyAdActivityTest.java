/*
 * Drives the full-screen ad activity. It shows the banner image and ignores the back key. A tap on
 * the banner opens the advertised app's store page with a referrer and ends the activity, and so
 * does the close button, without opening anything.
 */
package com.GarlaTro.MyAdLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LWPMyAdActivityTest
{
	@Test
	public void bannerOpensTheStoreAndOnlyTapsClose()
	{
		LWPMyAdActivity activity = Robolectric.buildActivity(LWPMyAdActivity.class).setup().get();
		assertEquals(R.drawable.ad_no_time_to_swipe,
				shadowOf(((ImageView) activity.findViewById(R.id.imageAd)).getDrawable()).getCreatedFromResId());
		// onKeyDown returns true for back, so the key is consumed and the activity keeps running.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.MyAd_View).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/details?id=com.ChumaGames.NoTimeToSwipe&referrer="));
		assertTrue(activity.isFinishing());

		// A fresh activity is needed because the first one is already finishing after the banner
		// tap.
		activity = Robolectric.buildActivity(LWPMyAdActivity.class).setup().get();
		activity.findViewById(R.id.MyAd_Button_Close).performClick();
		assertTrue(activity.isFinishing());
	}
}
