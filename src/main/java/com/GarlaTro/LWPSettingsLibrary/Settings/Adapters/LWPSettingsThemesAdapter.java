/*
 * Shows a selectable list of wallpaper themes, one row per preview image path the activity
 * registers, and stores the chosen index in settings. Each row keeps its views in a ThemeItem,
 * which a click finds again through a map keyed by the row view. When the activity has an ads
 * helper, tapping a locked theme plays an ad and remembers the tapped item. The ad listener set in
 * the constructor then unlocks and selects that item on success. updateStatus repaints every row's
 * selected and locked markers from settings after each change.
 */
package com.GarlaTro.LWPSettingsLibrary.Settings.Adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.GarlaTro.LWPSettingsLibrary.R;
import com.GarlaTro.LWPSettingsLibrary.Settings.LWPCustomSettingsActivity;
import com.GarlaTro.LWPSettingsLibrary.Utils.LWPUnityAdsUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LWPSettingsThemesAdapter extends LWPCustomSettingsAdapter
{

    private LWPCustomSettingsActivity activity;
    private LayoutInflater inflater;
    /**
     * Asset paths of the theme preview images, filled by the activity; a path's list position is
     * the theme index stored in settings.
     */
    private ArrayList<String> wallpapersPreview = new ArrayList<String>();
    /**
     * Keyed by each row's clickable view, so the shared click listener can find the tapped theme.
     */
    private Map<View,  ThemeItem> themes = new HashMap<View,  ThemeItem>();
    /**
     * Last tapped theme, read by the ad result callback; a later tap before the ad finishes
     * replaces it.
     */
    private ThemeItem lastClickItem;

    public LWPSettingsThemesAdapter(LWPCustomSettingsActivity pActivity)
    {
        super(pActivity);
        activity = pActivity;
        inflater = pActivity.inflater;
        wallpapersPreview = new ArrayList<String>();
        // The activity fills the passed list; its size decides both the layout id and how many
        // rows are built.
        activity.getRegistredWallpapersPreview(wallpapersPreview);
        if (activity.unityAdsUtils != null)
        {
            // Set once per adapter; a false result, or no remembered tap, leaves settings
            // untouched.
            activity.unityAdsUtils.setOnViewAdListener(new LWPUnityAdsUtils.OnViewAdListener()
            {
                @Override
                public void OnViewAdResult(Boolean pResult)
                {
                    if (pResult && lastClickItem != null)
                    {
                        settings.setThemeUnlocked(lastClickItem.Index);
                        settings.setThemeIndex(lastClickItem.Index);
                        updateStatus();
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutID()
    {
        // Returns -1 instead of the themes layout when the activity registered zero or one
        // preview.
        return (wallpapersPreview.size() > 1) ?  R.layout.layout_themes : -1;
    }

    @Override
    public int getNameID()
    {
        return R.string.settings_category_Themes;
    }

    @Override
    protected void onCreateView(View v)
    {
        final ViewGroup themes_Array = getLayoutView(R.id.Themes_Array);
        themes_Array.removeAllViews();
        // The map is cleared along with the views, so rows from a previous build cannot be matched
        // on click.
        themes.clear();
        for (int k = 0; k < wallpapersPreview.size(); k++)
        {
            final ThemeItem item = new ThemeItem();
            {
                item.Index = k;
                item.layout = new RelativeLayout(activity);
                inflater.inflate(R.layout.layout_theme_row, item.layout);
                item.view = item.layout.findViewById(R.id.ThemeRow_AppRow);
                item.preview = (ImageView) item.layout.findViewById(R.id.ThemeRow_Preview);
                item.imageSelected = (ImageView) item.layout.findViewById(R.id.ThemeRow_Selected);
                item.imageLocked = (ImageView) item.layout.findViewById(R.id.ThemeRow_Locked);
                themes.put(item.view, item);
                {
                    Bitmap bmp;
                    try
                    {
                        // Preview paths are opened relative to the app's assets.
                        InputStream stream = context.getAssets().open( wallpapersPreview.get(k));
                        bmp = BitmapFactory.decodeStream( stream );
                        stream.close();
                        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
                        DisplayMetrics metrics = new DisplayMetrics();
                        wm.getDefaultDisplay().getMetrics(metrics);
                        // Density rounded up to a whole factor; for example, a scaled density of
                        // 2.625 gives 3.
                        float scaleImg = (float) Math.ceil(metrics.scaledDensity);

                        float displayWidth = metrics.widthPixels*.9F;
                        // Caps the width at 90% of the screen. On a 1080 px screen the cap is 972;
                        // a 400 px bitmap at factor 3 would be 1200 px, so the factor becomes
                        // 3*972/1200 = 2.43. The image is then 972 px wide, with the height scaled
                        // by the same factor.
                        if (displayWidth < bmp.getWidth()*scaleImg )
                        {
                            scaleImg = scaleImg*(displayWidth/(bmp.getWidth()*scaleImg));
                        }

                        item.preview.setImageBitmap(bmp);
                        ViewGroup.LayoutParams params = item.preview.getLayoutParams();
                        params.width  = (int) (bmp.getWidth()*scaleImg);
                        params.height = (int) (bmp.getHeight()*scaleImg);
                        item.preview.setLayoutParams(params);
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                        Toast.makeText(activity, "Not open preview on path = " + wallpapersPreview.get(k), Toast.LENGTH_LONG).show();
                    }
                }
                themes_Array.addView(item.layout);

                View.OnClickListener itemClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the row and its preview share this listener. When the clicked view
                        // is not a map key, the lookup falls back to its parent; if neither is
                        // found, the click does nothing.
                        ThemeItem item = themes.get(v);
                        if (item == null) item = themes.get(v.getParent());
                        if (item != null)
                        {
                            lastClickItem = item;
                            // Without an ads helper every theme is selectable at once. With one, a
                            // theme not yet unlocked starts an ad, and selection waits for the ad
                            // callback.
                            if (activity.unityAdsUtils != null)
                            {
                                if (!settings.getThemeUnlocked(item.Index))
                                {
                                    activity.unityAdsUtils.ShowAd();
                                }
                                else
                                {
                                    settings.setThemeIndex(item.Index);
                                    updateStatus();
                                }
                            }
                            else
                            {
                                settings.setThemeIndex(item.Index);
                                updateStatus();
                            }
                        }

                    }
                };
                item.view.setOnClickListener(itemClick);
                item.preview.setOnClickListener(itemClick);

            }
        }

        // Marks the current selection once all rows exist.
        updateStatus();
    }

    private void updateStatus()
    {
        for (ThemeItem item : themes.values())
        {
            if (settings.getThemeIndex() == item.Index)
            {
                item.SetStyle(ItemStyle.SELECTED);
            }
            else
            {
                // Theme 0 is never shown locked, whatever settings say about its unlock state.
                if (item.Index == 0)
                {
                    item.SetStyle(ItemStyle.NORMAL);
                }
                else
                {
                    if (activity.unityAdsUtils != null)
                    {
                        if (!settings.getThemeUnlocked(item.Index))
                            item.SetStyle(ItemStyle.LOCKED);
                        else
                            item.SetStyle(ItemStyle.NORMAL);

                    }
                    else
                    {
                        item.SetStyle(ItemStyle.NORMAL);
                    }

                }

            }
        }
    }

    /**
     * Visual states of a row: SELECTED shows the selected marker image, LOCKED shows the lock
     * image, NORMAL shows neither.
     */
    enum ItemStyle
    {
        NORMAL,
        SELECTED,
        LOCKED
    }

    class ThemeItem
    {
         private View view;
         private int Index;
         private ImageView preview;
         private ImageView imageSelected;
         private ImageView imageLocked;
         private RelativeLayout layout;
         /**
          * Sets both marker images on every call, so a row that changes state never shows both
          * markers.
          */
         private void SetStyle(ItemStyle pStyle)
         {
             if (pStyle == ItemStyle.SELECTED) imageSelected.setVisibility(View.VISIBLE);
             else imageSelected.setVisibility(View.GONE);
             if (pStyle == ItemStyle.LOCKED) imageLocked.setVisibility(View.VISIBLE);
             else imageLocked.setVisibility(View.GONE);
         }
    }


}
