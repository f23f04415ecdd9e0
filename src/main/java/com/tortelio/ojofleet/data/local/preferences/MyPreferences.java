/*
 * Wraps one private SharedPreferences file named "OJO Fleet" as a string key-value store. Reads
 * default to the empty string, so a missing key and a key stored as "" look the same to
 * getPreference and isExists. Writes use apply, which makes the new value readable in memory at
 * once and saves it to disk in the background.
 */
package com.tortelio.ojofleet.data.local.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreferences {


    private final SharedPreferences prefs;

    public MyPreferences(Context context) {
        this.prefs = context.getSharedPreferences("OJO Fleet", Context.MODE_PRIVATE);
    }

    public void setPreference(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getPreference(String key) {
        return prefs.getString(key, "");
    }

    public boolean isExists(String key) {
        // The null check only matters if null was stored; the default "" already counts as absent.
        String pref = prefs.getString(key, "");
        return pref != null && !pref.equals("");
    }

    @SuppressWarnings("unused")
    public void removePreference(String key) {
        prefs.edit().remove(key).apply();
    }

    public void clearPreferences() {
        // Keeps isSatellite and locale across the clear. If either was absent, it comes back
        // stored as "", which isExists still reports as absent.
        String isSatellitePref = getPreference("isSatellite");
        String localePref = getPreference("locale");
        prefs.edit().clear().apply();
        setPreference("isSatellite", isSatellitePref);
        setPreference("locale", localePref);
    }
}
