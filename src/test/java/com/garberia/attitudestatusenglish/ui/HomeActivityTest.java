/*
 * Tests HomeActivity against the local API server started in setUp. It covers the category grid
 * with its colours and icons, and load-again after an answer with no body, while offline and after
 * a failed call. It also covers opening a category's statuses, the drawer and its pages, night
 * mode, and the rate and share links. Tests that change the server's files or stop the server
 * restore them in finally, so later tests see the usual four categories. tearDown sets night mode
 * back to following the system.
 */
package com.garberia.attitudestatusenglish.ui;

import static com.garberia.attitudestatusenglish.TestApp.nextStarted;
import static com.garberia.attitudestatusenglish.TestApp.row;
import static com.garberia.attitudestatusenglish.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garberia.attitudestatusenglish.R;
import com.garberia.attitudestatusenglish.TestApp;
import com.garberia.attitudestatusenglish.utils.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Collection;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * This is the address Utility.getAppUrl builds for this package, expected when no links are
     * stored.
     */
    private static final String APP_URL = "https://play.google.com/store/apps/details?id=com.garberia.attitudestatusenglish";

    @Before
    public void setUp() throws Exception {
        // The server is started only on the first call; later calls only set up Picasso in the new
        // application.
        TestApp.startServer();
    }

    @After
    public void tearDown() {
        // The default night mode is static, so without this reset the owl test's choice would
        // carry into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private HomeActivity home() {
        // setupActivity takes the activity through create, start and resume and makes it visible.
        return Robolectric.setupActivity(HomeActivity.class);
    }

    @Test
    public void gridShowsServerCategoriesWithColoursAndIcons() {
        HomeActivity home = home();
        RecyclerView grid = home.findViewById(R.id.rv_categories);
        // row waits for the answer to arrive, so the count below is the loaded one.
        View first = row(grid, 0);
        assertEquals(4, grid.getAdapter().getItemCount());
        // On screen, not hidden under the banner.
        assertTrue(grid.getHeight() > 0 && first.getGlobalVisibleRect(new Rect()));
        assertEquals("Attitude", ((TextView) first.findViewById(R.id.tvCatTitle)).getText().toString());
        // The server's bgcolor first, else the palette colour of the row.
        assertEquals(Color.parseColor("#5C6BC0"), ((CardView) first.findViewById(R.id.cvCatParent)).getCardBackgroundColor().getDefaultColor());
        // Row 1 is expected to show R.color.cat2, the palette fallback.
        assertEquals(home.getColor(R.color.cat2), ((CardView) row(grid, 1).findViewById(R.id.cvCatParent)).getCardBackgroundColor().getDefaultColor());
        ImageView icon = first.findViewById(R.id.ivCatIcon);
        // Picasso loads icons asynchronously, so the test waits for the drawable instead of
        // reading it at once.
        waitFor(() -> icon.getDrawable() != null);
    }

    @Test
    public void answerWithoutBodyOffersLoadAgainThreeTimes() throws Exception {
        // Moving categories.tsv away makes the server answer without a body.
        Path categories = TestApp.data.resolve("categories.tsv");
        Path moved = categories.resolveSibling("categories.off");
        Files.move(categories, moved);
        try {
            HomeActivity home = home();
            View loadAgain = home.findViewById(R.id.btnLoadAgain);
            waitFor(() -> loadAgain.getVisibility() == View.VISIBLE);
            assertEquals(home.getString(R.string.error_fail_loading), ShadowToast.getTextOfLatestToast());
            // Each of the three reloads hides the button, fails again and shows it again with the
            // same toast.
            for (int i = 0; i < 3; i++) {
                ShadowToast.reset();
                loadAgain.performClick();
                assertEquals(View.GONE, loadAgain.getVisibility());
                waitFor(() -> loadAgain.getVisibility() == View.VISIBLE);
                assertEquals(home.getString(R.string.error_fail_loading), ShadowToast.getTextOfLatestToast());
            }
            // A fourth tap no longer retries: the button is disabled and the error text is shown.
            loadAgain.performClick();
            assertFalse(loadAgain.isEnabled());
            assertEquals(View.VISIBLE, home.findViewById(R.id.tvError).getVisibility());
        } finally {
            // The file is restored even if an assertion fails, because every test in the process
            // shares the same data copy.
            Files.move(moved, categories);
        }
    }

    @Test
    public void loadAgainOfflineOnlyToasts() {
        TestApp.offline();
        HomeActivity home = home();
        home.findViewById(R.id.btnLoadAgain).performClick();
        assertEquals(home.getString(R.string.error_internet), ShadowToast.getTextOfLatestToast());
        // loadAgain stays at 0, so no attempt was counted while offline, and no adapter was ever
        // set.
        assertEquals(0, home.loadAgain);
        assertNull(((RecyclerView) home.findViewById(R.id.rv_categories)).getAdapter());
    }

    @Test
    public void failedCallRetriesThreeTimesThenOffersLoadAgain() throws Exception {
        // With the server stopped, every call fails at the connection.
        TestApp.server.stop(0);
        try {
            HomeActivity home = home();
            waitFor(() -> home.retry == 3);
            // A further second of looper time and some real time pass, and retry must still be 3,
            // so no fourth automatic attempt started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, home.retry);
            assertEquals(View.VISIBLE, home.findViewById(R.id.btnLoadAgain).getVisibility());
        } finally {
            // Clearing server makes startServer build a new one over a new copy of the data.
            TestApp.server = null;
            TestApp.startServer();
        }
    }

    @Test
    public void tappingCategoryOpensItsStatuses() {
        RecyclerView grid = home().findViewById(R.id.rv_categories);
        row(grid, 1).findViewById(R.id.cvCatParent).performClick();
        Intent intent = nextStarted();
        assertEquals(StatusActivity.class.getName(), intent.getComponent().getClassName());
        // The category in row 1 has the id 2 in the data.
        assertEquals("2", intent.getBundleExtra("bundle").getString("cid"));

        // The activity is built from the captured intent, so it gets the same bundle the grid
        // sent.
        StatusActivity status = Robolectric.buildActivity(StatusActivity.class, intent).setup().get();
        assertEquals("Love", ((TextView) status.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = status.findViewById(R.id.rvStatus);
        assertEquals("You are my today and all of my tomorrows.", ((TextView) row(list, 0).findViewById(R.id.tvQuote)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Robolectric draws nothing, so the drawer's slide is moved on by hand. */
    private static boolean tapAndSettle(HomeActivity home, int id) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        home.findViewById(id).performClick();
        // Forty steps of 20 ms give 800 ms of looper time, and computeScroll moves the drawer's
        // slide on at each step.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        // The state after the slide is returned so that the caller can check each tap toggles it.
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void menuViewsToggleDrawer() {
        HomeActivity home = home();
        // Each of the three views opens the drawer on one tap and closes it on the next.
        for (int id : new int[]{R.id.fab_menu, R.id.ivMenu, R.id.rlMenu}) {
            assertTrue(tapAndSettle(home, id));
            assertFalse(tapAndSettle(home, id));
        }
    }

    @Test
    public void owlSwitchesNightModeAndThemeFollows() throws Exception {
        // Robolectric never destroys the screens of earlier tests; AppCompat would recreate them too.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // sActivityDelegates is a private static field, so it is reached by reflection.
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        // The controller is kept so that get() can be read again after the switch, when the theme
        // change may have replaced the activity.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().findViewById(R.id.owlimage).performClick();
        // The night-mode change and any recreation finish here, before the configuration is read.
        shadowOf(Looper.getMainLooper()).idle();
        // uiMode is masked down to its night bits before the comparison.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                controller.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // The recreated screen keeps the toggle on; a second tap turns night mode off.
        controller.get().findViewById(R.id.owlimage).performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void drawerItemsOpenTheirPages() {
        HomeActivity home = home();
        int[] ids = {R.id.nav_tv_fav, R.id.nav_tv_privacy_policy, R.id.nav_tv_disclaimer};
        Class<?>[] pages = {FavouriteActivity.class, PrivacyPolicyActivity.class, DisclaimerActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // Each drawer entry starts one activity, which is checked by class name.
            home.findViewById(ids[i]).performClick();
            assertEquals(pages[i].getName(), nextStarted().getComponent().getClassName());
        }
        // More apps starts no activity here, and the drawer is left closed.
        home.findViewById(R.id.nav_tv_more_apps).performClick();
        assertNull(nextStarted());
        assertFalse(home.isDrawerOpen);
    }

    @Test
    public void rateAndShareUseStoredLinksElseAppUrl() {
        HomeActivity home = home();
        // With nothing stored, rate opens the store page and share sends its address.
        home.findViewById(R.id.nav_tv_rate_app).performClick();
        assertEquals(APP_URL, nextStarted().getDataString());
        home.findViewById(R.id.nav_tv_share_app).performClick();
        assertEquals(APP_URL, nextStarted().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // Once links are stored they take precedence: rate becomes a VIEW of the rate link, and
        // share becomes a chooser around the share link.
        new SharedPrefs(home).setAppRateLink("market://rate");
        new SharedPrefs(home).setAppShareLink("https://share");
        home.findViewById(R.id.nav_tv_rate_app).performClick();
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://rate", rate.getDataString());
        home.findViewById(R.id.nav_tv_share_app).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://share", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }
}
