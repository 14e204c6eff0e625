/*
 * Builds the panorama wallpaper page: two check boxes for automatic animation and its inversion,
 * plus a seek bar for animation sensitivity, each set from LWPSettings when the view is created.
 * Each check box shares a single click listener with its row. A row click flips the box by hand, a
 * direct click relies on the box's own toggle, and both paths then pass the box's resulting state
 * to the setter. The seek bar stores a value only when tracking stops, converting progress back to
 * sensitivity.
 */
package com.GarlaTro.LWPPanoramaLibrary.Settings.Adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.GarlaTro.LWPPanoramaLibrary.R;
import com.GarlaTro.LWPPanoramaLibrary.Settings.LWPSettings;
import com.GarlaTro.LWPSettingsLibrary.Settings.Adapters.LWPCustomSettingsAdapter;
import com.GarlaTro.LWPSettingsLibrary.Settings.LWPCustomSettingsActivity;

public class LWPSettingsPanoramaAdapter extends LWPCustomSettingsAdapter
{
	/**
	 * Typed view of the inherited settings, cast once at construction; if the activity's settings
	 * object is not an LWPSettings, construction throws.
	 */
	private LWPSettings settings_Panorama = (LWPSettings)settings;

	public LWPSettingsPanoramaAdapter(LWPCustomSettingsActivity pActivity)
	{
		super(pActivity);
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.layout_panorama_settings;
	}

	@Override
	public int getNameID()
	{
		return R.string.settings_category_PanoramaWallpaperSettings;
	}

	@Override
	protected void onCreateView(View v)
	{
		{
			ViewGroup AutoAnimationRow = getLayoutView(R.id.Panorama_AutoAnimationRow);
			final CheckBox AutoAnimation_check = getCheckBoxView(R.id.Panorama_AutoAnimationCheckBox);
			AutoAnimation_check.setChecked(settings_Panorama.isAutoAnimation());
			
			View.OnClickListener AutoAnimation_check_OnClickListener = new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (v != AutoAnimation_check)
						AutoAnimation_check.setChecked(!AutoAnimation_check.isChecked());

					settings_Panorama.setAutoAnimation(AutoAnimation_check.isChecked());
				}
			};

			AutoAnimationRow.setOnClickListener(AutoAnimation_check_OnClickListener);
			AutoAnimation_check.setOnClickListener(AutoAnimation_check_OnClickListener);
		}
		{
			final SeekBar track_AutoAnimationSensvity = getSeekBarView(R.id.Panorama_Track_ScrollSensvity);
			// Progress is the sensitivity offset by 0.2, halved, in hundredths
			float pos = ((settings_Panorama.getAutoAnimationSensvity() - 0.2f) / 2f) * 100f;
			// Example: the default 1.0 gives ((1.0 - 0.2) / 2) * 100 = 40, and a stored 0.2 gives
			// progress 0.
			track_AutoAnimationSensvity.setProgress((int)pos);

			track_AutoAnimationSensvity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
			{
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
				{

				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar)
				{
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar)
				{
					// Reverses the mapping: progress 40 gives 0.4 * 2 + 0.2 = 1.0, and each
					// progress step is 0.02 of sensitivity.
					float pos = ((seekBar.getProgress() / 100f) * 2f) + 0.2f;
					settings_Panorama.setAutoAnimationSensvity(pos);
				}
			});
		}
		{
			ViewGroup AutoAnimationInvertRow = getLayoutView(R.id.Panorama_AutoAnimationInvertRow);
			final CheckBox AutoAnimationInvert_check = getCheckBoxView(R.id.Panorama_AutoAnimationInvertCheckBox);
			AutoAnimationInvert_check.setChecked(settings_Panorama.isAutoAnimationInvert());
			
			View.OnClickListener AutoAnimationInvert_check_OnClickListener = new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Compared by identity: only a click on the box itself skips the manual
					// toggle.
					if (v != AutoAnimationInvert_check)
						AutoAnimationInvert_check.setChecked(!AutoAnimationInvert_check.isChecked());

					settings_Panorama.setAutoAnimationInvert(AutoAnimationInvert_check.isChecked());
				}
			};

			AutoAnimationInvertRow.setOnClickListener(AutoAnimationInvert_check_OnClickListener);
			AutoAnimationInvert_check.setOnClickListener(AutoAnimationInvert_check_OnClickListener);
		}
	}
}
