/*
 * One process-wide wrapper over the default SharedPreferences: the typed getters supply fixed
 * defaults, the typed setters write through apply(), and doubles travel as 64-bit long patterns.
 */
package org.obmeria.al_salat.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings in the default SharedPreferences. Keys are used exactly as given; an unset key
 * reads false, 0, 0.0 or "".
 */
public class AppSettings {

    /**
     * Created by the first getInstance call and kept for the life of the process; contexts passed
     * to later calls are ignored.
     */
    private static AppSettings instance;
    private SharedPreferences preferences;

    private AppSettings(Context context) {
        // Using the application context keeps the singleton from holding on to an activity.
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettings(context);
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        // A key stored with another type makes SharedPreferences throw ClassCastException.
        return preferences.getInt(key, defaultValue);
    }

    /**
     * Doubles are stored as the bits of a long, since SharedPreferences has no double.
     */
    public double getDouble(String key) {
        // An unset key reads the bits of 0.0 and so returns 0.0; for example, latitude 10.0
        // written through set(String, double) comes back as 10.0.
        return Double.longBitsToDouble(preferences.getLong(key, Double.doubleToLongBits(0.0)));
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void set(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // it sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void set(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void set(String key, double value) {
        preferences.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
