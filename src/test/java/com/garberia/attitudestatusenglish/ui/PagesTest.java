package com.garberia.attitudestatusenglish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.garberia.attitudestatusenglish.R;
import com.garberia.attitudestatusenglish.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void privacyPolicyAndDisclaimerShowTitledPageThatUpCloses() {
        assertPage(Robolectric.setupActivity(PrivacyPolicyActivity.class), R.string.privacy_policy);
        assertPage(Robolectric.setupActivity(DisclaimerActivity.class), R.string.disclaimer);
    }

    private static void assertPage(PrivacyPolicyActivity page, int title) {
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        assertEquals(page.getString(title), toolbar.getTitle().toString());
        TestApp.tapUp(toolbar);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aboutShowsAppNameWithUpButton() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        assertEquals(about.getString(R.string.app_name), ((Toolbar) about.findViewById(R.id.toolbar_about)).getTitle().toString());
        assertTrue((about.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }
}
