/*
 * Fills the developer-apps settings page with one tappable row per listed wallpaper package,
 * reusing the recommended adapter's row builder with no description. Before building, onCreateView
 * resets a static flag on that adapter. The builder sets that flag when the package being added
 * matches the running app, and leaves that row out. After both groups are added, the flag shows
 * whether the running app was anywhere in the list, and a long toast warns when it was not. The
 * group that matches the app's own package name is placed first.
 */
package com.GarlaTro.LWPSettingsLibrary.Settings.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.GarlaTro.LWPSettingsLibrary.R;
import com.GarlaTro.LWPSettingsLibrary.Settings.LWPCustomSettingsActivity;

/**
 * Settings category page listing other wallpaper packages; every row is built in code into a
 * container taken from the inflated layout.
 */
public class LWPSettingsDeveloperAppsAdapter extends LWPCustomSettingsAdapter
{

    /**
     * Kept as the concrete activity type so onCreateView can read its package name.
     */
    private LWPCustomSettingsActivity activity;
    /**
     * Copied once from the activity and passed to every row build, so rows are inflated with the
     * activity's inflater.
     */
    private LayoutInflater inflater;

    /**
     * The activity's inflater must already be set when this adapter is created, because it is
     * copied here only once.
     */
    public LWPSettingsDeveloperAppsAdapter(LWPCustomSettingsActivity pActivity)
    {
        super(pActivity);
        activity = pActivity;
        inflater = pActivity.inflater;
    }

    @Override
    protected int getLayoutID()
    {
        // This layout must contain the DevApps_Array container that onCreateView looks up.
        return R.layout.layout_developer_apps;
    }

    @Override
    public int getNameID()
    {
        // String resource used as this category's title.
        return R.string.settings_category_DeveloperApps;
    }

