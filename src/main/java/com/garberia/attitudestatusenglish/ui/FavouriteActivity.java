/*
 * Lists statuses saved in the local favourites database and lets the user share, copy or edit one,
 * with an interstitial ad shown before each of those actions. onCreate sets up the toolbar, then
 * initControls opens the database, loads the ads, builds the adapter and fills the list from a
 * cursor. A row action stores the row in posStatus and the action in AD_CODE, then
 * showInterstitial either shows a loaded ad or, if none is loaded, calls onInterstitialClosed,
 * which dispatches on AD_CODE. When the ad is dismissed or fails to show, its callback clears the
 * ad and calls showInterstitial again, which now runs the pending action.
 */
package com.garberia.attitudestatusenglish.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garberia.attitudestatusenglish.APIs.APIClient;
import com.garberia.attitudestatusenglish.APIs.APIInterface;
import com.garberia.attitudestatusenglish.R;
import com.garberia.attitudestatusenglish.adapters.DbHelper;
import com.garberia.attitudestatusenglish.adapters.FavouriteAdapter;
import com.garberia.attitudestatusenglish.interfaces.FavouriteRecyclerViewClickListener;
import com.garberia.attitudestatusenglish.models.StatusModel;
import com.garberia.attitudestatusenglish.utils.Constants;
import com.garberia.attitudestatusenglish.utils.SharedPrefs;
import com.garberia.attitudestatusenglish.utils.Utility;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

