/*
 * Base for one category block of the settings screen: createView builds a vertical LinearLayout,
 * inflates the subclass layout into it and hands it to onCreateView, and the activity places the
 * result under a heading taken from getNameID. The protected lookup helpers search that stored
 * container, so they give meaningful results only from onCreateView onward.
 */
package com.GarlaTro.LWPSettingsLibrary.Settings.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.GarlaTro.LWPSettingsLibrary.Settings.LWPCustomSettings;
import com.GarlaTro.LWPSettingsLibrary.Settings.LWPCustomSettingsActivity;
import com.GarlaTro.LWPSettingsLibrary.Utils.LWPView;

abstract public class LWPCustomSettingsAdapter {

    abstract public int getNameID();
    abstract protected int getLayoutID();
    abstract protected void onCreateView(View view);

    private LayoutInflater inflater;
    protected Context context;
    protected LWPCustomSettings settings;
    protected LinearLayout mainView;

    /**
     * Reads settings and inflater from the activity, so the activity must have set both fields
     * before any adapter is built.
     */
    public LWPCustomSettingsAdapter(LWPCustomSettingsActivity pActivity){
        this.context = pActivity;
        this.settings = pActivity.settings;
        this.inflater = pActivity.inflater;
    }

    /**
     * A negative layout ID, for example -1, skips inflation and returns null, which the activity
     * treats as no category to show.
     */
    public final View createView(){
        LinearLayout mainView = null;
        if (getLayoutID() > -1) {
            this.mainView = new LinearLayout(context);
            this.mainView.setOrientation(LinearLayout.VERTICAL);

            inflater.inflate(getLayoutID(), this.mainView);

            onCreateView(this.mainView);

            mainView = this.mainView;
        }
        return mainView;
    }

    protected TextView getTextView(int id){
        return LWPView.getTextView(mainView,id);
    }

    protected ImageView getImageView(int id){
        return LWPView.getImageView(mainView,id);
    }

    protected ViewGroup getLayoutView(int id){
        return LWPView.getLayoutView(mainView,id);
    }

    protected CheckBox getCheckBoxView(int id){
        return LWPView.getCheckBoxView(mainView,id);
    }

    protected SeekBar getSeekBarView(int id){
        return LWPView.getSeekBarView(mainView,id);
    }

    protected View getView(int id){
        return LWPView.getView(mainView,id);
    }

}
