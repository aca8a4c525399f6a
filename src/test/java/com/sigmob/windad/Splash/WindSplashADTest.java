/*
 * Drives the splash ad end to end under Robolectric. Each test builds a WindSplashAD over a
 * FrameLayout that fills a started activity and waits for a listener event. It then checks the
 * ordered event log, the container's views and the tracking hits TestHost reports. The listener
 * turns each callback into a short string in events and keeps the last error, so a test compares a
 * whole sequence at once, as "[present, click, close]".
 */
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sigmob.testing.TestHost;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.WindAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WindSplashADTest {

    /**
     * Callbacks in arrival order, compared through toString. They are cleared only where a test
     * shows a second splash.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Last error passed to onSplashAdFailToPresent; a non-null value also ends the wait in show.
     */
    private WindAdError error;
    private Activity activity;
    private FrameLayout container;

    private final WindSplashADListener listener = new WindSplashADListener() {
        @Override
        public void onSplashAdSuccessPresentScreen() {
            events.add("present");
        }

        @Override
        public void onSplashAdFailToPresent(WindAdError e, String placementId) {
            error = e;
            // The placement is part of the event, so an empty placement gives "fail " with a
            // trailing space, which the empty-placement check waits for.
            events.add("fail " + placementId);
        }

        @Override
        public void onSplashAdClicked() {
            events.add("click");
        }

        @Override
        public void onSplashClosed() {
            events.add("close");
        }
    };

    @Before
    public void start() throws Exception {
        // The container is made the content view so the splash's views sit in a window where they
        // can be found and tapped.
        activity = TestHost.start();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * Constructing WindSplashAD is the only call made and the ad is not kept; every later step
     * arrives through the listener. The wait ends on the event named by last, on any error, or
     * after ms. Its result is not checked here, so each caller asserts on events afterwards.
     */
    private void show(String placementId, int fetchDelay, String last, long ms) {
        new WindSplashAD(activity, container, new WindAdRequest(placementId, null, new HashMap<>()), listener, fetchDelay);
        TestHost.waitFor(() -> events.contains(last) || error != null, ms);
    }

    @Test
    public void splashShowsInTheContainerAndClickOpensTheAdUntilClosed() throws Exception {
        show("splash-1", 5, "present", 20000);
        assertEquals("[present]", events.toString());
        assertTrue(container.getChildCount() > 0);
        // Start tracking is checked apart from the present callback, so the test allows up to 5 s
        // for the server to see it.
        assertTrue(TestHost.waitFor(() -> !TestHost.hits("/track?event=start&placement=splash-1").isEmpty(), 5000));

        // Tapping the splash starts another activity. The first TextView in that activity's window
        // is then clicked, and only after that does the test wait for close.
        TestHost.tap(container);
        TestHost.waitFor(() -> events.contains("click"), 2000);
        ActivityController<? extends Activity> ad = TestHost.nextStartedActivity();
        assertNotNull(ad);
        assertTrue(TestHost.waitFor(() -> !TestHost.hits("/track?event=click&placement=splash-1").isEmpty(), 5000));
        TestHost.find(ad.get().getWindow().getDecorView(), TextView.class).performClick();
        TestHost.waitFor(() -> events.contains("close"), 2000);
        assertEquals("[present, click, close]", events.toString());
    }

    @Test
    public void skipAndCountdownEndCloseTheSplash() {
        show("splash-1", 5, "present", 20000);
        TextView countdown = TestHost.find(container, TextView.class);
        assertEquals("3", countdown.getText().toString());
        // The skip control is the countdown's parent. A down and an up at (1,1), 10 ms apart, are
        // dispatched straight to it to make a tap.
        View skip = (View) countdown.getParent();
        long now = SystemClock.uptimeMillis();
        skip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        skip.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        TestHost.waitFor(() -> events.contains("close"), 2000);
        assertEquals("[present, close]", events.toString());

        events.clear();
        // Gives the second splash an empty container.
        container.removeAllViews();
        show("splash-1", 5, "present", 20000);
        // With a 3 s countdown, close must not come within the first 2 s but must come within the
        // next 4 s, which brackets the end between 2 and 6 s.
        assertFalse(TestHost.waitFor(() -> events.contains("close"), 2000));
        assertTrue(TestHost.waitFor(() -> events.contains("close"), 4000));
        assertEquals("[present, close]", events.toString());
    }

    @Test
    public void noAdWithinTheFetchDelayFails() {
        show("splash-1", 0, "fail splash-1", 5000);
        // A pause whose condition never holds. It gives a late present or a second fail 1 s to
        // show up, and the exact list below would catch either.
        TestHost.waitFor(() -> false, 1000);
        assertEquals("[fail splash-1]", events.toString());
        assertEquals(WindAdError.ERROR_SPLASH_LOAD_AD, error);
    }

    @Test
    public void unservedPlacementFails() {
        show("unknown-1", 5, "fail unknown-1", 10000);
        assertEquals("[fail unknown-1]", events.toString());
        assertEquals(WindAdError.ERROR_SPLASH_NOT_STRATEGY, error);
    }

    @Test
    public void splashBeforeStartOrWithoutPlacementFails() {
        // Marks the SDK as not started. The finally puts the flag back so the empty-placement half
        // of this test runs with it set.
        WindAds.isInited = false;
        try {
            show("splash-1", 5, "fail splash-1", 1000);
            assertEquals(WindAdError.ERROR_NOT_INIT, error);
        } finally {
            WindAds.isInited = true;
        }
        show("", 5, "fail ", 1000);
        assertEquals(WindAdError.ERROR_SPLASH_LOAD_AD, error);
    }
}
