/*
 * Checks that QuotePagerAdapter ties each tap to the page that was tapped. Two pages are built
 * before the tap, so a listener bound to the last page built would report 1 instead of 0. A second
 * tap in edit mode must then turn off clicks on the tapped page alone.
 */
package com.garberia.attitudestatusenglish.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.garberia.attitudestatusenglish.models.StatusModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class QuotePagerAdapterTest {

    /**
     * Serves as the adapter's context and also as its click listener, recording the last position
     * reported; -1 means nothing has been tapped yet.
     */
    static class Host extends ContextWrapper implements QuotePagerAdapter.QuoteClickListener {
        /**
         * This starts at -1 so that a recorded 0 can only come from a real tap.
         */
        int clicked = -1;

        Host() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onQuoteClicked(int i) {
            clicked = i;
        }
    }

    @Test
    public void tapActsOnTheTappedPageNotTheLastBuilt() {
        Host host = new Host();
        ArrayList<StatusModel.StatusBean> quotes = new ArrayList<>();
        quotes.add(new StatusModel.StatusBean("1", "One."));
        quotes.add(new StatusModel.StatusBean("2", "Two."));
        QuotePagerAdapter adapter = new QuotePagerAdapter(host, quotes);
        // A plain FrameLayout is the container, and instantiateItem returns each page's view for
        // the test to tap.
        FrameLayout pager = new FrameLayout(host);
        View shown = (View) adapter.instantiateItem(pager, 0);
        View neighbour = (View) adapter.instantiateItem(pager, 1);
        shown.performClick();
        assertEquals(0, host.clicked);

        // In edit mode a tap turns off clicks on that page only.
        adapter.editClicked(true);
        shown.performClick();
        assertFalse(shown.isClickable());
        // The neighbour page stays clickable, so edit mode applies per page rather than to the
        // whole adapter.
        assertTrue(neighbour.isClickable());
    }
}
