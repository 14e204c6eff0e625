/*
 * Builds the recommended-apps settings page from a fixed list of three packages. Each is drawn as
 * a row with an icon, a name, an optional description and a click that opens the package's store
 * page. Other adapters also use the static addRow. When asked to add the running app's own
 * package, it adds no row and instead sets the shared SelfAppFindedInAds flag, which callers read
 * afterwards.
 */
package com.GarlaTro.LWPSettingsLibrary.Settings.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GarlaTro.LWPSettingsLibrary.R;
import com.GarlaTro.LWPSettingsLibrary.Settings.LWPCustomSettingsActivity;
import com.GarlaTro.LWPSettingsLibrary.Utils.LWPShareUtils;

public class LWPSettingsRecommendedAdapter extends LWPCustomSettingsAdapter
{

    /**
     * Shared by all adapters and only ever set to true here; callers must reset it to false before
     * a batch of addRow calls and read it afterwards.
     */
    public static boolean SelfAppFindedInAds = false;
    private LayoutInflater inflater;

    public LWPSettingsRecommendedAdapter(LWPCustomSettingsActivity pActivity)
    {
        super(pActivity);
        inflater = pActivity.inflater;
    }

    @Override
    protected int getLayoutID()
    {
        return R.layout.layout_recommended;
    }

    @Override
    public int getNameID()
    {
        return R.string.settings_category_Recomended;
    }

    @Override
    protected void onCreateView(View v)
    {
        // Cleared before adding, so rebuilding the view does not duplicate the three rows.
        ViewGroup recommended_Array = getLayoutView(R.id.Recommended_Array);
        recommended_Array.removeAllViews();

        addRow(context, inflater, recommended_Array, R.drawable.ad_com_chumagames_ballworlds,        R.string.ad_com_chumagames_ballworlds_name, R.string.ad_com_chumagames_ballworlds_description, "com.ChumaGames.BallWorlds");
        addRow(context, inflater, recommended_Array, R.drawable.ad_com_chumagames_ballworldshalloween,R.string.ad_com_chumagames_ballworlds_halloween_name, R.string.ad_com_chumagames_ballworlds_halloween_description, "com.ChumaGames.BallWorldsHalloween");
        addRow(context, inflater, recommended_Array, R.drawable.ad_com_chumagames_notimetoswipe,     R.string.ad_com_chumagames_notimetoswipe_name, R.string.ad_com_chumagames_notimetoswipe_description, "com.ChumaGames.NoTimeToSwipe");
    }

    /**
     * A pDescrID of -1, or a string resource that resolves to empty text, hides the description
     * view instead of showing a blank line.
     */
    public static void addRow(final Context pContext, LayoutInflater pInflater, ViewGroup pParent, int pIconID, int pNameID, int pDescrID, final String pPackageID)
    {
        // Case-insensitive match against the running app's package, so "com.example.app" also
        // matches "COM.Example.App" and the app never lists itself.
        if (pPackageID.equalsIgnoreCase(pContext.getPackageName()))
        {
            SelfAppFindedInAds = true;
        }
        else
        {
            // Vertical wrapper that the row layout is inflated into; the wrapper is what gets
            // added to pParent.
            LinearLayout adView  = new LinearLayout(pContext);
            adView.setOrientation(LinearLayout.VERTICAL);
            pInflater.inflate(R.layout.layout_application_row, adView);
            ImageView appIcon = (ImageView) adView.findViewById(R.id.ApplicationRow_AppIcon);
            appIcon.setImageResource(pIconID);
            TextView appName = (TextView) adView.findViewById(R.id.ApplicationRow_AppName);
            appName.setText(pNameID);

            TextView  appDescr = (TextView) adView.findViewById(R.id.ApplicationRow_AppDescription);
            // The -1 check runs first, so getString is never called with that id.
            if (pDescrID > -1 && pContext.getString(pDescrID).length() > 0) appDescr.setText(pDescrID);
            else appDescr.setVisibility(View.GONE);

            ViewGroup row = (ViewGroup) adView.findViewById(R.id.ApplicationRow_AppRow);
            // The listener is attached to the inner row view found by id, not to the wrapper.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Builds a store details URL from the package id, with a URL-encoded referrer
                    // query naming the source and the campaign.
                    LWPShareUtils.openUrl(pContext, "https://play.google.com/store/apps/details?id="+pPackageID+"&referrer=utm_source%3DLWP%26utm_medium%3Dbutton%26utm_term%3Dterm%26utm_content%3Dcontent%26utm_campaign%3DLWP");
                }
            });
            pParent.addView(adView);

        }
    }
}
