/*
 * Fills the About category: it shows the host app's name and icon from resource IDs supplied by
 * the activity, makes the app row open the app's own store page and makes the developer row open a
 * developer page.
 */
package com.GarlaTro.LWPSettingsLibrary.Settings.Adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.GarlaTro.LWPSettingsLibrary.R;
import com.GarlaTro.LWPSettingsLibrary.Settings.LWPCustomSettingsActivity;
import com.GarlaTro.LWPSettingsLibrary.Utils.LWPShareUtils;

public class LWPSettingsAboutAdapter extends LWPCustomSettingsAdapter {

    private LWPCustomSettingsActivity activity;

    public LWPSettingsAboutAdapter(LWPCustomSettingsActivity pActivity){
        super(pActivity);
        activity = pActivity;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_about;
    }

    @Override
    public int getNameID(){
        return R.string.settings_category_About;
    }

    @Override
    protected void onCreateView(View v){
        TextView appName = getTextView(R.id.About_AppName);
        // The activity returns -1 to mean no name was set; that case aborts view creation with a
        // RuntimeException, and the icon below is handled the same way, so every host activity
        // must supply both.
        int appNameResID = activity.getAppName();
        if (appNameResID != -1){
            appName.setText(appNameResID);
        }
        else{
            throw(new RuntimeException("Не присвоено имя приложения"));
        }

        ImageView appIcon = getImageView(R.id.About_AppIcon);
        int appIconResID = activity.getAppIcon();
        if (appIconResID != -1){
            appIcon.setImageResource(appIconResID);
        }
        else{
            throw(new RuntimeException("Не присвоена иконка приложения"));
        }

        ViewGroup appRow = getLayoutView(R.id.About_AppRow);
        appRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the adapter's context, which is the owning activity.
                LWPShareUtils.openGooglePlaySelf(context);
            }
        });

        ViewGroup developerRow = getLayoutView(R.id.About_DeveloperRow);
        developerRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The developer name is passed as a fixed string with its words joined by a plus
                // sign.
                LWPShareUtils.openDeveloperPage(context, "Color+Mamba");
            }
        });

    }

}
