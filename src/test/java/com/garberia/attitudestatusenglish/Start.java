/*
 * Runs the real start-up path under Robolectric. It starts the local API server, creates the
 * launcher activity and waits for the intent that activity starts. It then builds HomeActivity
 * from that intent and prints the title of every category loaded.
 */
package com.garberia.attitudestatusenglish;

import static com.garberia.attitudestatusenglish.TestApp.nextStarted;
import static com.garberia.attitudestatusenglish.TestApp.waitFor;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garberia.attitudestatusenglish.ui.HomeActivity;
import com.garberia.attitudestatusenglish.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host here (README): the API stand-in, then the launcher
 * activity and the screen it opens, whose categories are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        TestApp.startServer();
        Robolectric.setupActivity(SplashActivity.class);
        // A one-slot array lets the lambda below store the intent it finds.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
        RecyclerView grid = home.findViewById(R.id.rv_categories);
        // This waits until row 0 exists, which means the categories answer has arrived and been
        // laid out.
        TestApp.row(grid, 0);
        System.out.println("Splash opened " + home.getClass().getSimpleName() + ", showing:");
        // The count is read after that wait, so it covers the whole loaded list.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            System.out.println("  " + ((TextView) TestApp.row(grid, i).findViewById(R.id.tvCatTitle)).getText());
        }
    }
}
