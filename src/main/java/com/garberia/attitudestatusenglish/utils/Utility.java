/*
 * Gathers static helpers the screens share: blank-text checks, network state, the store address,
 * the device id callback, a chooser for sharing text, and short toasts.
 */
package com.garberia.attitudestatusenglish.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.Toast;

import com.garberia.attitudestatusenglish.interfaces.GetIdInterface;

public class Utility {

    public static boolean isNull(String value) {
        // Whitespace counts as empty, so isNull("  ") is true.
        return value == null || value.trim().isEmpty();
    }

    public static boolean hasConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the lack of an active network both count as having no
        // connection.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The store page of this app's package.
     */
    public static String getAppUrl(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    /**
     * Answers the device's id to the activity, which must implement GetIdInterface.
     */
    public static void getId(Activity activity) {
        // This cast throws ClassCastException when the activity does not implement GetIdInterface.
        GetIdInterface getIdInterface = (GetIdInterface) activity;
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or blank id goes to onFailed, and any other id goes to onSuccess, on the caller's
        // thread before getId returns.
        if (isNull(id)) {
            getIdInterface.onFailed("No device id");
        } else {
            getIdInterface.onSuccess(id);
        }
    }

    public static void shareApp(Context context, String link) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, link);
        // The intent is wrapped in a chooser so the user picks the app every time, and the text
        // travels in EXTRA_TEXT.
        context.startActivity(Intent.createChooser(share, "Share via"));
    }

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
