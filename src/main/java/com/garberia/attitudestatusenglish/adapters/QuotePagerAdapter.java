/*
 * Builds one ViewPager page per quote, showing its text with a line break after each period.
 * Tapping a page sends that page's position to the hosting context, which must implement
 * QuoteClickListener. In edit mode the tap is swallowed instead, and newly built pages get a drag
 * touch listener on the quote text. editClicked only stores the mode flag; because getItemPosition
 * returns POSITION_NONE, a notifyDataSetChanged call rebuilds every page so the new mode takes
 * effect.
 */
package com.garberia.attitudestatusenglish.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.ButterKnife;

import com.garberia.attitudestatusenglish.R;
import com.garberia.attitudestatusenglish.models.StatusModel;
import com.garberia.attitudestatusenglish.utils.OnDragTouchListener;

import java.util.ArrayList;

public class QuotePagerAdapter extends PagerAdapter implements View.OnClickListener {

    Context mContext;
    ArrayList<StatusModel.StatusBean> mQuoteList;
    TextView tvQuote;
    OnDragTouchListener onDragTouchListener;

    private QuoteClickListener quoteClickListener;

    int mPosition;
    boolean mEdit = false;

    public static final String MOVED_VIEW_PREFS = "moved_view";
    SharedPreferences pref;
    public interface QuoteClickListener{
        void onQuoteClicked(int i);
    }

    public QuotePagerAdapter(Context mContext, ArrayList<StatusModel.StatusBean> mQuoteList) {
        // The cast makes construction throw ClassCastException when the context does not implement
        // QuoteClickListener.
        quoteClickListener=(QuoteClickListener)mContext;
        this.mContext = mContext;
        this.mQuoteList = mQuoteList;
        pref = mContext.getSharedPreferences(MOVED_VIEW_PREFS, Context.MODE_PRIVATE);

    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than a crash.
        return mQuoteList == null ? 0 : mQuoteList.size();
    }

    RelativeLayout LtQuotes;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // These fields are overwritten by every page built, so onClick takes the position from the
        // tapped layout's tag.
        mPosition = position;
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_quotes, container, false);
        ButterKnife.bind(this, view);
        tvQuote = view.findViewById(R.id.tvQuote);
        LtQuotes = view.findViewById(R.id.LtQuotes);
        container.addView(view);
        LtQuotes.setOnClickListener(this);
        LtQuotes.setTag(position);
        // Each period gains a following line break, so "Be bold. Stay calm." shows as "Be bold."
        // and " Stay calm." on two lines.
        tvQuote.setText(mQuoteList.get(position).getStatus().replace(".", ".\n"));
        onDragTouchListener = new OnDragTouchListener(tvQuote, mContext);
        // mEdit is read only while the page is built, so pages already on screen keep their old
        // listener until they are rebuilt.
        if (mEdit) {
            tvQuote.setOnTouchListener(onDragTouchListener);
        } else {
            tvQuote.setOnTouchListener(dummyOnTouchListener);
        }
        return view;
    }

    private float dX;
    private float dY;

    /**
     * Returning false leaves the touch unconsumed, so the text view's normal touch handling still
     * runs.
     */
    public final View.OnTouchListener dummyOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.d("Drag11", "Stopontouch");
            return false;
        }
    };

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // An identity check is enough because instantiateItem returns the page view itself as its
        // key.
        return view == o;
    }

    @Override
    public void onClick(View v) {
        // Outside edit mode the tag set in instantiateItem supplies the page index; inside it, the
        // tapped layout stops taking clicks and focus until that page is rebuilt.
        if (!mEdit) {
            quoteClickListener.onQuoteClicked((int) v.getTag());
        } else {
            v.setClickable(false);
            v.setFocusable(false);
        }

    }

    /**
     * Only records the flag; call notifyDataSetChanged afterwards so pages are rebuilt with the
     * matching touch listener.
     */
    public void editClicked(boolean status) {
        mEdit = status;
        if (!status) {
            Log.d("Drag", "Stop");
        }
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that every page is stale, so all of them are destroyed and
        // re-instantiated on each data change.
        return POSITION_NONE;
    }

    private float drag = 0;

    // We can be in one of these 3 states
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mode = NONE;

    private Matrix savedMatrix = new Matrix();

    private PointF start = new PointF();

    private PointF mid = new PointF();
    private float oldDist = 1f;

    private float newRot = 0.0f;

    private float[] lastEvent = null;

    private Matrix matrix = new Matrix();


}
