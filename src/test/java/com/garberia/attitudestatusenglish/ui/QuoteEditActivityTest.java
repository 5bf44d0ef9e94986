package com.garberia.attitudestatusenglish.ui;

import static com.garberia.attitudestatusenglish.TestApp.nextStarted;
import static com.garberia.attitudestatusenglish.TestApp.row;
import static com.garberia.attitudestatusenglish.TestApp.waitFor;
import static com.garberia.attitudestatusenglish.ui.StatusActivityTest.LOVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.garberia.attitudestatusenglish.R;
import com.garberia.attitudestatusenglish.adapters.DbHelper;
import com.garberia.attitudestatusenglish.utils.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuoteEditActivityTest {

    @Before
    public void setUp() {
        new SharedPrefs(RuntimeEnvironment.getApplication()).setStatusShareLink("https://status");
    }

    /** The editor as the status list opens it, or as favourites do (no category). */
    private static QuoteEditActivity open(boolean fromStatusList) {
        Bundle bundle = new Bundle();
        bundle.putString("sid", "201");
        bundle.putString("status", LOVE);
        if (fromStatusList) {
            bundle.putString("cid", "2");
            bundle.putString("c_name", "Love");
        }
        QuoteEditActivity editor = Robolectric.buildActivity(QuoteEditActivity.class, new Intent().putExtra("bundle", bundle)).setup().get();
        waitFor(() -> editor.LtSave.getWidth() > 0);
        return editor;
    }

    @Test
    public void showsStatusAndCategoryInThePicture() {
        QuoteEditActivity editor = open(true);
        assertEquals(LOVE, editor.tvQuoteNew.getText().toString());
        assertEquals("Love", editor.tvCategory.getText().toString());
        assertEquals(editor.LtSave, editor.tvQuoteNew.getParent());
        assertEquals(editor.LtSave, editor.ivBackground.getParent());
        assertEquals("", open(false).tvCategory.getText().toString());
    }

    @Test
    public void fontPanelSetsTypeface() {
        QuoteEditActivity editor = open(true);
        editor.llFont.performClick();
        assertEquals(View.VISIBLE, editor.llFontListParent.getVisibility());
        assertEquals(3, editor.rcvFonts.getAdapter().getItemCount());
        Typeface before = editor.tvQuoteNew.getTypeface();
        row(editor.rcvFonts, 1).performClick();
        assertNotEquals(before, editor.tvQuoteNew.getTypeface());
        editor.ivFontOK.performClick();
        assertEquals(View.GONE, editor.llFontListParent.getVisibility());
        editor.ivFont.performClick();
        assertEquals(View.VISIBLE, editor.llFontListParent.getVisibility());
    }

    @Test
    public void backgroundPanelSetsPicture() {
        QuoteEditActivity editor = open(true);
        editor.ivGradient.performClick();
        assertEquals(View.VISIBLE, editor.LtBackground.getVisibility());
        row(editor.rcvBackgrounds, 2).performClick();
        assertEquals(R.drawable.bg_3, shadowOf(editor.ivBackground.getDrawable()).getCreatedFromResId());
        editor.ivBgOK.performClick();
        assertEquals(View.GONE, editor.LtBackground.getVisibility());
    }

    @Test
    public void sizePanelSetsTextSize() {
        QuoteEditActivity editor = open(true);
        editor.llSize.performClick();
        assertEquals(View.VISIBLE, editor.llSeekbarParent.getVisibility());
        editor.sbFontSize.setProgress(40);
        assertEquals(40 * editor.getResources().getDisplayMetrics().scaledDensity, editor.tvQuoteNew.getTextSize(), 0.01);
        editor.ivSizeOK.performClick();
        assertEquals(View.GONE, editor.llSeekbarParent.getVisibility());
    }

    @Test
    public void colourPanelSetsTextColour() {
        QuoteEditActivity editor = open(true);
        editor.ivColorPicker.performClick();
        assertEquals(View.VISIBLE, editor.llTextColorParent.getVisibility());
        row(editor.rcvTextColor, 2).performClick();
        assertEquals(0xFFFFEB3B, editor.tvQuoteNew.getCurrentTextColor());
        editor.ivTextColorOK.performClick();
        assertEquals(View.GONE, editor.llTextColorParent.getVisibility());
    }

    @Test
    public void copyAndShareStatusWithLink() {
        QuoteEditActivity editor = open(true);
        editor.ivCopy.performClick();
        assertEquals(LOVE + "\nhttps://status", editor.getSystemService(ClipboardManager.class)
                .getPrimaryClip().getItemAt(0).getText().toString());
        editor.ivShare.performClick();
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(LOVE + "\nhttps://status", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void drag(View view, float by) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100 + by, 100 + by, 0));
    }

    @Test
    public void moveDragsTextUntilDone() {
        QuoteEditActivity editor = open(true);
        float x = editor.tvQuoteNew.getX();
        editor.ivEdit.performClick();
        drag(editor.tvQuoteNew, 30);
        assertEquals(x + 30, editor.tvQuoteNew.getX(), 0.01);
        editor.ivCorrect.performClick();
        drag(editor.tvQuoteNew, 30);
        assertEquals(x + 30, editor.tvQuoteNew.getX(), 0.01);
    }

    @Test
    public void downloadSavesPngToPictures() {
        QuoteEditActivity editor = open(true);
        editor.LtEditDownload.performClick();
        ShadowContentResolver.InsertStatement insert = shadowOf(editor.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        ContentValues values = insert.getContentValues();
        assertEquals("image/png", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals(editor.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareImageSendsSavedPicture() {
        QuoteEditActivity editor = open(true);
        editor.LtEditShare.performClick();
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(picture.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
    }

    @Test
    public void saveAddsStatusToFavourites() {
        QuoteEditActivity editor = open(true);
        editor.LtEditSave.performClick();
        DbHelper db = new DbHelper(editor);
        db.OpenDataBase();
        android.database.Cursor saved = db.getFavourite("201");
        assertEquals(1, saved.getCount());
        assertEquals("2", saved.getString(saved.getColumnIndex(DbHelper.KEY_CATEGORY_ID)));
        assertEquals(LOVE, saved.getString(saved.getColumnIndex(DbHelper.KEY_STATUS)));
    }
}
