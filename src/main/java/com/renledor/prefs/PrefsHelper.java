/*
 * Wraps one private SharedPreferences file in typed getters and setters that write through at
 * once. Strings default to an empty string and string sets to an empty set, while the other
 * getters take the caller's default. Doubles are stored as floats, so they keep only float
 * precision.
 */
package com.renledor.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class PrefsHelper {
    public Context context;
    public SharedPreferences preferences;

    public PrefsHelper(Context context, String preferencesName) {
        this.context = context;
        preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    public String getString(String key) {

        // A missing key reads as "", so callers can't tell an absent value from a stored empty
        // one.
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public Set<String> getStringSet(String key) {
        // Returns a copy: a caller that changed the stored set itself and put it back would see
        // the put skipped as "unchanged", so the file would miss the change.
        Set<String> defaultValue = new HashSet<>();
        return new HashSet<>(preferences.getStringSet(key, defaultValue));
    }

    public double getDouble(String key, double defaultValue) {
        // Values round-trip through float, so a double like 37.5665123 comes back with only about
        // seven significant digits.
        return preferences.getFloat(key, (float) defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    /**
     * Each put opens its own editor and calls commit, which writes synchronously on the calling
     * thread, so several puts mean several separate disk writes.
     */
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putStringSet(String key, Set<String> value) {
        SharedPreferences.Editor editor = preferences.edit();
        // A null set removes the key, so the next getStringSet returns an empty set.
        editor.putStringSet(key, value);
        editor.commit();
    }

    public void putDouble(String key, double value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, (float) value);
        editor.commit();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }
}
