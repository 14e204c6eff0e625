/*
 * Shows a full-screen in-house promotion whose image and target package depend on adType, which
 * onCreate always sets to atNoTimeToSwipe. Tapping the promotion opens that package's Google Play
 * page with a referrer query and closes the screen; the close button only closes it, and Back is
 * swallowed.
 */
package com.GarlaTro.MyAdLibrary;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class LWPMyAdActivity extends Activity {

	private Activity context;
	private ViewGroup mainView;
	private ImageView buttonClose;
	private ImageView imageAd;
	
	private enum AdType {
		atBallWorlds,
		atNoTimeToSwipe
	}
		
	private AdType adType = AdType.atNoTimeToSwipe;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;

		adType = AdType.atNoTimeToSwipe;
		

		setContentView(R.layout.layout_my_ad);

		mainView = (ViewGroup) findViewById(R.id.MyAd_View);
		mainView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The referrer value is percent-encoded so its utm pairs stay inside the single
				// referrer parameter.
				LWPShareUtils.openUrl(context, 
						"https://play.google.com/store/apps/details?id=" + getAdPackage() 
						+ "&referrer=utm_source%3DLWP%26utm_medium%3Dbutton%26utm_term%3Dterm%26utm_content%3Dcontent%26utm_campaign%3DLWPBigBanner");
				
				context.finish();			
			}
		});

		imageAd = (ImageView) mainView.findViewById(R.id.imageAd);
		imageAd.setImageResource(getAdImageRes());
		

		
		// The button's own click listener takes taps on it, so closing does not also open the
		// store.
		buttonClose = (ImageView) mainView.findViewById(R.id.MyAd_Button_Close);
		buttonClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.finish();			
			}
		});
	}
	
	/**
	 * Both enum values have a case, so the empty default is returned only for a value added
	 * without one.
	 */
	private String getAdPackage() {
		String result = "";
		switch (adType) {
		case atBallWorlds:
			result = context.getString(R.string.ad_package_com_chumagames_ballworlds);
			break;			
		case atNoTimeToSwipe:
			result = context.getString(R.string.ad_package_com_chumagames_notimetoswipe);
			break;			
		}
		return result;
	}
	
	private int getAdImageRes() {
		int result = -1;
		switch (adType) {
		case atBallWorlds:
			result = R.drawable.ad_ball_worlds;
			break;			
		case atNoTimeToSwipe:
			result = R.drawable.ad_no_time_to_swipe;
			break;			
		}
		return result;
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming Back leaves the ad tap and the close button as the in-app ways to leave.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
