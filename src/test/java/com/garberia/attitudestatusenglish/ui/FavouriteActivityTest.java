/*
 * Drives FavouriteActivity over rows inserted straight into DbHelper. It covers the empty state,
 * the list, a row's share, copy and edit buttons, removal by the heart button and reloading by the
 * like icon. setUp stores a known status share link so that shared and copied text can be compared
 * exactly.
 */
package com.garberia.attitudestatusenglish.ui;

import static com.garberia.attitudestatusenglish.TestApp.nextStarted;
import static com.garberia.attitudestatusenglish.TestApp.row;
import static com.garberia.attitudestatusenglish.ui.StatusActivityTest.tap;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garberia.attitudestatusenglish.R;
import com.garberia.attitudestatusenglish.adapters.DbHelper;
import com.garberia.attitudestatusenglish.models.StatusModel;
import com.garberia.attitudestatusenglish.utils.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavouriteActivityTest {

    private DbHelper db;

    @Before
    public void setUp() {
        // With a fixed link, the expected text is the status, a newline, then that link.
        new SharedPrefs(RuntimeEnvironment.getApplication()).setStatusShareLink("https://status");
        db = new DbHelper(RuntimeEnvironment.getApplication());
        db.OpenDataBase();
    }

    /**
     * Rows are inserted before the screen starts so that it lists them when created; their ids run
     * s0, s1 and so on, all in category 1.
     */
    private FavouriteActivity openWith(String... statuses) {
        for (int i = 0; i < statuses.length; i++) {
            db.insertIntoFavourite(new StatusModel.StatusBean("s" + i, statuses[i]), "1");
        }
        return Robolectric.setupActivity(FavouriteActivity.class);
    }

    private static int rows(FavouriteActivity favourites) {
        return ((RecyclerView) favourites.findViewById(R.id.rvStatus)).getAdapter().getItemCount();
    }

    @Test
    public void listsSavedStatusesElseShowsError() {
        FavouriteActivity empty = openWith();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvError).getVisibility());

        // Both screens use the same database, and this one sees exactly two rows because the first
        // call inserted none.
        FavouriteActivity favourites = openWith("First", "Second");
        assertEquals(View.GONE, favourites.findViewById(R.id.tvError).getVisibility());
        assertEquals(2, rows(favourites));
        // Row 1 shows the second status, which checks that the list keeps the insertion order.
        assertEquals("Second", ((TextView) row(favourites.findViewById(R.id.rvStatus), 1).findViewById(R.id.tvQuote)).getText().toString());
    }

    @Test
    public void shareCopyAndEditActOnTheRow() {
        FavouriteActivity favourites = openWith("First");
        tap(favourites, R.id.ivShare);
        // Share goes through a chooser, and the actual share intent sits in its EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("First\nhttps://status", share.getStringExtra(Intent.EXTRA_TEXT));

        tap(favourites, R.id.ivCopy);
        assertEquals("First\nhttps://status", favourites.getSystemService(ClipboardManager.class)
                .getPrimaryClip().getItemAt(0).getText().toString());

        tap(favourites, R.id.ivEdit);
        // Edit passes the row's id and text in the bundle extra.
        Bundle edit = nextStarted().getBundleExtra("bundle");
        assertEquals("s0", edit.getString("sid"));
        assertEquals("First", edit.getString("status"));
    }

    @Test
    public void heartOffRemovesStatusAndReloads() {
        FavouriteActivity favourites = openWith("First", "Second");
        tap(favourites, R.id.btnFav);
        db.OpenDataBase();
        // A count of 0 for s0 means the first row is gone from storage, and the list shrinks to
        // one row.
        assertEquals(0, db.getFavourite("s0").getCount());
        assertEquals(1, rows(favourites));
    }

    @Test
    public void likeIconReloadsList() {
        FavouriteActivity favourites = openWith("First");
        // This row is added after the screen opened, so it appears only if the like tap reloads
        // from the database.
        db.insertIntoFavourite(new StatusModel.StatusBean("s9", "Later"), "1");
        tap(favourites, R.id.ivLike);
        assertEquals(2, rows(favourites));
    }
}