    @Override
    protected void onCreateView(View v)
    {
        // Container that receives every row built below.
        final ViewGroup devApps_Array = getLayoutView(R.id.DevApps_Array);
        // Clearing first means a repeated onCreateView rebuilds the list instead of appending a
        // second copy of all 40 rows.
        devApps_Array.removeAllViews();
        // The reset must come before any addRow call. addRow only ever sets the flag to true, so
        // without it a match from an earlier build or from the recommended page would carry over.
        LWPSettingsRecommendedAdapter.SelfAppFindedInAds = false;
        // Case-sensitive substring test on the package name. A package containing "Parallax" lists
        // the 5 parallax rows first; any other package lists the 35 panorama rows first.
        if (activity.getPackageName().contains("Parallax"))
        {
            addParallaxThemes(devApps_Array);
            addPanoramaThemes(devApps_Array);
        }
        else
        {
            addPanoramaThemes(devApps_Array);
            addParallaxThemes(devApps_Array);
        }
        // Read only after both groups are added; false here means no listed package equalled this
        // app's package name, ignoring case.
        if (!LWPSettingsRecommendedAdapter.SelfAppFindedInAds)
        {
            // Long toast saying this app is not in the developer's app list; the text is a fixed
            // Russian literal, not a string resource.
            Toast.makeText(context, "Данное приложение не добавлено в список приложений разработчика", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Adds the 5 parallax rows in a fixed order; a row whose package id equals the running app's
     * package is skipped and only sets the match flag.
     */
    private void addParallaxThemes(ViewGroup devApps_Array)
    {
        // Each call pairs an icon drawable, a name string and the package id used in the store
        // link, and all three must refer to the same app.
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_parallax_go, R.string.dev_com_garlatro_parallax_go_name, "com.GarlaTro.Parallax.Go");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_parallax_bokeh, R.string.dev_com_garlatro_parallax_bokeh_name, "com.GarlaTro.Parallax.Bokeh");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_parallax_cells, R.string.dev_com_garlatro_parallax_cells_name, "com.GarlaTro.Parallax.Cells");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_parallax_christmas, R.string.dev_com_garlatro_parallax_christmas_name, "com.GarlaTro.Parallax.Christmas");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_parallax_halloween, R.string.dev_com_garlatro_parallax_halloween_name, "com.GarlaTro.Parallax.Halloween");
    }

    /**
     * Adds the 35 panorama rows in a fixed order, with the same self-skip rule as the parallax
     * group.
     */
    private void addPanoramaThemes(ViewGroup devApps_Array)
    {
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_aerodrome, R.string.dev_com_garlatro_panorama_aerodrome_name, "com.GarlaTro.Panorama.Aerodrome");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_architecture, R.string.dev_com_garlatro_panorama_architecture_name, "com.GarlaTro.Panorama.Architecture");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_beach, R.string.dev_com_garlatro_panorama_beach_name, "com.GarlaTro.Panorama.Beach");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_bridges, R.string.dev_com_garlatro_panorama_bridges_name, "com.GarlaTro.Panorama.Bridges");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_canyons, R.string.dev_com_garlatro_panorama_canyons_name, "com.GarlaTro.Panorama.Canyons");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_castle, R.string.dev_com_garlatro_panorama_castle_name, "com.GarlaTro.Panorama.Castle");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_caves, R.string.dev_com_garlatro_panorama_caves_name, "com.GarlaTro.Panorama.Caves");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_christmas, R.string.dev_com_garlatro_panorama_christmas_name, "com.GarlaTro.Panorama.Christmas");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_city, R.string.dev_com_garlatro_panorama_city_name, "com.GarlaTro.Panorama.City");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_desert, R.string.dev_com_garlatro_panorama_desert_name, "com.GarlaTro.Panorama.Desert");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_diving, R.string.dev_com_garlatro_panorama_diving_name, "com.GarlaTro.Panorama.Diving");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_fields, R.string.dev_com_garlatro_panorama_fields_name, "com.GarlaTro.Panorama.Fields");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_forest, R.string.dev_com_garlatro_panorama_forest_name, "com.GarlaTro.Panorama.Forest");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_forestroads, R.string.dev_com_garlatro_panorama_forestroads_name, "com.GarlaTro.Panorama.ForestRoads");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_homebythesea, R.string.dev_com_garlatro_panorama_homebythesea_name, "com.GarlaTro.Panorama.HomeByTheSea");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_lakes, R.string.dev_com_garlatro_panorama_lakes_name, "com.GarlaTro.Panorama.Lakes");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_mountainlakes, R.string.dev_com_garlatro_panorama_mountainlakes_name, "com.GarlaTro.Panorama.MountainLakes");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_mountains, R.string.dev_com_garlatro_panorama_mountains_name, "com.GarlaTro.Panorama.Mountains");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_mountains2, R.string.dev_com_garlatro_panorama_mountains2_name, "com.GarlaTro.Panorama.Mountains2");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_nightcity, R.string.dev_com_garlatro_panorama_nightcity_name, "com.GarlaTro.Panorama.NightCity");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_palms, R.string.dev_com_garlatro_panorama_palms_name, "com.GarlaTro.Panorama.Palms");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_pools, R.string.dev_com_garlatro_panorama_pools_name, "com.GarlaTro.Panorama.Pools");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_rivers, R.string.dev_com_garlatro_panorama_rivers_name, "com.GarlaTro.Panorama.Rivers");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_roads, R.string.dev_com_garlatro_panorama_roads_name, "com.GarlaTro.Panorama.Roads");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_sea, R.string.dev_com_garlatro_panorama_sea_name, "com.GarlaTro.Panorama.Sea");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_snowyforest, R.string.dev_com_garlatro_panorama_snowyforest_name, "com.GarlaTro.Panorama.SnowyForest");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_snowymountains, R.string.dev_com_garlatro_panorama_snowymountains_name, "com.GarlaTro.Panorama.SnowyMountains");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_space, R.string.dev_com_garlatro_panorama_space_name, "com.GarlaTro.Panorama.Space");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_square, R.string.dev_com_garlatro_panorama_square_name, "com.GarlaTro.Panorama.Square");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_stadiums, R.string.dev_com_garlatro_panorama_stadiums_name, "com.GarlaTro.Panorama.Stadiums");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_streets, R.string.dev_com_garlatro_panorama_streets_name, "com.GarlaTro.Panorama.Streets");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_tunnels, R.string.dev_com_garlatro_panorama_tunnels_name, "com.GarlaTro.Panorama.Tunnels");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_villages, R.string.dev_com_garlatro_panorama_villages_name, "com.GarlaTro.Panorama.Villages");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_waterfalls, R.string.dev_com_garlatro_panorama_waterfalls_name, "com.GarlaTro.Panorama.Waterfalls");
        addRow(context, inflater, devApps_Array, R.drawable.dev_com_garlatro_panorama_winter, R.string.dev_com_garlatro_panorama_winter_name, "com.GarlaTro.Panorama.Winter");
    }

    /**
     * Developer rows carry no description, so this passes -1 as the description id, which makes
     * the shared builder hide the description view.
     */
    public static void addRow(Context pContext, LayoutInflater pInflater, ViewGroup pParent, int pIconID, int pNameID, String pPackageID)
    {
        // Being static, this touches no adapter state apart from the shared flag that the
        // recommended adapter's builder may set.
        LWPSettingsRecommendedAdapter.addRow(pContext, pInflater, pParent, pIconID, pNameID, -1, pPackageID);
    }


}
