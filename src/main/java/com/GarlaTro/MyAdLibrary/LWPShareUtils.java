/*
 * Opens the given URL as-is with an ACTION_VIEW intent started from the supplied context.
 */
package com.GarlaTro.MyAdLibrary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class LWPShareUtils {
	public static void openUrl(Context context, String pURL) {
		Intent IntentMarket = new Intent(Intent.ACTION_VIEW);
        IntentMarket.setData(Uri.parse(pURL)); 
        context.startActivity(IntentMarket);
	}
}
