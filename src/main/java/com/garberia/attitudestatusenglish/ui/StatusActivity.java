/*
 * Shows the statuses of one category, fetched from the API with the stored "aid" and the category
 * id passed in the launching intent, and lets the user share, copy or edit one. Each share, copy
 * or edit tap records the item position and an action code, then goes through showInterstitial. If
 * an interstitial is loaded it is shown first; when it is dismissed or fails to show, it is
 * cleared and showInterstitial runs again, and with no ad it calls onInterstitialClosed, which
 * performs the recorded action. Only initControls requests an interstitial, so once one has been
 * shown later taps act at once.
 */
package com.garberia.attitudestatusenglish.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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
import com.garberia.attitudestatusenglish.adapters.StatusAdapter;
import com.garberia.attitudestatusenglish.interfaces.StatusRecyclerViewClickListener;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusActivity extends AppCompatActivity implements View.OnClickListener {

    Activity activity;
    Toolbar toolbar;
    TextView tvToolbarTitle;

    private InterstitialAd interstitialAd;
    private String shareUrl;
    /**
     * Index into arrayList chosen at tap time and read only after the ad step, when the action
     * actually runs.
     */
    int posStatus;
    String status;
    String sid;
    /**
     * Action codes stored in AD_CODE so the tapped action can be resumed after the interstitial.
     */
    static final int AD_CODE_SHARE = 1;
    static final int AD_CODE_COPY = 2;
    static final int AD_CODE_EDIT = 3;
    /**
     * Zero means no action recorded; onInterstitialClosed throws on it, so a code must be set
     * before showInterstitial can reach that method.
     */
    int AD_CODE = 0;

    AdView adView;
    private String aid = "";
    String cid, catIcon, catName, catAppUrl, appIcon, appTitle;
    int isApp, isSubmitAllowed;
    private String appUrl;
    private RecyclerView rvStatus;
    private SharedPreferences preferences;
    APIInterface apiInterface;
    private ArrayList<StatusModel.StatusBean> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);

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

    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.ad_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The callback parameter shadows the field, so the qualified name is
                        // needed to store the loaded ad.
                        StatusActivity.this.interstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                StatusActivity.this.interstitialAd = null;
                                // The field is already null here, so this call falls straight
                                // through to onInterstitialClosed and runs the pending action.
                                showInterstitial();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                StatusActivity.this.interstitialAd = null;
                                showInterstitial();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // No parameter shadows the field here; with it null, every tap runs its
                        // action directly.
                        interstitialAd = null;
                    }
                });
    }

    private void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            onInterstitialClosed();
        }
    }

    void initControls() {
        activity = this;
        appUrl = Utility.getAppUrl(this);
        shareUrl = new SharedPrefs(activity).getStatusShareLink();
        // A share link missing from SharedPrefs (as judged by Utility.isNull) is replaced by the
        // app URL, so shared text always ends with a link.
        if (Utility.isNull(shareUrl)) {
            shareUrl = appUrl;
        }
        preferences = activity.getSharedPreferences("RoseWallpapers", MODE_PRIVATE);
        // Reads the id SplashActivity stored in the same preference file; "def" is sent when none
        // was saved.
        aid = preferences.getString("aid", "def");
        loadBanner();
        loadInterstitialAd();
        rvStatus = findViewById(R.id.rvStatus);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rvStatus.setLayoutManager(layoutManager);

        // The launching intent must carry a Bundle under "bundle" with these category keys;
        // goToEdit passes the same keys on.
        Bundle extras = getIntent().getBundleExtra("bundle");
        cid = extras.getString("cid");
        catIcon = extras.getString("c_icon");
        catName = extras.getString("c_name");
        catAppUrl = extras.getString("c_app_url");
        isApp = extras.getInt("c_is_app");
        isSubmitAllowed = extras.getInt("c_is_sub_allowed");
        appIcon = extras.getString("c_app_icon");
        appTitle = extras.getString("c_app_title");
        tvToolbarTitle.setText(catName);

        apiInterface = APIClient.getClient().create(APIInterface.class);
        // Without a connection no request is made and the list stays empty, with no message.
        if (Utility.hasConnection(activity)) {
            getStatus();
        }
    }

    void loadBanner() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    //FOR GET DATA FROM API CALL
    private void getStatus() {
        apiInterface.doGetStatus(aid, cid).enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                StatusModel statusModel = response.body();
                // A null body or an unsuccessful result shows the loading error; a successful
                // result with no list leaves the screen empty.
                if (statusModel != null && statusModel.isSuccess()) {
                    if (statusModel.getStatus() != null) {
                        arrayList = statusModel.getStatus();
                        setAdapter();
                    }
                } else {
                    Utility.toast(activity, getString(R.string.error_fail_loading));
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                // A network failure is dropped silently, with no toast.
                call.cancel();
            }
        });
    }

    void onInterstitialClosed() {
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

    public void setAdapter() {
        StatusAdapter statusAdapter = new StatusAdapter(activity, cid, arrayList, new StatusRecyclerViewClickListener() {
            @Override
            public void onClick(int pos, int from) {
                // Only the position is saved before the ad; the item is looked up again when the
                // action runs.
                posStatus = pos;
                switch (from) {
                    case Constants.ACT_SHARE:
                        AD_CODE = StatusActivity.AD_CODE_SHARE;
                        showInterstitial();
                        break;
                    case Constants.ACT_COPY:
                        AD_CODE = StatusActivity.AD_CODE_COPY;
                        showInterstitial();
                        break;
                    case Constants.ACT_EDIT:
                        AD_CODE = StatusActivity.AD_CODE_EDIT;
                        showInterstitial();
                        break;
                    // Likes skip the ad step and record nothing here.
                    case Constants.ACT_LIKE:
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + from);
                }
            }
        });
        AnimationAdapter animAdapter = new ScaleInAnimationAdapter(statusAdapter);
        // Rows animate only the first time they appear, scaling in over 500 ms with a mild
        // overshoot (tension 0.5).
        animAdapter.setFirstOnly(true);
        animAdapter.setDuration(500);
        animAdapter.setInterpolator(new OvershootInterpolator(.5f));
        rvStatus.setAdapter(animAdapter);
    }

    public void ShareClicked(String status) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The shared text is the status, a newline, then shareUrl; a status "Be bold" becomes "Be
        // bold" followed by the link on its own line.
        share.putExtra(Intent.EXTRA_TEXT, status + "\n" + shareUrl);
        startActivity(Intent.createChooser(share, "Share via"));
    }

    public void CopyClicked(String status) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("copy", status + "\n" + shareUrl);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
        // Copies the same status-plus-link text as sharing; the toast appears even when no
        // clipboard service was returned.
        Toast.makeText(this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
    }

    private void goToEdit(int pos) {
        // sid and status are kept in fields as well as sent in the bundle alongside the category
        // extras received in initControls.
        sid = arrayList.get(pos).getId();
        status = arrayList.get(pos).getStatus();
        Bundle bundle = new Bundle();
        bundle.putString("sid", sid);
        bundle.putString("status", status);
        bundle.putString("cid", cid);
        bundle.putString("c_icon", catIcon);
        bundle.putString("c_name", catName);
        bundle.putString("c_app_url", catAppUrl);
        bundle.putInt("c_is_app", isApp);
        bundle.putInt("c_is_sub_allowed", isSubmitAllowed);
        bundle.putString("c_app_icon", appIcon);
        bundle.putString("c_app_title", appTitle);
        Intent intent = new Intent(activity, QuoteEditActivity.class);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes on the toolbar back arrow, then still lets the superclass handle the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    //RATE APP
    private void rateApp(String rate_link) {
        Uri uri = Uri.parse(rate_link);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // These flags open the store page without keeping it in this task's back stack.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // When no app handles the given link, it falls back to the store's web page built from
            // this package name.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    public void OpenApp(String url) {
        Intent intent;
        try {
            // Any exception here, including a malformed or unhandled URL, is caught and reported
            // with a toast instead of crashing.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "Unable to Connect Try Again...",
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

    }
}
