/*
 * Keeps the privacy page's toolbar and up handling and changes only the layout, through
 * getLayoutId.
 */
package com.garberia.attitudestatusenglish.ui;

import com.garberia.attitudestatusenglish.R;

/**
 * The same page as the privacy policy, with the disclaimer's text.
 */
public class DisclaimerActivity extends PrivacyPolicyActivity {

    @Override
    int getLayoutId() {
        return R.layout.activity_disclaimer;
    }
}
