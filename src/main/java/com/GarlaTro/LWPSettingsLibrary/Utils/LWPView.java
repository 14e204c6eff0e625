/*
 * Static lookups that call findViewById, cast to the wanted widget type and throw a
 * RuntimeException when the id is not found, so a missing view fails at lookup instead of at later
 * use.
 */
package com.GarlaTro.LWPSettingsLibrary.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public abstract class LWPView {
	private static void checkResult(View v) {
		if (v == null) {
			throw new RuntimeException("Не найден компонент");
		}
	}
	
	public static TextView getTextView(View v, int id) {
		// A view of another type fails the cast with ClassCastException before the null check
		// runs.
		TextView result = (TextView)v.findViewById(id);
		checkResult(result);
		return result;
	}
	
	public static ImageView getImageView(View v, int id) {
		ImageView result = (ImageView)v.findViewById(id);
		checkResult(result);
		return result;
	}
	
	public static ViewGroup getLayoutView(View v, int id) {
		ViewGroup result = (ViewGroup)v.findViewById(id);
		checkResult(result);
		return result;
	}
	
	public static CheckBox getCheckBoxView(View v, int id) {
		CheckBox result = (CheckBox)v.findViewById(id);
		checkResult(result);
		return result;
	}
	
	public static SeekBar getSeekBarView(View v, int id) {
		SeekBar result = (SeekBar)v.findViewById(id);
		checkResult(result);
		return result;
	}
	
	
	/**
	 * Same check without a cast, for any view type.
	 */
	public static View getView(View v, int id) {
		View result = v.findViewById(id);
		checkResult(result);
		return result;
	}

}
