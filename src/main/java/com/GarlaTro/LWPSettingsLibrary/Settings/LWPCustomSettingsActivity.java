/*
 * Hosts the settings screen: onCreate loads settings, sets up the ad and rate helpers, inflates
 * the main layout and then builds one titled block per registered adapter. Adapters are created
 * after settings and inflater are assigned because their constructors read both fields, and each
 * block is appended to Main_View in list order. onStart counts one launch per activity instance
 * and either lets the rate helper show its dialog or loads the AdMob banner, while onResume
 * forwards to the Unity Ads helper.
 */
package com.GarlaTro.LWPSettingsLibrary.Settings;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GarlaTro.LWPSettingsLibrary.R;
import com.GarlaTro.LWPSettingsLibrary.Settings.Adapters.LWPCustomSettingsAdapter;
import com.GarlaTro.LWPSettingsLibrary.Settings.Adapters.LWPSettingsAboutAdapter;
import com.GarlaTro.LWPSettingsLibrary.Settings.Adapters.LWPSettingsDeveloperAppsAdapter;
import com.GarlaTro.LWPSettingsLibrary.Settings.Adapters.LWPSettingsRecommendedAdapter;
import com.GarlaTro.LWPSettingsLibrary.Settings.Adapters.LWPSettingsShareAdapter;
import com.GarlaTro.LWPSettingsLibrary.Settings.Adapters.LWPSettingsThemesAdapter;
import com.GarlaTro.LWPSettingsLibrary.Utils.LWPAdMobUtils;
import com.GarlaTro.LWPSettingsLibrary.Utils.LWPRateApp;
import com.GarlaTro.LWPSettingsLibrary.Utils.LWPUnityAdsUtils;

import java.util.ArrayList;

abstract public class LWPCustomSettingsActivity extends Activity{

    abstract protected LWPCustomSettings getSettings(Context pContext);

    //Установить идентификатор управления рекламой
    abstract protected String getAdMobBannerID();
    abstract protected String getUnityAdsAppID();


    //Установить значок приложения из ресурсов приложения
    abstract public int getAppIcon();

    //Установить название приложения из ресурсов приложения
    abstract public int getAppName();

    //Установить список изображений для отображения в окне настроек.
    abstract public void getRegistredWallpapersPreview(ArrayList<String> wallpapers);

    /**
     * Public so adapters can read it; it is the same object returned by getSettings.
     */
    public LWPCustomSettings settings; //Настройки приложения
    public LWPUnityAdsUtils unityAdsUtils;
    protected Context context;
    public LayoutInflater inflater;
    /**
     * Guards onStart so the launch counter and banner load run once per activity instance, not on
     * every return to the foreground.
     */
    private boolean started = false;
    private LWPAdMobUtils adMobUtils;
    private ViewGroup mainView;
    private String adMobBannerID;
    private String unityAdsAppID;
    private ArrayList<LWPCustomSettingsAdapter> adapters = new ArrayList<LWPCustomSettingsAdapter>();

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        this.context = this;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.settings = getSettings(this);
        this.settings.load();
        this.adMobBannerID = getAdMobBannerID();
        this.unityAdsAppID = getUnityAdsAppID();
        this.adMobUtils = new LWPAdMobUtils(this, adMobBannerID);
        // An empty banner ID discards the helper so onStart skips the banner; a null ID leaves the
        // helper in place, and the Unity Ads ID below follows the same rule.
        if (adMobBannerID != null){
            if (adMobBannerID.length() == 0){
                this.adMobUtils = null;
            }
        }
        this.unityAdsUtils = new LWPUnityAdsUtils(this, unityAdsAppID, null);
        if (unityAdsAppID != null){
            if (unityAdsAppID.length() == 0){
                this.unityAdsUtils = null;
            }
        }

        // Initialised here so it is ready when onStart asks whether to show the rate dialog.
        LWPRateApp.init(this);

        setContentView(R.layout.layout_main);

        this.mainView = (ViewGroup)findViewById(R.id.Main_View);

        // Adapters must be registered before views are built, and mainView must already be found
        // because the blocks are added to it.
        registerAdapters();
        createViewsFromAdapters();

    }

    protected void onStart(){
        super.onStart();

        if (started == false){
            started = true;

            settings.setLaunchCount(settings.getLaunchCount()+1);
            // The banner loads only when showRateDialogIfNeeded returns false.
            if (LWPRateApp.showRateDialogIfNeeded() == false){
                if (adMobUtils != null){
                    adMobUtils.load();
                }
            }
        }
    }

    protected void onResume(){
        super.onResume();

        if (unityAdsUtils != null) {
            unityAdsUtils.onResume(this);
        }

    }



    /**
     * Counts a network that is still connecting as online; with no active network the result is
     * false.
     */
    public boolean isOnline(Context pContext) {
        ConnectivityManager cm = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    protected void registerAdapter(LWPCustomSettingsAdapter pAdapter){
        adapters.add(pAdapter);
    }

    /**
     * Inserts at index 3, so at least three adapters must already be registered or add throws
     * IndexOutOfBoundsException; with the defaults the custom block lands between the themes and
     * share adapters.
     */
    protected void registerAdapterCustom(LWPCustomSettingsAdapter pAdapter){
        adapters.add(3, pAdapter);
    }

    protected void registerAdapters(){
        registerAdapter(new LWPSettingsAboutAdapter(this));
        registerAdapter(new LWPSettingsRecommendedAdapter(this));
        registerAdapter(new LWPSettingsThemesAdapter(this));
        registerAdapter(new LWPSettingsShareAdapter(this));
        registerAdapter(new LWPSettingsDeveloperAppsAdapter(this));
    }

    /**
     * An adapter whose createView returns null gets neither a heading nor a block. Each shown
     * block is preceded by a category row titled from getNameID and added with a 15-pixel left
     * margin.
     */
    protected void createViewsFromAdapters(){
        for (int k = 0; k < adapters.size(); k++) {
            View v = adapters.get(k).createView();
            if (v != null) {
                LinearLayout categoryView = new LinearLayout(context);
                categoryView.setOrientation(LinearLayout.VERTICAL);

                inflater.inflate(R.layout.layout_category_row,categoryView);

                TextView categoryText = (TextView)categoryView.findViewById(R.id.Category_Name);
                categoryText.setText(adapters.get(k).getNameID());

                mainView.addView(categoryView);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(15, 0, 0, 0);

                mainView.addView(v,layoutParams);
            }
        }
    }
}
