/*
 * Provides small screen helpers tied to one context: the width of a grid column in pixels and the
 * status bar colour.
 */
package com.garberia.attitudestatusenglish.utils;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.garberia.attitudestatusenglish.R;
import com.garberia.attitudestatusenglish.interfaces.InterAdListener;

public class Methods {

    private Context context;

    public Methods(Context context) {
        this.context = context;
    }

    /**
     * No ad is shown between screens, so the listener is never called.
     */
    public Methods(Activity activity, InterAdListener interAdListener) {
        this.context = activity;
    }

    /**
     * The width in pixels of one of the given columns across the screen, with the given padding
     * in dp around each column.
     */
    public int getColumnWidth(int columns, int padding) {
        // The dp padding is turned into pixels using the display's density.
        float paddingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding,
                context.getResources().getDisplayMetrics());
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // There are columns + 1 gaps, one before each column and one after the last. For example,
        // a screen 1080 px wide with 2 columns and 8 dp of padding at density 3 has 24 px gaps, so
        // (1080 - 3 * 24) / 2 = 504.
        return (int) ((screenWidth - (columns + 1) * paddingPx) / columns);
    }

    public void setStatusColor(Window window) {
        // The colour is set on the window passed in; screens pass their own window from onCreate.
        window.setStatusBarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
    }
}
