/*
 * Builds Google Play, Facebook, Twitter and Google+ links to the running app's package and opens
 * them with ACTION_VIEW intents, or hands the store link to the system share action. Every share
 * path builds the store link through getAppURL before opening it.
 */
package com.GarlaTro.LWPSettingsLibrary.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class LWPShareUtils {	
	private static final String prefixGooglePlay = "https://play.google.com/store/apps/details?id=";
	private static final String prefixGooglePlayDeveloper = "https://play.google.com/store/apps/developer?id=";
	private static final String prefixFacebook = "https://www.facebook.com/sharer/sharer.php?u=";
	private static final String prefixTwitter = "https://twitter.com/home?status="; 
	private static final String prefixGooglePlus = "https://plus.google.com/share?url=";
	
	
	/**
	 * Joins prefix and name without encoding; for example, the store prefix plus com.example.app
	 * gives the details?id=com.example.app page.
	 */
	private static void openUrl(Context context, String prefix, String name) {
		String url = prefix + name;
		Intent IntentMarket = new Intent(Intent.ACTION_VIEW);
        IntentMarket.setData(Uri.parse(url)); 
        context.startActivity(IntentMarket);
	}
	
	/**
	 * Passes an empty name, so pURL is opened exactly as given.
	 */
	public static void openUrl(Context context, String pURL) {
		openUrl(context, pURL, "");
	}
	
	public static void shareFaceBook(Context context) {
		openUrl(context, prefixFacebook + getAppURL(context));
	}

	public static void shareTwitter(Context context) {
		// The tweet text is the app's label, a URL-encoded line break (%0A), then the store link.
		openUrl(
				context,
				prefixTwitter
						+ context.getApplicationInfo().loadLabel(context.getPackageManager()) + "%0A"
						+ getAppURL(context));
	}

	public static void shareGooglePlus(Context context) {
		openUrl(context, prefixGooglePlus + getAppURL(context));
	}
		
	
	private static String getAppURL(Context context) {
		return prefixGooglePlay + context.getPackageName();
	}

	/**
	 * Sends only the store link as plain text through an implicit ACTION_SEND intent.
	 */
	public static void shareSystemDialog(Context context) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, getAppURL(context));
		sendIntent.setType("text/plain");
		context.startActivity(sendIntent);
	}
	
	public static void openDeveloperPage(Context context, String name) {
		openUrl(context, prefixGooglePlayDeveloper, name);
	}
	
	public static void openGooglePlayURL(Context context, String pPackage) {
		openUrl(context, prefixGooglePlay, pPackage);
	}
	
	public static void openGooglePlaySelf(Context context) {
		openGooglePlayURL(context, context.getPackageName());
	}
	
	/**
	 * Rating just opens the app's own store page.
	 */
	public static void rateApplication(Context context) {
		openGooglePlaySelf(context);
	}


}
