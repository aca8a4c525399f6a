/*
 * Runs DriftAd through load, show, click and close against the test server, and checks the
 * not-ready, no-ad and bad-request errors. The listener appends one string per callback, so
 * comparing the list's text checks both which callbacks came and their order. onDriftAdError also
 * keeps the error for the assertions.
 */
package com.sigmob.sdk.drift;

import android.app.Activity;
import android.widget.TextView;

import com.sigmob.sdk.base.common.AdError;
import com.sigmob.testing.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DriftAdTest {

    private final List<String> events = new ArrayList<>();
    private AdError error;
    private Activity activity;

    private final DriftAdListener listener = new DriftAdListener() {
        @Override
        public void onDriftAdReceive(String placementId) {
            events.add("receive " + placementId);
        }

        @Override
        public void onDriftAdPresent(String placementId) {
            events.add("present " + placementId);
        }

        @Override
        public void onDriftAdError(AdError e, String placementId) {
            error = e;
            events.add("error " + placementId);
        }

        @Override
        public void onDriftAdClose(String placementId) {
            events.add("close " + placementId);
        }
    };

    @Before
    public void start() throws Exception {
        activity = TestHost.start();
    }

    @Test
    public void driftLoadsShowsOpensOnClickAndCloses() throws Exception {
        // The first wait allows up to 20 s, the longest here, and the cache file must exist as
        // soon as receive has arrived.
        DriftAd drift = new DriftAd(activity, "drift-1", listener);
        drift.load();
        TestHost.waitFor(() -> !events.isEmpty(), 20000);
        assertEquals("[receive drift-1]", events.toString());
        assertTrue(drift.getCacheFile().isFile());

        // Presenting must be followed within 5 s by both the start and the click tracking hits for
        // this placement.
        drift.show();
        TestHost.waitFor(() -> events.contains("present drift-1"), 2000);
        assertTrue(TestHost.waitFor(() -> !TestHost.hits("/track?event=start&placement=drift-1").isEmpty()
                && !TestHost.hits("/track?event=click&placement=drift-1").isEmpty(), 5000));

        // The click opens an activity. nextStartedActivity builds it, and tapping the TextView
        // found in its view tree leads to close.
        drift.onClick(activity, "drift-1");
        ActivityController<? extends Activity> page = TestHost.nextStartedActivity();
        assertNotNull(page);
        TestHost.find(page.get().getWindow().getDecorView(), TextView.class).performClick();
        TestHost.waitFor(() -> events.contains("close drift-1"), 2000);
        // The full list shows receive, present and close once each, and no error.
        assertEquals("[receive drift-1, present drift-1, close drift-1]", events.toString());
    }

    @Test
    public void clickBeforeLoadIsNotReady() {
        // Clicking a drift that was never loaded reports ERROR_NOT_READY through the listener.
        new DriftAd(activity, "drift-1", listener).onClick(activity, "drift-1");
        TestHost.waitFor(() -> error != null, 2000);
        assertEquals(AdError.ERROR_NOT_READY, error);
    }

    @Test
    public void unservedPlacementOrNoPlacementFails() {
        new DriftAd(activity, "unknown-1", listener).load();
        TestHost.waitFor(() -> error != null, 10000);
        assertEquals("[error unknown-1]", events.toString());
        assertEquals(AdError.ERROR_NO_AD, error);

        // With an empty placement id, the constructor itself reports ERROR_AD_REQUEST. The
        // assertion follows at once with no wait, and this error replaces the one kept from the
        // load above.
        new DriftAd(activity, "", listener);
        assertEquals(AdError.ERROR_AD_REQUEST, error);
    }
}
