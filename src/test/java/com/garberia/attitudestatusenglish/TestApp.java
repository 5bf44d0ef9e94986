/*
 * Shared helpers for the Robolectric tests. startServer copies the files under stubs/server into a
 * new temporary directory and serves them with ApiServer on the port of the api.base.url property.
 * Tests can then edit data without touching the source files. data and server are public so tests
 * can move files or stop the server. waitFor polls a condition while advancing the main looper;
 * row and nextStarted build on it or on Robolectric shadows, and offline and tapUp adjust or tap
 * the device.
 */
package com.garberia.attitudestatusenglish;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * The host's part in the tests: the API stand-in on a copy of its data, waiting on the main
 * looper, and the device's network state.
 */
public class TestApp {

    public static Path data;
    public static com.sun.net.httpserver.HttpServer server;

    /** Starts the stand-in once, on the port of the api.base.url setting, over fresh data. */
    public static void startServer() throws IOException {
        if (server == null) {
            // Each run gets a new directory, so files a test moves or edits change only this copy.
            data = Files.createTempDirectory("api");
            Path stubs = Paths.get("stubs/server");
            // The directory is created in advance so that it exists even when the source holds no
            // icon files.
            Files.createDirectories(data.resolve("icons"));
            try (var files = Files.walk(stubs)) {
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    // Files.copy creates no directories, so source files can sit only at the top
                    // level or inside icons.
                    Files.copy(file, data.resolve(stubs.relativize(file).toString()));
                }
            }
            // The api.base.url property must be set; taking the port from it makes the app's
            // client reach this server.
            server = ApiServer.start(URI.create(System.getProperty("api.base.url")).getPort(), data);
        }
        // This runs on every call, outside the once-only block, because Robolectric gives each
        // test a new application and Picasso has to be set up in it.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    public static void waitFor(BooleanSupplier condition) {
        // The limit is ten seconds in total, and a condition still false after that fails the
        // test.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Time moves on too, for the delayed messages of other loopers (Picasso's batches).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // A real sleep lets network threads make progress between looper steps.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, Utility.hasConnection reports no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    public static Intent nextStarted() {
        // Pending main-thread work runs first, so an activity started from a posted callback is
        // still caught.
        shadowOf(Looper.getMainLooper()).idle();
        // This returns null when nothing new has started, and each started intent is returned only
        // once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the toolbar's navigation (up) button. */
    public static void tapUp(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The navigation button is the toolbar's ImageButton child, and every child of that
            // type is clicked.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    /** The row view at the position, laid out. */
    public static View row(RecyclerView list, int position) {
        // It waits for the adapter, enough items and a laid-out holder at that position, because
        // the list fills only after an asynchronous answer.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
