/*
 * Shows the about layout with a toolbar titled with the app name and an up arrow.
 */
package com.garberia.attitudestatusenglish.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.garberia.attitudestatusenglish.R;
import com.garberia.attitudestatusenglish.utils.Methods;

public class AboutActivity extends AppCompatActivity  {

    private Toolbar toolbar;
    private Methods methods;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        methods = new Methods(this);
        methods.setStatusColor(getWindow());

        toolbar = findViewById(R.id.toolbar_about);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar only because setSupportActionBar ran on the
        // line before; moving this call earlier would dereference null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
