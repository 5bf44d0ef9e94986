/*
 * Keeps one spinner dialog that cannot be cancelled and builds a new one whenever a different
 * activity asks. The instance returned is therefore always tied to the caller's window.
 */
package com.garberia.attitudestatusenglish.utils;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * The progress dialog of one activity; getInstance makes a new one when another activity asks.
 */
public class DialogAsync extends Dialog {

    private static DialogAsync instance;
    private final Activity activity;

    private DialogAsync(Activity activity) {
        super(activity);
        this.activity = activity;
        // The back button cannot dismiss it, so the caller must call dismiss.
        setCancelable(false);
        setContentView(new ProgressBar(activity));
    }

    public static DialogAsync getInstance(Activity activity) {
        // Activities are compared by identity, so repeated calls from the same screen reuse one
        // dialog.
        if (instance == null || instance.activity != activity) {
            instance = new DialogAsync(activity);
        }
        return instance;
    }
}
