/*
 * Turns one status text into an editable picture. A font picker, a background picker, a text
 * colour picker and a size slider restyle tvQuoteNew over ivBackground, and the whole LtSave
 * layout is rendered to a PNG. onCreate reads the extras from a bundle named "bundle", fills the
 * three horizontal pickers and routes every button to onClick. onClick keeps at most one of four
 * panels open through openPanel. It also switches dragging of the text on or off, copies or shares
 * the text with the share link, writes the picture to MediaStore, or stores the status in
 * favourites through DbHelper.
 */
package com.garberia.attitudestatusenglish.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.garberia.attitudestatusenglish.R;
import com.garberia.attitudestatusenglish.adapters.DbHelper;
import com.garberia.attitudestatusenglish.adapters.QuoteBackgroundAdapter;
import com.garberia.attitudestatusenglish.adapters.TextColorAdapter;
import com.garberia.attitudestatusenglish.adapters.TypeFacePickerAdapter;
import com.garberia.attitudestatusenglish.models.StatusModel;
import com.garberia.attitudestatusenglish.utils.Methods;
import com.garberia.attitudestatusenglish.utils.OnDragTouchListener;
import com.garberia.attitudestatusenglish.utils.SharedPrefs;
import com.garberia.attitudestatusenglish.utils.Utility;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Styles one status as a picture: font, background, size and colour of the text, which can also
 * be moved. The picture is LtSave; it can be saved to the device's pictures or shared.
 */
