/*
 * Wires the four rows of the share settings page to share actions: the system share dialog and
 * three service-specific share helpers, each given the adapter's context. Nothing is built in
 * code, so the rows must already exist in the layout under the ids looked up here.
 */
package com.GarlaTro.LWPSettingsLibrary.Settings.Adapters;

import android.view.View;
import android.view.ViewGroup;

import com.GarlaTro.LWPSettingsLibrary.R;
import com.GarlaTro.LWPSettingsLibrary.Settings.LWPCustomSettingsActivity;
import com.GarlaTro.LWPSettingsLibrary.Utils.LWPShareUtils;

public class LWPSettingsShareAdapter extends LWPCustomSettingsAdapter
{
    public LWPSettingsShareAdapter(LWPCustomSettingsActivity pActivity)
    {
        super(pActivity);
    }

    @Override
    protected int getLayoutID()
    {
        return R.layout.layout_share;
    }

    @Override
    public int getNameID()
    {
        return R.string.settings_category_Share;
    }

    @Override
    protected void onCreateView(View v)
    {
        // Each row only gets a click listener here; its icon and label come from the layout.
        ViewGroup systemRow  = getLayoutView(R.id.Share_SystemRow);
        systemRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the share flow through the helper, using the adapter's context.
                LWPShareUtils.shareSystemDialog(context);
            }
        });

        ViewGroup facebookRow  = getLayoutView(R.id.Share_FacebookRow);
        facebookRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LWPShareUtils.shareFaceBook(context);
            }
        });

        ViewGroup twitterRow  = getLayoutView(R.id.Share_TwitterRow);
        twitterRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LWPShareUtils.shareTwitter(context);
            }
        });

        ViewGroup googleRow  = getLayoutView(R.id.Share_GoogleRow);
        googleRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LWPShareUtils.shareGooglePlus(context);
            }
        });
    }
}
