package com.garberia.attitudestatusenglish.ui;

import static com.garberia.attitudestatusenglish.TestApp.nextStarted;
import static com.garberia.attitudestatusenglish.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.garberia.attitudestatusenglish.R;
import com.garberia.attitudestatusenglish.TestApp;
import com.garberia.attitudestatusenglish.utils.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final String STORE = "https://play.google.com/store/apps/details?id=com.garberia.attitudestatusenglish";

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    private Intent splashUntilHome(SplashActivity splash) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return next[0];
    }

    @Test
    public void storesIdAndServerLinksThenOpensHome() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        splashUntilHome(Robolectric.setupActivity(SplashActivity.class));

        assertEquals("device-1", context.getSharedPreferences("RoseWallpapers", Context.MODE_PRIVATE).getString("aid", null));
        SharedPrefs prefs = new SharedPrefs(context);
        assertEquals(STORE + "&referrer=app_share", prefs.getAppShareLink());
        assertEquals("market://details?id=com.garberia.attitudestatusenglish", prefs.getAppRateLink());
        assertEquals(STORE + "&referrer=status_share", prefs.getStatusShareLink());
    }

    @Test
    public void answerWithoutBodyStoresAppUrlOnlyWhenNothingIsStored() throws Exception {
        Path links = TestApp.data.resolve("links.tsv");
        byte[] saved = Files.readAllBytes(links);
        Files.write(links, new byte[0]);
        try {
            Context context = RuntimeEnvironment.getApplication();
            splashUntilHome(Robolectric.setupActivity(SplashActivity.class));
            assertEquals(STORE, new SharedPrefs(context).getAppRateLink());
            assertEquals(STORE, new SharedPrefs(context).getStatusShareLink());

            new SharedPrefs(context).setStatusShareLink("kept");
            splashUntilHome(Robolectric.setupActivity(SplashActivity.class));
            assertEquals("kept", new SharedPrefs(context).getStatusShareLink());
        } finally {
            Files.write(links, saved);
        }
    }

    @Test
    public void offlineShowsDialogWhoseButtonClosesSplash() {
        TestApp.offline();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.error_internet), ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString());

        dialog.findViewById(R.id.btn_dialog).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(null, nextStarted());
    }
}
