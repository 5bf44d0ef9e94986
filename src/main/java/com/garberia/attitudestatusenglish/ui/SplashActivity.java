/*
 * Startup screen that, when a network connection is available, obtains an id through
 * Utility.getId, stores it, then loads share and rate links from the API before opening
 * HomeActivity. Utility.getId is given this activity as its GetIdInterface, so onSuccess or
 * onFailed continues the flow, and both lead to getData, whose response and failure handlers both
 * call goToMain. The id is saved under "aid" in the "RoseWallpapers" preferences, which
 * StatusActivity reads later.
 */
package com.garberia.attitudestatusenglish.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garberia.attitudestatusenglish.APIs.APIClient;
import com.garberia.attitudestatusenglish.APIs.APIInterface;
import com.garberia.attitudestatusenglish.R;
import com.garberia.attitudestatusenglish.interfaces.GetIdInterface;
import com.garberia.attitudestatusenglish.models.DataModel;
import com.garberia.attitudestatusenglish.utils.DialogAsync;
import com.garberia.attitudestatusenglish.utils.SharedPrefs;
import com.garberia.attitudestatusenglish.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity implements GetIdInterface {

    Activity activity;
    APIInterface apiInterface;
    String aid = "";
    private SharedPreferences preferences;
    private String appUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        activity = this;
        // The file name must match the one StatusActivity opens, or the stored id is not found
        // there.
        preferences = getSharedPreferences("RoseWallpapers", MODE_PRIVATE);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        // Read up front because getData's null-body branch uses it as the fallback for all three
        // links.
        appUrl = Utility.getAppUrl(activity);
        if (Utility.hasConnection(activity)) {
            Utility.getId(this);
        } else {
            new ViewDialog().showDialog(activity, getString(R.string.error_internet));
        }


    }

    @Override
    public void onSuccess(String id) {
        aid = id;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("aid", aid);
        // commit writes synchronously, so the id is stored before getData starts the next request.
        editor.commit();
        getData();
    }

    @Override
    public void onFailed(String error) {
        // A failed lookup still continues; nothing is saved, so StatusActivity falls back to its
        // "def" default.
        getData();
    }

    void goToMain() {
        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        finish();
    }

    /**
     * Inner, non-static class so the button handler can call this activity's finish().
     */
    public class ViewDialog {
        public void showDialog(Activity activity, String msg) {
            final Dialog dialog = new Dialog(activity, R.style.MyDialogTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so the button is the only exit; it finishes the splash without
            // reaching HomeActivity.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_internet_error);

            TextView text = dialog.findViewById(R.id.text_dialog);
            text.setText(msg);

            Button dialogButton = dialog.findViewById(R.id.btn_dialog);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
        }
    }

    //FOR GET DATA FROM API CALL
    private void getData() {
        DialogAsync.getInstance(activity).show();
        apiInterface.doGetData("QM").enqueue(new Callback<DataModel>() {
            @Override
            public void onResponse(Call<DataModel> call, Response<DataModel> response) {
                DialogAsync.getInstance(activity).dismiss();
                DataModel dataModel = response.body();
                if (dataModel != null) {
                    try {
                        new SharedPrefs(activity).setAppShareLink(dataModel.getAppShareLink());
                        new SharedPrefs(activity).setAppRateLink(dataModel.getAppRateLink());
                        new SharedPrefs(activity).setStatusShareLink(dataModel.getStatusShareLink());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Fallback only when no status share link exists yet, so links stored by an
                    // earlier run are kept.
                    if (Utility.isNull(new SharedPrefs(activity).getStatusShareLink())) {
                        new SharedPrefs(activity).setAppShareLink(appUrl);
                        new SharedPrefs(activity).setAppRateLink(appUrl);
                        new SharedPrefs(activity).setStatusShareLink(appUrl);
                    }
                }
                goToMain();
            }

            @Override
            public void onFailure(Call<DataModel> call, Throwable t) {
                // On network failure the stored links stay unchanged and the home screen still
                // opens.
                call.cancel();
                DialogAsync.getInstance(activity).dismiss();
                goToMain();
            }
        });
    }
}
