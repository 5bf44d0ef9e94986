/*
 * Reads and writes three string links in a private preference file named after the package. Each
 * getter returns null until its setter has run once.
 */
package com.garberia.attitudestatusenglish.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The three links that the splash screen fetches, kept in the app's preferences.
 */
public class SharedPrefs {

    private static final String APP_SHARE_LINK = "appShareLink";
    private static final String APP_RATE_LINK = "appRateLink";
    private static final String STATUS_SHARE_LINK = "statusShareLink";

    private SharedPreferences preferences;

    public SharedPrefs(Context context) {
        // Every instance opens the same file, so a value set through one instance can be read
        // through any other.
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public String getAppShareLink() {
        return preferences.getString(APP_SHARE_LINK, null);
    }

    public void setAppShareLink(String link) {
        // apply saves to disk in the background but updates the in-memory values at once, so a
        // read right after it already sees the new link.
        preferences.edit().putString(APP_SHARE_LINK, link).apply();
    }

    public String getAppRateLink() {
        return preferences.getString(APP_RATE_LINK, null);
    }

    public void setAppRateLink(String link) {
        preferences.edit().putString(APP_RATE_LINK, link).apply();
    }

    public String getStatusShareLink() {
        return preferences.getString(STATUS_SHARE_LINK, null);
    }

    public void setStatusShareLink(String link) {
        preferences.edit().putString(STATUS_SHARE_LINK, link).apply();
    }
}
