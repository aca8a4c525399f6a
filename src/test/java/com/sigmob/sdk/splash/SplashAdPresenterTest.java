/*
 * Checks the respond tracking point that a splash load leaves behind. When the bid failed, the
 * point names the sigmob platform and carries an error message. When an ad was served, it has no
 * error_message key.
 */
package com.sigmob.sdk.splash;

import android.app.Activity;
import android.widget.FrameLayout;

import com.sigmob.sdk.base.common.AdError;
import com.sigmob.sdk.base.models.LoadAdRequest;
import com.sigmob.testing.TestHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashAdPresenterTest {

    private String outcome;

    /**
     * Runs one splash load in a fresh container and returns its respond point. outcome is cleared
     * first because the test calls this twice and waits on it each time.
     */
    private JSONObject respondPoint(Activity activity, String placementId) throws Exception {
        outcome = null;
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // The presenter starts loading from its constructor, and no load call follows; the request
        // carries no user id.
        new SplashAdPresenter(activity, container, new LoadAdRequest(null, placementId, new HashMap<>()), 5, new SplashAdListener() {
            @Override
            public void onSplashAdSuccessPresentScreen() {
                outcome = "present";
            }

            @Override
            public void onSplashAdFailToPresent(AdError code) {
                outcome = "fail " + code;
            }

            @Override
            public void onSplashAdClicked() {
            }

            @Override
            public void onSplashClosed() {
            }
        });
        TestHost.waitFor(() -> outcome != null, 10000);
        // flushedPoint sends the collected points and fails the test if no respond point for this
        // placement is among them.
        return TestHost.flushedPoint("respond", placementId);
    }

    @Test
    public void respondPointCarriesAnErrorMessageOnlyWhenTheBidFailed() throws Exception {
        Activity activity = TestHost.start();
        JSONObject failed = respondPoint(activity, "unknown-1");
        assertTrue(outcome.startsWith("fail"));
        assertEquals("sigmob", failed.getString("platform"));
        assertFalse(failed.getString("error_message").isEmpty());

        JSONObject served = respondPoint(activity, "splash-1");
        assertEquals("present", outcome);
        assertFalse(served.has("error_message"));
    }
}
