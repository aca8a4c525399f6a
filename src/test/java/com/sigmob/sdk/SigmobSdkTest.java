/*
 * Checks SDK start-up against the local test server. Start must send a config request, and the
 * values in the config answer must be read. Init must refuse a missing app id or context. Pausing
 * the activity must post the collected tracking points once.
 */
package com.sigmob.sdk;

import android.app.Activity;

import com.sigmob.sdk.base.common.ConfigManager;
import com.sigmob.sdk.base.common.eventTrack.BuriedPointTracker;
import com.sigmob.sdk.base.common.eventTrack.TrackType;
import com.sigmob.testing.TestHost;
import com.sigmob.windad.WindAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SigmobSdkTest {

    @Test
    public void startSendsConfigRequestAndReadsItsAnswer() throws Exception {
        Activity activity = TestHost.start();
        assertTrue(WindAds.isInited);
        // A second init with a different app id returns the same instance, and the next assertion
        // shows that the first app id is kept.
        assertSame(SigmobSdk.getInstance(), SigmobSdk.init("other-app", activity));
        assertEquals(TestHost.APP_ID, SigmobSdk.getInstance().getAppId());
        assertFalse(TestHost.hits("POST /config").isEmpty());
        ConfigManager config = SigmobSdk.getInstance().getConfig();
        // These values come from the config the test server answers; TestHost.start has already
        // waited for the countdown of 3.
        assertEquals(3, config.getSplashCountdown());
        assertEquals(10000L, config.getLoadTimeout());
        assertEquals(600000L, config.getReadyDuration());
        assertEquals(TestHost.server().getBaseUrl() + "/ads", config.getRequestUrl());
    }

    @Test
    public void initWithoutAppIdOrContextGivesNull() throws Exception {
        Activity activity = TestHost.start();
        assertNull(SigmobSdk.init(null, activity));
        assertNull(SigmobSdk.init(TestHost.APP_ID, null));
    }

    @Test
    public void pauseSendsCollectedPointsOnceToTheLogEndpoint() throws Exception {
        Activity activity = TestHost.start();
        BuriedPointTracker.getInstance().addPoint(null, TrackType.SIGMOB_INIT, Collections.singletonMap("category", "test"));
        int before = TestHost.hits("POST /log").size();
        SigmobSdk.getInstance().onActivityPaused(activity);
        // The send is asynchronous, so the count is polled for up to 5 s instead of read at once.
        assertTrue(TestHost.waitFor(() -> TestHost.hits("POST /log").size() == before + 1, 5000));
        SigmobSdk.getInstance().onActivityPaused(activity);
        // Runs the looper for 500 ms on a condition that never holds, giving a second send time to
        // arrive. Nothing new was collected, so the second pause must add no log hit.
        TestHost.waitFor(() -> false, 500);
        assertEquals(before + 1, TestHost.hits("POST /log").size());
    }
}
