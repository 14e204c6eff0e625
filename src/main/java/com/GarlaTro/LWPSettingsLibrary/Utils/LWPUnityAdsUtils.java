/*
 * Wraps the Unity Ads SDK to offer a rewarded video behind a confirmation dialog. The SDK is
 * initialised through a static listener that later instances reuse, only switching the SDK's
 * current activity. ShowAd asks the user, ShowAdInternal checks readiness and shows the video in a
 * rewarded zone, and a retry dialog appears when showing fails. Callbacks on the shared listener
 * report the outcome to the registered OnViewAdListener and set a flag that onResume turns into a
 * one-time completion dialog.
 */
package com.GarlaTro.LWPSettingsLibrary.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.GarlaTro.LWPSettingsLibrary.R;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;
import com.unity3d.ads.android.campaign.UnityAdsCampaign;
import com.unity3d.ads.android.properties.UnityAdsProperties;

import java.util.ArrayList;

public class LWPUnityAdsUtils {
	private Context context;
	private String applicationKey;	
	
	/**
	 * Shared by all instances, so only the most recently registered OnViewAdListener receives
	 * results.
	 */
	private static LWPRewardedVideoListener rewardedVideoListener = null;
	
	public LWPUnityAdsUtils(Context pContext, String pApplicationKey, OnViewAdListener onViewAdListener) {	
		context = pContext;
		applicationKey = pApplicationKey;
		
		if (pApplicationKey.length() == 0) {
			Toast.makeText(pContext, "Не присвоен идентификатор приложения для Unity Ads", Toast.LENGTH_LONG).show();
		} else {
			// Only the first instance given a key initialises the SDK; later ones just switch its
			// current activity.
			if (rewardedVideoListener == null) {
				rewardedVideoListener = new LWPRewardedVideoListener();
				UnityAds.init((Activity) context, applicationKey, rewardedVideoListener);	
			} else {
				UnityAds.changeActivity((Activity) context);			
			}
			
			rewardedVideoListener.onViewAdListener = onViewAdListener;		
		}
	}
	
	/**
	 * Call from the host's resume so the SDK and dialogs use the current activity; a video
	 * completed since the last show raises the completion dialog once, because the flag is cleared
	 * before the dialog opens.
	 */
	public void onResume(Context pContext) {
		context = pContext;
		
		UnityAds.changeActivity((Activity) context);
		if (rewardedVideoListener.needShowRewardDialog) {
			rewardedVideoListener.needShowRewardDialog = false;
			finishShowAd();
		}
	}
	
	public void setOnViewAdListener(OnViewAdListener pOnViewAdListener) {
		rewardedVideoListener.onViewAdListener = pOnViewAdListener;
	}
	
	public void ShowAd() {
		AlertDialog.Builder ad = new AlertDialog.Builder(context);
		ad.setMessage(R.string.unity_ads_prompt_show_ad_message);
		
		ad.setPositiveButton(R.string.unity_ads_prompt_show_ad_ok, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int arg1) {
	        	ShowAdInternal();
	        }
	    });
				
		ad.setNegativeButton(R.string.unity_ads_prompt_show_ad_cancel, null);						
				
		// Not cancelable, so only the buttons close it; the negative button simply dismisses.
		ad.setCancelable(false);	
		ad.show();
	}
	
	
	public void ShowAdInternal() {
		// res stays false when the SDK is not ready, so both a not-ready state and a failed show
		// lead to the retry dialog.
		Boolean res = false;
		if (rewardedVideoListener.canShow()) {
			UnityAds.setZone("rewardedVideoZone");
			res = UnityAds.show();			
		}
		if (!res) {
	        repeatShowAd();
		}		
	}
	
	
	private void finishShowAd() {
		AlertDialog.Builder ad = new AlertDialog.Builder(context);
		ad.setMessage(R.string.unity_ads_complete_show_ad_message);
		
		ad.setPositiveButton(R.string.unity_ads_complete_show_ad_ok, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int arg1) {
	        	
	        }
	    });
		ad.show();
	}
	
	
	private void repeatShowAd() {
		AlertDialog.Builder ad = new AlertDialog.Builder(context);
		ad.setMessage(R.string.unity_ads_error_show_ad_message);
		
		ad.setPositiveButton(R.string.unity_ads_error_show_ad_retry, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int arg1) {
	        	ShowAdInternal();
	        }
	    });
				
		ad.setNegativeButton(R.string.unity_ads_error_show_ad_cancel, null);					
				
		ad.setCancelable(false);	
		ad.show();
	}
	
	
	/**
	 * Forces a campaign refetch only when the SDK cannot show, a network is connected and the
	 * viewable campaign list exists but is empty; with no current activity the device counts as
	 * offline.
	 */
	private void DownloadDataIfNeed() {
        if (!UnityAds.canShow()) {    	
        	
        	Boolean isConnected = false;
        	Activity currentActivity = UnityAdsProperties.getCurrentActivity();
        	if (currentActivity != null) {
	        	ConnectivityManager cm = (ConnectivityManager)currentActivity.getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		            if (cm != null ) {
		            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		            isConnected = (activeNetwork != null && activeNetwork.isConnected());
		            }
	        }

            ArrayList<UnityAdsCampaign> Campaigns = UnityAds.webdata.getViewableVideoPlanCampaigns();
            
            Boolean need = ((isConnected) && (Campaigns != null) && (Campaigns.size() == 0));
            if (need) {
            	UnityAds.webdata.clearData();
            	UnityAds.webdata.initCampaigns();
            }
        }
    }
	
	
	public interface OnViewAdListener {
		void OnViewAdResult(Boolean completed);
	}
	
	
	class LWPRewardedVideoListener implements IUnityAdsListener {
		private OnViewAdListener onViewAdListener = null;
		
		/**
		 * Set after either a successful or a failed fetch, so canShow stays false until the first
		 * fetch attempt ends.
		 */
		private Boolean initFinish = false;
		private Boolean videoCompleted = false;
		private Boolean needShowRewardDialog = false;
		
		public Boolean canShow() {
			DownloadDataIfNeed();
			return initFinish && UnityAds.canShow(); 
		}
		
		@Override
		public void onFetchCompleted() {
			initFinish = true;
		}
		
		@Override
		public void onFetchFailed() {
			initFinish = true;
		}
		
		@Override
		public void onShow() {
			videoCompleted = false;
			needShowRewardDialog = false;
		}
		
		@Override
		public void onHide() {
			// A completed video was already reported from onVideoCompleted, so only the
			// not-completed case is reported here, giving one result per viewing.
			if (onViewAdListener != null && !videoCompleted) {
				onViewAdListener.OnViewAdResult(videoCompleted);
			}
			DownloadDataIfNeed();
		}
		
		@Override
		public void onVideoStarted() {
			videoCompleted = false;			
		}
		
		@Override
		public void onVideoCompleted(String itemKey, boolean skipped) {
			// A skipped video counts as not completed and earns no reward dialog; it is reported
			// from onHide.
			videoCompleted = !skipped;
			needShowRewardDialog = videoCompleted;
			if (onViewAdListener != null && videoCompleted) {
				onViewAdListener.OnViewAdResult(videoCompleted);
			}
		}

	}	
}
