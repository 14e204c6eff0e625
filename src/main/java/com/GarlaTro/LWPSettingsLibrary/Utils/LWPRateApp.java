package com.GarlaTro.LWPSettingsLibrary.Utils;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.GarlaTro.LWPSettingsLibrary.R;
import com.GarlaTro.LWPSettingsLibrary.Settings.LWPCustomSettingsActivity;

/**
 * Asks the user to rate the app on every third launch of the settings screen until it is rated.
 */
public class LWPRateApp {
	/**
	 * Static: init must run before showRateDialogIfNeeded, or activity is null there.
	 */
	private static LWPCustomSettingsActivity activity;

	public static void init(LWPCustomSettingsActivity pActivity) {
		activity = pActivity;
	}

	/**
	 * Returns whether the dialog was shown.
	 */
	public static boolean showRateDialogIfNeeded() {
		// Shows on launch counts 3, 6, 9 and so on, and on 0. It never shows once the app is
		// rated.
		if (activity.settings.isAppRated() || activity.settings.getLaunchCount() % 3 != 0) {
			return false;
		}
		AlertDialog.Builder ad = new AlertDialog.Builder(activity);
		ad.setMessage(R.string.rate_app_message);

		ad.setPositiveButton(R.string.rate_app_ok, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int arg1) {
	        	activity.settings.setAppRated(true);
	        	LWPShareUtils.rateApplication(activity);
	        }
	    });

		// Later only closes the dialog, so the question returns on the next multiple of three.
		ad.setNegativeButton(R.string.rate_app_later, null);
		ad.show();
		return true;
	}
}