public class FavouriteActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * AD_CODE holds the action chosen by the last row click; it starts at 0, which matches no
     * case, so onInterstitialClosed throws if reached before a click sets it.
     */
    int AD_CODE = 0;
    static final int AD_CODE_SHARE = 1;
    static final int AD_CODE_COPY = 2;
    static final int AD_CODE_EDIT = 3;
    DbHelper db;
    Activity activity;
    /**
     * Index into arrayList of the row whose action waits on the ad; it is read only after the ad
     * closes.
     */
    int posStatus;
    APIInterface apiInterface;
    TextView tvError, tvToolbarTitle;
    RecyclerView rvStatus;
    /**
     * getFavourites clears and refills this same instance rather than replacing it, because
     * setAdapter handed it to the adapter before the first load.
     */
    private ArrayList<StatusModel.StatusBean> arrayList;
    AdView adView;
    Toolbar toolbar;

    private InterstitialAd interstitialAd;
    private String shareUrl;
    private String appUrl;
    String sid, status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);

        tvToolbarTitle = findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        initControls();
    }


    void initControls() {
        activity = this;
        appUrl = Utility.getAppUrl(activity);
        // Text that is shared or copied ends with the stored status share link, or with the app
        // URL when Utility.isNull reports the link missing.
        shareUrl = new SharedPrefs(activity).getStatusShareLink();
        if (Utility.isNull(shareUrl))
            shareUrl = appUrl;

        loadBanner();

        db = new DbHelper(activity);
        db.OpenDataBase();
        db.getReadableDatabase();


        tvError = findViewById(R.id.tvError);
        rvStatus = findViewById(R.id.rvStatus);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvStatus.setLayoutManager(llm);

        arrayList = new ArrayList<>();
        tvToolbarTitle.setText("My Favourites");

        apiInterface = APIClient.getClient().create(APIInterface.class);


        // loadInterstitialAd runs only here, so once the first ad has been shown and cleared,
        // later actions run without an ad.
        loadInterstitialAd();

        // setAdapter must come before getFavourites, which calls notifyDataSetChanged on
        // rvStatus.getAdapter() and would dereference null otherwise.
        setAdapter();
        getFavourites();
    }

    public void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.ad_interstitial)
                , adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {

                        // The loaded ad is kept until it is dismissed or fails to show; a failed
                        // load leaves interstitialAd null, so actions run immediately.
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                // Clearing the reference first makes showInterstitial take its
                                // else branch and run the pending action instead of showing the
                                // same ad again.
                                interstitialAd = null;
                                showInterstitial();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                showInterstitial();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitialAd = null;

                    }
                });
    }

    /**
     * show interstitial ad
     */
    private void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(this);

        } else {

            // With no ad loaded, the action runs directly, so a click is never lost because an ad
            // is missing.
            onInterstitialClosed();

        }
    }

    void onInterstitialClosed() {
        // Example: a share tap on row 2 sets AD_CODE to 1 and posStatus to 2, so this branch
        // shares the status of arrayList.get(2) followed by shareUrl.
        switch (AD_CODE) {
            case AD_CODE_SHARE:
                ShareClicked(arrayList.get(posStatus).getStatus());
                break;
            case AD_CODE_COPY:
                CopyClicked(arrayList.get(posStatus).getStatus());
                break;
            case AD_CODE_EDIT:
                goToEdit(posStatus);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + AD_CODE);
        }

    }

    void loadBanner() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);
    }


    void getFavourites() {

        // Clearing first keeps a reload from duplicating rows; a null cursor leaves the list empty
        // without updating tvError or the adapter.
        arrayList.clear();
        Cursor dataCursor = db.getAllFavourites();
        if (dataCursor != null) {
            if (dataCursor.moveToFirst()) {
                do {
                    // Column 2 holds the status id and column 3 the status.
                    String _id = dataCursor.getString(2);
                    String _status = dataCursor.getString(3);
                    arrayList.add(new StatusModel.StatusBean(_id, _status));
                } while (dataCursor.moveToNext());
            }
            dataCursor.close();
            // tvError is visible only when the cursor produced no rows.
            if (arrayList != null && arrayList.size() > 0) {
                tvError.setVisibility(View.GONE);
            } else {
                tvError.setVisibility(View.VISIBLE);
            }
            rvStatus.getAdapter().notifyDataSetChanged();
        }

    }

    public void setAdapter() {
        FavouriteAdapter adapter = new FavouriteAdapter(activity, arrayList, new FavouriteRecyclerViewClickListener() {
            @Override
            public void onClick(int position, int from) {
                posStatus = position;
                // Share, copy and edit go through the ad; any other code not listed here throws.
                switch (from) {
                    case Constants.ACT_SHARE:
                        AD_CODE = AD_CODE_SHARE;
                        showInterstitial();
                        break;
                    case Constants.ACT_COPY:
                        AD_CODE = AD_CODE_COPY;
                        showInterstitial();
                        break;
                    case Constants.ACT_EDIT:
                        AD_CODE = AD_CODE_EDIT;
                        showInterstitial();
                        break;
                    // ACT_LIKE skips the ad and reloads the whole list from the database.
                    case Constants.ACT_LIKE:
                        getFavourites();
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + from);
                }
            }

            @Override
            public void onFavouriteClick(int position) {

            }
        });

        // Rows scale in over 500 ms with a slight overshoot; setFirstOnly(true) animates each row
        // only on its first appearance, not when it scrolls back into view.
        AnimationAdapter animationAdapter = new ScaleInAnimationAdapter(adapter);
        animationAdapter.setFirstOnly(true);
        animationAdapter.setDuration(500);
        animationAdapter.setInterpolator(new OvershootInterpolator(.5f));
        rvStatus.setAdapter(animationAdapter);

    }

    public void ShareClicked(String status) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The shared text is the status, a newline, then shareUrl; CopyClicked puts the same text
        // on the clipboard.
        shareIntent.putExtra(Intent.EXTRA_TEXT, status + "\n" + shareUrl);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    public void CopyClicked(String status) {

        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("copy", status + "\n" + shareUrl);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
        // The toast is shown even when the clipboard service is null and nothing was copied.
        Toast.makeText(this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();

    }

    private void goToEdit(int pos) {

        sid = arrayList.get(pos).getId();

        status = arrayList.get(pos).getStatus();
        // sid and status are nested in a Bundle stored under the extra key "bundle", not set as
        // top-level extras.
        Bundle bundle = new Bundle();
        bundle.putString("sid", sid);
        bundle.putString("status", status);
        Intent intent = new Intent(activity, QuoteEditActivity.class);
        intent.putExtra("bundle", bundle);
        startActivity(intent);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Closes the database opened in initControls before the activity is torn down.
        db.CloseDataBase();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        }
    }
}
