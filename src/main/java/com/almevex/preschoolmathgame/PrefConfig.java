/*
 * Wraps one private SharedPreferences file, named by Constants.PREFS_FILE, behind typed setters
 * and getters keyed by string. Setters write through an editor with apply. The numeric and boolean
 * getters that take no default fall back to zero or false.
 */
package com.almevex.preschoolmathgame;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

public class PrefConfig {

    private SharedPreferences sharedPreferences;

    /**
     * Leaves sharedPreferences null, so every accessor below depends on the Context constructor
     * having been used.
     */
    public PrefConfig() {
    }

    @Inject
    public PrefConfig(Context context) {
        this.sharedPreferences = context.getSharedPreferences(Constants.PREFS_FILE,
                Context.MODE_PRIVATE);
    }

    public void setSharedPrefInt(final String key, final int value) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        // apply updates the in-memory values at once and writes to disk in the background without
        // reporting errors, so a getter called right after sees the new value.
        editor.apply();
    }

    public void setSharedPrefLong(final String key, final long value) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void setSharedPrefBoolean(final String key, final boolean value) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void setSharedPrefString(final String key, final String value) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public int getSharedPrefInt(final String key) {
        // If the key holds a value of another type, such as a boolean, SharedPreferences throws
        // ClassCastException rather than returning the default.
        return sharedPreferences.getInt(key, 0);
    }

    public int getSharedPrefInt(final String key, final int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public long getSharedPrefLong(final String key) {
        return sharedPreferences.getLong(key, 0);
    }

    public boolean getSharedPrefBoolean(final String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public String getSharedPrefString(final String key) {
        return sharedPreferences.getString(key, "");
    }

    public boolean getSharedPrefBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }
}
