package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.sigmob.sdk.base.common.ConfigManager;
import com.sigmob.sdk.videoAd.CreativeWebView;
import com.sigmob.testing.TestHost;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WindRewardedVideoAdTest {

    private final List<String> events = new ArrayList<>();
    private WindRewardInfo reward;
    private WindAdError error;
    private Activity activity;
    private final WindRewardedVideoAd ad = WindRewardedVideoAd.sharedInstance();

    @Before
    public void start() throws Exception {
        activity = TestHost.start();
        // The listener is set again before each test so its callbacks write to this test
        // instance's fields.
        ad.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                events.add("loaded " + placementId);
            }

            @Override
            public void onVideoAdPlayStart(String placementId) {
                events.add("play " + placementId);
            }

            @Override
            public void onVideoAdClicked(String placementId) {
                events.add("click " + placementId);
            }

            @Override
            public void onVideoAdClosed(WindRewardInfo info, String placementId) {
                reward = info;
                events.add("close " + placementId);
            }

            @Override
            public void onVideoError(WindAdError e, String placementId) {
                error = e;
                events.add("error " + placementId);
            }
        });
    }

    private static WindAdRequest request(String placementId) {
        return new WindAdRequest(placementId, "user-1", new HashMap<>());
    }

    /**
     * Fails at once if loadAd refuses the request. Otherwise it waits up to 20 s for readiness or
     * any error and leaves the outcome to the caller's assertions.
     */
    private void load(String placementId) {
        assertTrue(ad.loadAd(request(placementId)));
        TestHost.waitFor(() -> ad.isReady(placementId) || error != null, 20000);
    }

    /**
     * show must accept the request. After a 300 ms pause the player must be the next started
     * activity, which callers use to reach its views.
     */
    private ActivityController<? extends Activity> show(String placementId) throws Exception {
        assertTrue(ad.show(activity, request(placementId)));
        TestHost.waitFor(() -> false, 300);
        ActivityController<? extends Activity> player = TestHost.nextStartedActivity();
        assertNotNull(player);
        return player;
    }

    /**
     * Clicks the first TextView in the player's window, which is the close control, then pauses
     * 500 ms for the close to run.
     */
    private static void pressClose(ActivityController<? extends Activity> player) {
        TestHost.find(player.get().getWindow().getDecorView(), TextView.class).performClick();
        TestHost.waitFor(() -> false, 500);
    }

    @Test
    public void watchedVideoIsRewardedAndEndCardClickIsTracked() throws Exception {
        load("reward-1");
        assertEquals("[loaded reward-1]", events.toString());
        assertTrue(ad.isReady("reward-1"));
        // By the time the ad is ready, the video creative has been fetched from the server.
        assertFalse(TestHost.hits("GET /creative/video.mp4").isEmpty());

        ActivityController<? extends Activity> player = show("reward-1");
        View root = player.get().getWindow().getDecorView();
        TestHost.waitFor(() -> events.contains("play reward-1"), 2000);
        assertTrue(TestHost.waitFor(() -> !TestHost.hits("/track?event=start&placement=reward-1").isEmpty(), 5000));

        // Calling the player's completion listener ends the video. The pause lets the end card
        // come up before it is tapped.
        shadowOf(TestHost.find(root, VideoView.class)).getOnCompletionListener().onCompletion(null);
        TestHost.waitFor(() -> false, 500);
        TestHost.tap(TestHost.find(root, CreativeWebView.class));
        TestHost.waitFor(() -> events.contains("click reward-1"), 2000);
        assertTrue(TestHost.waitFor(() -> !TestHost.hits("/track?event=click&placement=reward-1").isEmpty(), 5000));

        pressClose(player);
        TestHost.waitFor(() -> events.contains("close reward-1"), 2000);
        assertEquals("[loaded reward-1, play reward-1, click reward-1, close reward-1]", events.toString());
        // The video ran to its end, so the reward is complete. A shown ad is used up, so the
        // placement is no longer ready.
        assertTrue(reward.isComplete());
        assertFalse(ad.isReady("reward-1"));
    }

    @Test
    public void endCardClickGetsItsOwnDownEventAfterTheFrameworkRecyclesIt() {
        CreativeWebView endCard = new CreativeWebView(activity);
        List<Float> downX = new ArrayList<>();
        endCard.setCallback((down, up) -> downX.add(down.getX()));
        // MotionEvent.obtain reuses recycled events, so the up event can be the very object
        // recycled here. The callback must still see the down's x of 10 rather than 30, which
        // holds only if the view kept its own copy of the down.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0);
        endCard.dispatchTouchEvent(down);
        down.recycle();
        endCard.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 30, 40, 0));
        assertEquals(Collections.singletonList(10f), downX);
    }

    @Test
    public void videoClosedBeforeItsEndGivesNoRewardAndALoadAskedForDuringPlayFollows() throws Exception {
        load("reward-1");
        ActivityController<? extends Activity> player = show("reward-1");
        TestHost.waitFor(() -> events.contains("play reward-1"), 2000);
        // A load asked for during play is accepted. After the early close leaves the reward
        // incomplete, that load goes ahead and makes the placement ready again.
        assertTrue(ad.loadAd(request("reward-1")));
        pressClose(player);
        TestHost.waitFor(() -> events.contains("close reward-1"), 2000);
        assertFalse(reward.isComplete());
        assertTrue(TestHost.waitFor(() -> ad.isReady("reward-1"), 20000));
    }

    @Test
    public void strategyOfAnotherNetworkIsSkippedAndTheNextLoads() {
        load("reward-3");
        assertEquals("[loaded reward-3]", events.toString());
    }

    @Test
    public void loadTimesOutAfterTheConfiguredTimeReplaysTheQueueAndALateAdStillLoads() throws Exception {
        assertFalse(ad.isReady("reward-2"));
        assertTrue(ad.loadAd(request("reward-2")));
        // unknown-2 is asked for while reward-2 is still loading, so it waits behind it.
        assertTrue(ad.loadAd(request("unknown-2")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ConfigManager.getInstance().getLoadTimeout() + 1));
        assertEquals("[error reward-2]", events.toString());
        assertEquals(WindAdError.ERROR_TIMEOUT, error);
        // The request queued behind the timed-out load has been started: its request point is
        // flushed (flushedPoint fails when there is none).
        TestHost.flushedPoint("request", "unknown-2");
        // After its timeout, reward-2 still finishes loading, and the queued unserved placement
        // fails on its own.
        TestHost.waitFor(() -> ad.isReady("reward-2") && events.contains("error unknown-2"), 20000);
        assertTrue(events.contains("loaded reward-2"));
    }

    @Test
    public void showBeforeLoadFails() {
        assertFalse(ad.isReady("reward-0"));
        // show refuses a placement that was never loaded and also reports ERROR_NO_AD through
        // onVideoError.
        assertFalse(ad.show(activity, request("reward-0")));
        TestHost.waitFor(() -> error != null, 2000);
        assertEquals(WindAdError.ERROR_NO_AD, error);
    }

    @Test
    public void unservedPlacementFailsToLoad() {
        load("unknown-1");
        assertEquals("[error unknown-1]", events.toString());
        assertEquals(WindAdError.ERROR_NO_STRATEGY, error);
        assertFalse(ad.isReady("unknown-1"));
    }
}
