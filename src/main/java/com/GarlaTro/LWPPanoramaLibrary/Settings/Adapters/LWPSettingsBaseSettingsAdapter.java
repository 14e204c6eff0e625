/*
 * Builds the base settings page: it shows the current panorama settings in three check boxes and
 * one seek bar, and writes each change straight back through the LWPSettings setters. Each check
 * box shares one click listener with its surrounding row, so tapping either one ends with the
 * setter receiving the box's final state. The seek bar maps sensitivity to integer progress and
 * back, and it stores a value only when the user lets go of the thumb. All controls are found
 * through the inherited view getters and wired up in onCreateView.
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

public class LWPSettingsBaseSettingsAdapter extends LWPCustomSettingsAdapter
{
	/**
	 * Typed view of the inherited settings object, cast once when this field initializer runs
	 * after the superclass constructor; it throws ClassCastException unless the activity's
	 * settings object is an LWPSettings.
	 */
	private LWPSettings settings_Panorama = (LWPSettings)settings;
	
	public LWPSettingsBaseSettingsAdapter(LWPCustomSettingsActivity pActivity)
	{
		super(pActivity);
	}
	
	@Override
	protected int getLayoutID()
	{
		return R.layout.layout_base_settings;
	}
	
	@Override
	public int getNameID()
	{
		return R.string.settings_category_BaseSettings;
	}
	
	@Override
	protected void onCreateView(View v)
	{
		{
			ViewGroup scrollXRow = getLayoutView(R.id.Settings_ScrollXRow);

			final CheckBox scrollX_check = getCheckBoxView(R.id.Settings_ScrollXCheckBox);
			scrollX_check.setChecked(settings_Panorama.isScrollX());

			// A click on the row toggles the check box; a click on the box itself has already toggled it
			View.OnClickListener scrollX_check_OnClickListener = new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (v != scrollX_check)
						scrollX_check.setChecked(!scrollX_check.isChecked());

					settings_Panorama.setScrollX(scrollX_check.isChecked());
				}
			};

			scrollXRow.setOnClickListener(scrollX_check_OnClickListener);
			scrollX_check.setOnClickListener(scrollX_check_OnClickListener);
		}
		{
			ViewGroup scrollYRow = getLayoutView(R.id.Settings_ScrollYRow);

			final CheckBox scrollY_check = getCheckBoxView(R.id.Settings_ScrollYCheckBox);
			scrollY_check.setChecked(settings_Panorama.isScrollY());

			View.OnClickListener scrollY_check_OnClickListener = new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (v != scrollY_check)
						scrollY_check.setChecked(!scrollY_check.isChecked());

					settings_Panorama.setScrollY(scrollY_check.isChecked());
				}
			};

			scrollYRow.setOnClickListener(scrollY_check_OnClickListener);
			scrollY_check.setOnClickListener(scrollY_check_OnClickListener);
		}
		{
			final SeekBar track_scroll_sensvity = getSeekBarView(R.id.Settings_Track_ScrollSensvity);
			// Progress is the sensitivity offset by 0.5, in hundredths
			float pos = (settings_Panorama.getScrollSensvity() - 0.5f) * 100f;
			// Example: a stored 1.0 gives (1.0 - 0.5) * 100 = 50, and the int cast truncates, so
			// 0.756 gives 25.
			track_scroll_sensvity.setProgress((int)pos);

			track_scroll_sensvity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
			{
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
				{

				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar)
				{
				}

				// Only releasing the thumb stores the value, so a whole drag makes one setter call
				// and one save instead of one per step.
				@Override
				public void onStopTrackingTouch(SeekBar seekBar)
				{
					// Reverses the mapping above: progress 50 gives 50 / 100 + 0.5 = 1.0, so the
					// default value round-trips unchanged.
					float pos = (seekBar.getProgress() / 100f) + 0.5f;
					settings_Panorama.setScrollSensvity(pos);
				}
			});

		}
		{
			ViewGroup zoomableRow = getLayoutView(R.id.Settings_ZoomableRow);

			final CheckBox zoomable_check = getCheckBoxView(R.id.Settings_ZoomableCheckBox);
			zoomable_check.setChecked(settings_Panorama.isZoomable());

			View.OnClickListener zoomable_check_OnClickListener = new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (v != zoomable_check)
						zoomable_check.setChecked(!zoomable_check.isChecked());

					settings_Panorama.setZoomable(zoomable_check.isChecked());
				}
			};

			zoomableRow.setOnClickListener(zoomable_check_OnClickListener);
			zoomable_check.setOnClickListener(zoomable_check_OnClickListener);
		}
	}
}
