/*
 * Shows a static text layout under a toolbar with an up button. Subclasses change only the layout,
 * by overriding getLayoutId, which onCreate calls before anything else.
 */
package com.garberia.attitudestatusenglish.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.garberia.attitudestatusenglish.R;
import com.garberia.attitudestatusenglish.utils.Methods;

/**
 * A page of text under a toolbar titled with the activity's label; the up button closes it.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private Methods methods;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId can be overridden, so every layout it returns must also contain R.id.toolbar
        // for the lookup below to find it.
        setContentView(getLayoutId());
        methods = new Methods(this);
        methods.setStatusColor(getWindow());

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * This is package-private so that DisclaimerActivity, in the same package, can override it.
     */
    int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The screen finishes, and the item is still passed on to the superclass, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