public class QuoteEditActivity extends AppCompatActivity implements View.OnClickListener,
        QuoteBackgroundAdapter.BackgroundListener {

    // Bound by QuoteEditActivity_ViewBinding.
    RelativeLayout LtBackground, LtBottom, LtSave, LtFonts;
    LinearLayout LtEditDownload, LtEditSave, LtEditShare;
    LinearLayout llFontListParent, llEditParent, llSeekbarParent, llTextColorParent;
    LinearLayout llFont, llGradient, llSize, llColorPicker;
    ImageView ivBackground, ivCopy, ivCorrect, ivEdit, ivLike, ivShare;
    ImageView ivFont, ivGradient, ivSize, ivColorPicker;
    ImageView ivSizeOK, ivFontOK, ivBgOK, ivTextColorOK;
    RecyclerView rcvBackgrounds, rcvFonts, rcvTextColor;
    TextView tvCategory, tvQuoteNew;
    SeekBar sbFontSize;

    Activity activity;
    /**
     * sid and status always come from the bundle, while cid is null when the caller leaves it out;
     * it is stored as it is with a favourite.
     */
    String sid, status, cid;
    /**
     * This is the text added after the status when copying or sharing: the stored status share
     * link, or the store page when none is saved.
     */
    private String shareUrl;
    /**
     * These are the resource ids of the background choices; onBackgroundSelected indexes this
     * array with the position the picker reports.
     */
    private TypedArray backgroundImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_edit);
        // This fills the view fields declared above, which every later step uses, so it must come
        // after setContentView and before any of them is touched.
        ButterKnife.bind(this);

        activity = this;
        new Methods(this).setStatusColor(getWindow());
        shareUrl = new SharedPrefs(activity).getStatusShareLink();
        // Utility.isNull also treats a blank link as missing, so a link made only of spaces falls
        // back to the store page.
        if (Utility.isNull(shareUrl)) {
            shareUrl = Utility.getAppUrl(activity);
        }

        // The status list passes cid and c_name too; favourites pass only sid and status.
        Bundle extras = getIntent().getBundleExtra("bundle");
        // The bundle is used without a null check, so the launching intent must always carry it.
        sid = extras.getString("sid");
        status = extras.getString("status");
        cid = extras.getString("cid");
        tvQuoteNew.setText(status);
        // When c_name is missing, the category label is left empty.
        tvCategory.setText(extras.getString("c_name"));

        String[] fonts;
        try {
            // This lists every file name under assets/fonts; if the listing fails, the font picker
            // is left empty and the screen still opens.
            fonts = getAssets().list("fonts");
        } catch (IOException e) {
            fonts = new String[0];
        }
        TypeFacePickerAdapter typeFacePickerAdapter = new TypeFacePickerAdapter(activity, fonts);
        // The picker hands over a ready Typeface, and only the quote text changes.
        typeFacePickerAdapter.setOnTypefacePickerClickListener(typeface -> tvQuoteNew.setTypeface(typeface));
        rcvFonts.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rcvFonts.setAdapter(typeFacePickerAdapter);

        // The array is kept for the life of the screen because every background pick reads from
        // it.
        backgroundImages = getResources().obtainTypedArray(R.array.background_images);
        rcvBackgrounds.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The activity implements BackgroundListener, and picks reach it through
        // onBackgroundSelected.
        rcvBackgrounds.setAdapter(new QuoteBackgroundAdapter(activity));

        TextColorAdapter textColorAdapter = new TextColorAdapter(activity);
        textColorAdapter.setOnTextColorClickListener(color -> tvQuoteNew.setTextColor(color));
        rcvTextColor.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rcvTextColor.setAdapter(textColorAdapter);

        sbFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress is used directly as the size in scaled pixels, so progress 24 gives
                // 24sp text.
                tvQuoteNew.setTextSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Each tab has both a row and an icon so that either can be tapped; onClick maps the two
        // ids to the same action.
        for (View view : new View[]{llFont, ivFont, llGradient, ivGradient, llSize, ivSize,
                llColorPicker, ivColorPicker, ivFontOK, ivBgOK, ivSizeOK, ivTextColorOK,
                ivCopy, ivShare, ivEdit, ivCorrect, LtEditDownload, LtEditShare, LtEditSave}) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onBackgroundSelected(int position) {
        // The position indexes backgroundImages, and 0 is the fallback when that entry holds no
        // resource.
        ivBackground.setImageResource(backgroundImages.getResourceId(position, 0));
    }

    @Override
    public void onClick(View view) {
        // Row and icon ids share a case, so tapping either one opens the same panel.
        switch (view.getId()) {
            case R.id.ll_font:
            case R.id.iv_font:
                openPanel(llFontListParent);
                break;
            case R.id.ll_gradient:
            case R.id.iv_gradient:
                openPanel(LtBackground);
                break;
            case R.id.ll_size:
            case R.id.iv_size:
                openPanel(llSeekbarParent);
                break;
            case R.id.ll_color_picker:
            case R.id.iv_color_picker:
                openPanel(llTextColorParent);
                break;
            case R.id.iv_font_ok:
            case R.id.iv_bg_ok:
            case R.id.iv_size_ok:
            case R.id.iv_text_color_ok:
                openPanel(null); // closes the one open panel
                break;
            case R.id.ivCopy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip holds the status text, then a newline, then the share link, the same
                // text that ivShare sends.
                clipboard.setPrimaryClip(ClipData.newPlainText("copy", status + "\n" + shareUrl));
                Toast.makeText(this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ivShare:
                Utility.shareApp(activity, status + "\n" + shareUrl);
                break;
            case R.id.ivEdit:
                // Dragging works only while this listener is set; ivCorrect removes it and leaves
                // the text where it was dropped.
                tvQuoteNew.setOnTouchListener(new OnDragTouchListener(tvQuoteNew, activity));
                break;
            case R.id.ivCorrect:
                tvQuoteNew.setOnTouchListener(null);
                break;
            case R.id.LtEditDownload:
                // Each tap writes a new file with its own time-stamped name.
                saveImage();
                Utility.toast(activity, getString(R.string.image_saved));
                break;
            case R.id.LtEditShare:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/png");
                // The picture is written first, and its MediaStore address becomes the stream; the
                // read grant lets the chosen app open it.
                share.putExtra(Intent.EXTRA_STREAM, saveImage());
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share via"));
                break;
            case R.id.LtEditSave:
                // A new DbHelper is opened for each save, and the stored row pairs this status id
                // and text with cid.
                DbHelper db = new DbHelper(activity);
                db.OpenDataBase();
                db.insertIntoFavourite(new StatusModel.StatusBean(sid, status), cid);
                Utility.toast(activity, getString(R.string.saved_to_favourites));
                break;
        }
    }

    private void openPanel(View panel) {
        // The panel passed in is shown and the other three are hidden; null matches none of them,
        // so all four close.
        for (View view : new View[]{llFontListParent, LtBackground, llSeekbarParent, llTextColorParent}) {
            view.setVisibility(view == panel ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Writes the LtSave picture as a PNG into the device's pictures and returns its address.
     */
    private Uri saveImage() {
        // This uses LtSave's current laid-out size, so the layout must already be measured,
        // because createBitmap rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(LtSave.getWidth(), LtSave.getHeight(), Bitmap.Config.ARGB_8888);
        // This draws the background, the text and the rest of LtSave onto the bitmap, with the
        // current styling and text position.
        LtSave.draw(new Canvas(bitmap));
        ContentValues values = new ContentValues();
        // The millisecond timestamp keeps the names of separate saves distinct.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "quote_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // An empty entry is inserted first, and the pixels are then written into it through the
        // returned address.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = getContentResolver().openOutputStream(uri)) {
            // PNG is lossless, so the quality value of 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }
}
