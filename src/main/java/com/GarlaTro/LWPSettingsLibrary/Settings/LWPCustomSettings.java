/*
 * Keeps the app's own settings (rated flag, theme index, launch count, ad-shown flag and unlocked
 * theme list) in memory and mirrors them to a private SharedPreferences file. load copies stored
 * values into the fields, each setter changes one field, and then save writes every field back
 * with a synchronous commit. The object listens to its own preferences file and forwards every
 * change to at most one registered listener, so a save can trigger that listener. Subclasses
 * extend the stored set by overriding onLoad and onSave.
 */
package com.GarlaTro.LWPSettingsLibrary.Settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

abstract public class LWPCustomSettings implements SharedPreferences.OnSharedPreferenceChangeListener {//Подключить интерфейс OnSharedPreferenceChangeListener

    private Context context;
    private SharedPreferences prefs;
    private final String APP_PREFERENCES = "settings";

    private boolean AppRated = false;
    private int ThemeIndex = 0;
    private int LaunchCount = 0;
    private boolean MyAdShowed = false;
    private ArrayList<Integer> unlockedThemes = new ArrayList<Integer>();

    private final String AppRatedID = "AppRated";
    public final String ThemeIndexID = "ThemeIndex";
    private final String LaunchCountID = "LaunchCount";
    private final String MyAdShowedID = "MyAdShowed";
    private final String UnlockedThemesID = "UnlockedThemes";

    public interface OnLWPCustomSettingsChangedListener{ //Создать интерфейс
        void OnLWPCustomSettingsChanged(LWPCustomSettings settings);
    }
    /**
     * Only one listener is kept; setting a new one replaces the old one, and null turns
     * notification off.
     */
    private OnLWPCustomSettingsChangedListener onSettingsChangedListener; //Создать событие

    public void setOnSettingsChangedListener(OnLWPCustomSettingsChangedListener pOnSettingsChangedListener){ //Создать метод для установки слушателя
        onSettingsChangedListener = pOnSettingsChangedListener;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (onSettingsChangedListener != null){ //Если задан слушатель
            onSettingsChangedListener.OnLWPCustomSettingsChanged(this); //вызвать событие
        }
    }

    public LWPCustomSettings(Context pContext){//Конструктор
        context = pContext;
        prefs = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // Registering in the constructor means changes are reported from construction on, even
        // before load runs.
        prefs.registerOnSharedPreferenceChangeListener(this); //прослушиваем событие
    }

    public final void load(){
        onLoad(prefs);
    }

    /**
     * Subclass overrides should call super, otherwise these base fields keep their defaults;
     * missing keys fall back to false or 0.
     */
    protected void onLoad(SharedPreferences pPrefs){
        AppRated = pPrefs.getBoolean(AppRatedID, false);
        ThemeIndex = pPrefs.getInt(ThemeIndexID, 0);
        LaunchCount = pPrefs.getInt(LaunchCountID, 0);
        MyAdShowed = pPrefs.getBoolean(MyAdShowedID, false);
        unlockedThemes.clear();
        // The list is stored as a count plus one key per entry: [2, 5] reads back from
        // UnlockedThemesCount=2, UnlockedThemes0=2 and UnlockedThemes1=5, and entries past the
        // count are ignored.
        int UnlockedThemesCount = pPrefs.getInt("UnlockedThemesCount", 0);
        for (int k = 0; k < UnlockedThemesCount; k++) {
            unlockedThemes.add(pPrefs.getInt(UnlockedThemesID + k, 0));
        }
    }

    /**
     * Writes the whole state, not just the field a setter changed; commit blocks until the file is
     * written.
     */
    protected final void save(){
        SharedPreferences.Editor editor = prefs.edit();
        onSave(editor);
        editor.commit();
    }

    protected void onSave(SharedPreferences.Editor pEditor){
        pEditor.putBoolean(AppRatedID, AppRated);
        pEditor.putInt(ThemeIndexID, ThemeIndex);
        pEditor.putInt(LaunchCountID, LaunchCount);
        pEditor.putBoolean(MyAdShowedID, MyAdShowed);
        pEditor.putInt("UnlockedThemesCount", unlockedThemes.size());
        for (int k = 0; k < unlockedThemes.size(); k++) {
            pEditor.putInt(UnlockedThemesID + k, unlockedThemes.get(k));
        }
    }

    public void setAppRated(boolean value){
        AppRated = value;
        save();
    }

    public boolean isAppRated(){
        return  AppRated;
    }

    public void setThemeIndex(int value){
        ThemeIndex = value;
        save();
    }

    public int getThemeIndex(){
        return ThemeIndex;
    }

    /**
     * Adding a theme twice keeps one entry, but the state is saved either way.
     */
    public void setThemeUnlocked(int value){
        if (unlockedThemes.contains(value) == false){
            unlockedThemes.add(value);
        }
        save();
    }

    /**
     * Theme 0 counts as unlocked even when it is not in the list.
     */
    public Boolean getThemeUnlocked(int value){
        return value == 0 ? true : unlockedThemes.contains(value);
    }

    public void setLaunchCount(int value){
        LaunchCount = value;
        save();
    }

    public int getLaunchCount(){
        return LaunchCount;
    }

    public void setMyAdShowed(boolean value){
        MyAdShowed = value;
        save();
    }

    public boolean isMyAdShowed(){
        return  MyAdShowed;
    }

}
