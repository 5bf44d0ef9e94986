package com.garberia.attitudestatusenglish.ui;

import static com.garberia.attitudestatusenglish.TestApp.nextStarted;
import static com.garberia.attitudestatusenglish.TestApp.row;
import static com.garberia.attitudestatusenglish.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.garberia.attitudestatusenglish.R;
import com.garberia.attitudestatusenglish.TestApp;
import com.garberia.attitudestatusenglish.adapters.DbHelper;
import com.garberia.attitudestatusenglish.utils.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatusActivityTest {

    static final String LOVE = "You are my today and all of my tomorrows.";

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
        new SharedPrefs(RuntimeEnvironment.getApplication()).setStatusShareLink("https://status");
    }

    static StatusActivity open(String cid) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        bundle.putString("c_name", "Love");
        return Robolectric.buildActivity(StatusActivity.class, new Intent().putExtra("bundle", bundle)).setup().get();
    }

    /** Taps the icon of the first row of the screen's list. */
    static void tap(android.app.Activity activity, int icon) {
        row(activity.findViewById(R.id.rvStatus), 0).findViewById(icon).performClick();
    }

    @Test
    public void unsuccessfulAnswerToastsAndOfflineRequestsNothing() throws Exception {
        StatusActivity unknown = open("9");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(unknown.getString(R.string.error_fail_loading), ShadowToast.getTextOfLatestToast());

        TestApp.offline();
        RecyclerView list = open("2").findViewById(R.id.rvStatus);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(list.getAdapter());
    }

    @Test
    public void listShowsUnderCategoryTitleAndBackArrowFinishes() {
        StatusActivity status = open("2");
        RecyclerView list = status.findViewById(R.id.rvStatus);
        assertTrue(list.getHeight() > 0 && row(list, 0).getGlobalVisibleRect(new Rect()));
        assertEquals("Love", ((TextView) status.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(TextUtils.isEmpty(((Toolbar) status.findViewById(R.id.toolbar)).getTitle()));
        TestApp.tapUp(status.findViewById(R.id.toolbar));
        assertTrue(status.isFinishing());
    }

    @Test
    public void shareSendsStatusAndLinkWithAppNameSubject() {
        StatusActivity status = open("2");
        tap(status, R.id.ivShare);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(LOVE + "\nhttps://status", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(status.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void copyPutsStatusAndLinkOnClipboard() {
        StatusActivity status = open("2");
        tap(status, R.id.ivCopy);
        ClipboardManager clipboard = status.getSystemService(ClipboardManager.class);
        assertEquals(LOVE + "\nhttps://status", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editOpensEditorWithStatusAndLikeDoesNothing() {
        StatusActivity status = open("2");
        tap(status, R.id.ivLike);
        assertNull(nextStarted());
        tap(status, R.id.ivEdit);
        Intent edit = nextStarted();
        assertEquals(QuoteEditActivity.class.getName(), edit.getComponent().getClassName());
        Bundle bundle = edit.getBundleExtra("bundle");
        assertEquals("201", bundle.getString("sid"));
        assertEquals(LOVE, bundle.getString("status"));
        assertEquals("2", bundle.getString("cid"));
        assertEquals("Love", bundle.getString("c_name"));
    }

    @Test
    public void heartSavesAndRemovesFavourite() {
        StatusActivity status = open("2");
        DbHelper db = new DbHelper(status);
        db.OpenDataBase();
        tap(status, R.id.btnFav);
        android.database.Cursor saved = db.getFavourite("201");
        assertEquals(1, saved.getCount());
        assertEquals("2", saved.getString(saved.getColumnIndex(DbHelper.KEY_CATEGORY_ID)));
        assertEquals(LOVE, saved.getString(saved.getColumnIndex(DbHelper.KEY_STATUS)));

        // A new list shows the saved status checked; the next tap removes it.
        StatusActivity again = open("2");
        tap(again, R.id.btnFav);
        db.OpenDataBase();
        assertEquals(0, db.getFavourite("201").getCount());
    }
}
