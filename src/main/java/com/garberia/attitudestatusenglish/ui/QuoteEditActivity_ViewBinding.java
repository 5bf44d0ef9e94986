/*
 * Binds QuoteEditActivity's view fields to views in its layout and clears them again. The
 * constructors look up each view by id under a root view, check its type and assign it straight
 * into the activity's fields. unbind later sets every one of those fields back to null. The
 * activity's fields must be reachable from this package, and unbind can succeed only once per
 * binding.
 */
package com.garberia.attitudestatusenglish.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberia.attitudestatusenglish.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class QuoteEditActivity_ViewBinding implements Unbinder {
    private QuoteEditActivity target;

    /**
     * Searches from the window's decor view, so any view in the activity's content is reachable.
     * Call it after setContentView so the views exist, or the first required lookup fails.
     */
    public QuoteEditActivity_ViewBinding(QuoteEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType throws if the id is missing under source or the view is not of the
     * given class, and the quoted text names the field in that error. Taking a source view lets
     * the same bindings run against any root that contains these ids.
     */
    public QuoteEditActivity_ViewBinding(QuoteEditActivity target, View source) {
        this.target = target;

        target.LtBackground = Utils.findRequiredViewAsType(source, R.id.LtBackground, "field 'LtBackground'", RelativeLayout.class);
        target.LtBottom = Utils.findRequiredViewAsType(source, R.id.LtBottom, "field 'LtBottom'", RelativeLayout.class);
        target.LtEditDownload = Utils.findRequiredViewAsType(source, R.id.LtEditDownload, "field 'LtEditDownload'", LinearLayout.class);
        target.LtEditSave = Utils.findRequiredViewAsType(source, R.id.LtEditSave, "field 'LtEditSave'", LinearLayout.class);
        target.LtEditShare = Utils.findRequiredViewAsType(source, R.id.LtEditShare, "field 'LtEditShare'", LinearLayout.class);
        target.LtSave = Utils.findRequiredViewAsType(source, R.id.LtSave, "field 'LtSave'", RelativeLayout.class);
        target.LtFonts = Utils.findRequiredViewAsType(source, R.id.LtFonts, "field 'LtFonts'", RelativeLayout.class);
        target.llFontListParent = Utils.findRequiredViewAsType(source, R.id.llFontListParent, "field 'llFontListParent'", LinearLayout.class);
        target.llEditParent = Utils.findRequiredViewAsType(source, R.id.llEditParent, "field 'llEditParent'", LinearLayout.class);
        target.llSeekbarParent = Utils.findRequiredViewAsType(source, R.id.llSeekbarParent, "field 'llSeekbarParent'", LinearLayout.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
        target.ivCopy = Utils.findRequiredViewAsType(source, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
        target.ivCorrect = Utils.findRequiredViewAsType(source, R.id.ivCorrect, "field 'ivCorrect'", ImageView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
        target.rcvBackgrounds = Utils.findRequiredViewAsType(source, R.id.rcvBackgrounds, "field 'rcvBackgrounds'", RecyclerView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
        // Field and id differ here: tvQuoteNew is bound to R.id.tvQuote, so the layout view must
        // keep that id.
        target.tvQuoteNew = Utils.findRequiredViewAsType(source, R.id.tvQuote, "field 'tvQuoteNew'", TextView.class);
        target.rcvFonts = Utils.findRequiredViewAsType(source, R.id.rcvFonts, "field 'rcvFonts'", RecyclerView.class);
        // From here the ids are snake case and the fields camel case; each field is matched only
        // by the id given, never by its own name.
        target.llFont = Utils.findRequiredViewAsType(source, R.id.ll_font, "field 'llFont'", LinearLayout.class);
        target.ivFont = Utils.findRequiredViewAsType(source, R.id.iv_font, "field 'ivFont'", ImageView.class);
        target.llGradient = Utils.findRequiredViewAsType(source, R.id.ll_gradient, "field 'llGradient'", LinearLayout.class);
        target.ivGradient = Utils.findRequiredViewAsType(source, R.id.iv_gradient, "field 'ivGradient'", ImageView.class);
        target.llSize = Utils.findRequiredViewAsType(source, R.id.ll_size, "field 'llSize'", LinearLayout.class);
        target.ivSize = Utils.findRequiredViewAsType(source, R.id.iv_size, "field 'ivSize'", ImageView.class);
        target.llColorPicker = Utils.findRequiredViewAsType(source, R.id.ll_color_picker, "field 'llColorPicker'", LinearLayout.class);
        target.ivColorPicker = Utils.findRequiredViewAsType(source, R.id.iv_color_picker, "field 'ivColorPicker'", ImageView.class);
        // The layout view with this id must be a SeekBar, or the type check throws.
        target.sbFontSize = Utils.findRequiredViewAsType(source, R.id.sb_fontsize, "field 'sbFontSize'", SeekBar.class);
        target.ivSizeOK = Utils.findRequiredViewAsType(source, R.id.iv_size_ok, "field 'ivSizeOK'", ImageView.class);
        target.ivFontOK = Utils.findRequiredViewAsType(source, R.id.iv_font_ok, "field 'ivFontOK'", ImageView.class);
        target.ivBgOK = Utils.findRequiredViewAsType(source, R.id.iv_bg_ok, "field 'ivBgOK'", ImageView.class);
        target.llTextColorParent = Utils.findRequiredViewAsType(source, R.id.llTextColorParent, "field 'llTextColorParent'", LinearLayout.class);
        target.rcvTextColor = Utils.findRequiredViewAsType(source, R.id.rcvTextColor, "field 'rcvTextColor'", RecyclerView.class);
        target.ivTextColorOK = Utils.findRequiredViewAsType(source, R.id.iv_text_color_ok, "field 'ivTextColorOK'", ImageView.class);
    }

    @Override
    public void unbind() {
        QuoteEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references. The list mirrors the
        // constructor one for one, so a field bound there needs a matching line here.
        target.LtBackground = null;
        target.LtBottom = null;
        target.LtEditDownload = null;
        target.LtEditSave = null;
        target.LtEditShare = null;
        target.LtSave = null;
        target.LtFonts = null;
        target.llFontListParent = null;
        target.llEditParent = null;
        target.llSeekbarParent = null;
        target.ivBackground = null;
        target.ivCopy = null;
        target.ivCorrect = null;
        target.ivEdit = null;
        target.ivLike = null;
        target.ivShare = null;
        target.rcvBackgrounds = null;
        target.tvCategory = null;
        target.tvQuoteNew = null;
        target.rcvFonts = null;
        target.llFont = null;
        target.ivFont = null;
        target.llGradient = null;
        target.ivGradient = null;
        target.llSize = null;
        target.ivSize = null;
        target.llColorPicker = null;
        target.ivColorPicker = null;
        target.sbFontSize = null;
        target.ivSizeOK = null;
        target.ivFontOK = null;
        target.ivBgOK = null;
        target.llTextColorParent = null;
        target.rcvTextColor = null;
        target.ivTextColorOK = null;
    }
}
