/*
 * Shows a two-column grid of categories fetched from a remote API, with a navigation drawer, a
 * banner ad and a night-mode toggle. onCreate wires the toolbar, drawer and toggle, then
 * initControls binds the drawer entries, reload controls and grid and starts getCategories when a
 * connection exists. A successful response fills arrayList and parentUrl for setAdapter. Tapping a
 * category copies its fields into cid through appTitle, which goToStatus packs into a Bundle for
 * StatusActivity. The isDrawerOpen flag is shared by the drawer actions in onClick and by the
 * drawer listener.
 */
package com.garberia.attitudestatusenglish.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garberia.attitudestatusenglish.APIs.APIClient;
import com.garberia.attitudestatusenglish.APIs.APIInterface;
import com.garberia.attitudestatusenglish.R;
import com.garberia.attitudestatusenglish.adapters.CategoriesAdapter;
import com.garberia.attitudestatusenglish.interfaces.InterAdListener;
import com.garberia.attitudestatusenglish.models.CategoryModel;
import com.garberia.attitudestatusenglish.utils.Methods;
import com.garberia.attitudestatusenglish.utils.SharedPrefs;
import com.garberia.attitudestatusenglish.utils.Utility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tvFav;
    TextView tvRateUs;
    TextView tvShareApp;
    TextView tvPrivacyPolicy;
    TextView tvDisclaimer;
    TextView tvMoreApps;
    RelativeLayout rlMenu;
    ImageView ivMenu;
    TextView tvError;
    private ProgressBar pLoadAgain;
    private Button bLoadAgain;
    Toolbar toolbar;
    DrawerLayout drawer;
    NavigationView navigationView;
    FloatingActionButton fabMenu;

    private RecyclerView rv_cat;
    private FloatingActionButton fab;

    APIInterface apiInterface;
    /**
     * Replaced wholesale by each successful response just before setAdapter builds a new adapter
     * over it, so positions passed to the click callback index into the current list.
     */
    private ArrayList<CategoryModel.CategoryBean> arrayList;
    private GridLayoutManager grid;

    private Methods methods;

    /**
     * Set true only when onClick opens the drawer. It is reset by onClick or when the drawer
     * reports it has closed.
     */
    boolean isDrawerOpen = false;

    Activity activity;
    Context context;
    AdView adView;

    Typeface typeface;

    /**
     * Carry the tapped category from the click callback in setAdapter to goToStatus, which reads
     * them to build the Bundle.
     */
    String cid, catIcon, catName, catAppUrl, appIcon, appTitle;
    int isApp, isSubmitAllowed;

    private SharedPreferences preferences;
    /**
     * appUrl is the fallback link for rating and sharing when no stored link exists. parentUrl
     * comes from the category response and is handed to the adapter.
     */
    private String appUrl, parentUrl = "";
    private Boolean isOver = false, isScroll = false;
    private int page = 0;

    private String aid = "";

    private int nativeAdPos = 15;
    /**
     * retry counts automatic re-requests after failures in getCategories, and loadAgain counts
     * manual reloads from the button; each stops at 3.
     */
    int retry = 0;
    int loadAgain = 0;

    long diff = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_home);

        methods = new Methods(this);
        methods.setStatusColor(getWindow());

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);

        fabMenu = findViewById(R.id.fab_menu);
        fabMenu.setOnClickListener(this);

        ToggleButton owlimage = findViewById(R.id.owlimage);

        // AppCompat applies setDefaultNightMode app-wide, so checking forces dark mode and
        // unchecking forces light mode on every AppCompat screen. AppCompat may recreate the
        // activity to apply it.
        owlimage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getDelegate().setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                } else {
                    getDelegate().setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
            }
        });

        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Keeps the flag in step when the drawer closes by a swipe or any path other than
                // onClick. Otherwise the next menu tap would try to close a drawer that is already
                // closed.
                isDrawerOpen = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Must run after drawer and navigationView are assigned, because initControls looks up the
        // drawer entries through navigationView.
        initControls();
    }

    void loadBanner() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    void initControls() {
        activity = this;
        appUrl = Utility.getAppUrl(HomeActivity.this);

        preferences = activity.getSharedPreferences("RoseWallpapers", MODE_PRIVATE);
        aid = preferences.getString("aid", "def");

        loadBanner();

        typeface = Typeface.createFromAsset(getAssets(), "fonts/appfont.ttf");

        // The drawer entries live inside the navigation view's layout, so they are found through
        // navigationView.
        tvFav = navigationView.findViewById(R.id.nav_tv_fav);
        tvRateUs = navigationView.findViewById(R.id.nav_tv_rate_app);
        tvShareApp = navigationView.findViewById(R.id.nav_tv_share_app);
        tvPrivacyPolicy = navigationView.findViewById(R.id.nav_tv_privacy_policy);
        tvDisclaimer = navigationView.findViewById(R.id.nav_tv_disclaimer);
        tvMoreApps = navigationView.findViewById(R.id.nav_tv_more_apps);

        rlMenu = findViewById(R.id.rlMenu);
        ivMenu = findViewById(R.id.ivMenu);

        tvFav.setTypeface(typeface);
        tvRateUs.setTypeface(typeface);
        tvShareApp.setTypeface(typeface);
        tvPrivacyPolicy.setTypeface(typeface);
        tvDisclaimer.setTypeface(typeface);
        tvMoreApps.setTypeface(typeface);

        tvFav.setOnClickListener(this);
        tvRateUs.setOnClickListener(this);
        tvShareApp.setOnClickListener(this);
        tvPrivacyPolicy.setOnClickListener(this);
        tvDisclaimer.setOnClickListener(this);
        tvMoreApps.setOnClickListener(this);

        rlMenu.setOnClickListener(this);
        ivMenu.setOnClickListener(this);

        // The callback is empty, so events Methods reports through it are ignored. This instance
        // replaces the one created in onCreate.
        InterAdListener interAdListener = new InterAdListener() {
            @Override
            public void onClick(int pos, String type) {
            }
        };

        methods = new Methods(activity, interAdListener);

        /*
         *  Initialize progress, button & textview for refresh*/
        pLoadAgain = findViewById(R.id.pbLoadAgain);
        bLoadAgain = findViewById(R.id.btnLoadAgain);
        tvError = findViewById(R.id.tvError);
        bLoadAgain.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/appfont.ttf"));
        tvError.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/appfont.ttf"));
        bLoadAgain.setOnClickListener(this);
        /*
         *  Initialize array list, gridlayoutmanager, fab, recyclerview, apiinterface*/
        arrayList = new ArrayList<>();
        grid = new GridLayoutManager(activity, 2);
        fab = findViewById(R.id.fab);
        rv_cat = findViewById(R.id.rv_categories);
        rv_cat.setLayoutManager(grid);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        // Without a connection no request is made here; only the load-again button in onClick can
        // start one later.
        if (Utility.hasConnection(activity)) {
            getCategories();
        }
    }

    /**
     * Retrofit on Android delivers both callbacks on the main thread, so they can update views
     * directly.
     */
    private void getCategories() {
        Call<CategoryModel> call = apiInterface.doGetCategory();
        call.enqueue(new Callback<CategoryModel>() {
            @Override
            public void onResponse(Call<CategoryModel> call, Response<CategoryModel> response) {
                pLoadAgain.setVisibility(View.GONE);
                // Any response, even one with a null body, resets the automatic retry count.
                retry = 0;
                CategoryModel model = response.body();
                // A body whose category list is null falls through both branches: progress is
                // hidden, but neither the grid nor the reload button changes.
                if (model != null) {
                    if (model.getCategory() != null) {
                        bLoadAgain.setVisibility(View.GONE);
                        arrayList = model.getCategory();
                        parentUrl = model.getParentUrl();
                        setAdapter();
                    }
                } else {
                    // Retrofit also yields a null body for unsuccessful HTTP codes; this case
                    // offers the manual reload button.
                    Utility.toast(activity, getString(R.string.error_fail_loading));
                    pLoadAgain.setVisibility(View.GONE);
                    bLoadAgain.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<CategoryModel> call, Throwable t) {
                call.cancel();
                pLoadAgain.setVisibility(View.GONE);
                // With retry at 0, 1 and 2, each failure re-requests, so four attempts run. The
                // fourth failure shows the button. Only a response resets retry, so after that a
                // failed button reload shows the button again without retrying.
                if (retry < 3) {
                    retry++;
                    getCategories();
                } else {
                    bLoadAgain.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /*
     * To set adapter in recyclerview
     * */
    public void setAdapter() {
        // The callback must copy every field goToStatus reads before calling it.
        CategoriesAdapter adapter = new CategoriesAdapter(activity, parentUrl, arrayList, position -> {
            cid = arrayList.get(position).getCid();
            catIcon = arrayList.get(position).getCat_icon();
            catName = arrayList.get(position).getCat_name();
            catAppUrl = arrayList.get(position).getApp_url();
            isApp = arrayList.get(position).getIs_app();
            isSubmitAllowed = arrayList.get(position).getIs_submit_allowed();
            appIcon = arrayList.get(position).getApp_icon();
            appTitle = arrayList.get(position).getApp_title();

            goToStatus();
        });
        // Rows scale in over 500 ms with a mild overshoot (tension 0.5). setFirstOnly(true)
        // animates a row only on its first appearance, not when it is scrolled back into view.
        AnimationAdapter adapterAnim = new ScaleInAnimationAdapter(adapter);
        adapterAnim.setFirstOnly(true);
        adapterAnim.setDuration(500);
        adapterAnim.setInterpolator(new OvershootInterpolator(.5f));
        rv_cat.setAdapter(adapterAnim);
    }

    /*
     * To go for Single Status
     * */
    private void goToStatus() {
        // These keys and types are what StatusActivity receives in the extra named bundle;
        // renaming one changes what it gets.
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        bundle.putString("c_icon", catIcon);
        bundle.putString("c_name", catName);
        bundle.putString("c_app_url", catAppUrl);
        bundle.putInt("c_is_app", isApp);
        bundle.putInt("c_is_sub_allowed", isSubmitAllowed);
        bundle.putString("c_app_icon", appIcon);
        bundle.putString("c_app_title", appTitle);

        Intent i = new Intent(activity, StatusActivity.class);
        i.putExtra("bundle", bundle);
        startActivity(i);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_menu:
                // The toggle trusts the flag, not the drawer's actual state, which is why the
                // drawer listener resets it on close.
                if (isDrawerOpen) {
                    drawer.closeDrawer(GravityCompat.START);
                    isDrawerOpen = false;
                } else {
                    drawer.openDrawer(GravityCompat.START);
                    isDrawerOpen = true;
                }
                break;

            case R.id.rlMenu:
                if (isDrawerOpen) {
                    drawer.closeDrawer(GravityCompat.START);
                    isDrawerOpen = false;
                } else {
                    drawer.openDrawer(GravityCompat.START);
                    isDrawerOpen = true;
                }
                break;

            case R.id.ivMenu:
                if (isDrawerOpen) {
                    drawer.closeDrawer(GravityCompat.START);
                    isDrawerOpen = false;
                } else {
                    drawer.openDrawer(GravityCompat.START);
                    isDrawerOpen = true;
                }
                break;

            case R.id.nav_tv_fav:
                drawer.closeDrawers();
                isDrawerOpen = false;
                startActivity(new Intent(HomeActivity.this, FavouriteActivity.class));
                break;

            case R.id.nav_tv_more_apps:
                drawer.closeDrawers();
                isDrawerOpen = false;
                break;

            case R.id.nav_tv_rate_app:
                // A stored rate link is used when present; when Utility.isNull reports it missing,
                // appUrl is used instead.
                String rate_link = new SharedPrefs(activity).getAppRateLink();
                if (!Utility.isNull(rate_link)) {
                    rateApp(rate_link);
                } else {
                    rateApp(appUrl);
                }
                drawer.closeDrawers();
                isDrawerOpen = false;
                break;

            case R.id.nav_tv_share_app:
                // Same precedence as rating: the stored share link first, appUrl otherwise.
                String share_link = new SharedPrefs(activity).getAppShareLink();
                if (!Utility.isNull(share_link)) {
                    Utility.shareApp(activity, share_link);
                } else {
                    Utility.shareApp(activity, appUrl);
                }
                drawer.closeDrawers();

                isDrawerOpen = false;
                break;

            case R.id.nav_tv_privacy_policy:
                drawer.closeDrawers();
                isDrawerOpen = false;
                startActivity(new Intent(HomeActivity.this, PrivacyPolicyActivity.class));
                break;

            case R.id.nav_tv_disclaimer:
                drawer.closeDrawers();
                isDrawerOpen = false;
                startActivity(new Intent(HomeActivity.this, DisclaimerActivity.class));
                break;

            case R.id.btnLoadAgain:
                // Without a connection only a toast shows, and the press is not counted. Presses
                // one to three hide the button, show progress and re-request. A press with
                // loadAgain already 3 disables the button and shows tvError.
                if (Utility.hasConnection(activity)) {
                    if (loadAgain < 3) {
                        loadAgain++;
                        pLoadAgain.setVisibility(View.VISIBLE);
                        bLoadAgain.setVisibility(View.GONE);
                        getCategories();
                    } else {
                        bLoadAgain.setEnabled(false);
                        tvError.setVisibility(View.VISIBLE);
                    }
                } else {
                    Utility.toast(activity, getString(R.string.error_internet));
                }
                break;
        }
    }

    /**
     * The flags keep the opened screen out of history and start it as its own document task. If no
     * app handles the link, a store details page built from this package name opens as an http
     * link instead.
     */
    private void rateApp(String rate_link) {
        Uri uri = Uri.parse(rate_link);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    /**
     * Any exception from parsing or launching, such as no app handling the link, is caught and
     * reported as a toast.
     */
    public void OpenApp(String url) {
        try {
            Intent appintent = new Intent (Intent.ACTION_VIEW , Uri.parse(url));
            startActivity(appintent);
        } catch (Exception e){
            Toast.makeText(activity , "Unable to Connect Try Again..." , Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
