/*
 * Runs the whole download path of the rewarded placement reward-2: load, show, end the video
 * through the VideoView's completion listener, tap the end card, close the player, then let
 * TestHost complete the download and install. It checks the download_start and install_finish
 * tracking hits. It checks that the download_finish hit carries the click id from the /convert
 * answer. It also checks that the flushed log points for download_end and app_install_end give
 * sub_category 1 and the app's package name.
 */
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.sigmob.sdk.videoAd.CreativeWebView;
import com.sigmob.testing.TestHost;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app-download ad, in a class (and so a JVM) of its own: the SDK registers its download and
 * install receivers once, with the application of the first test that starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadAdTest {

    private final WindRewardedVideoAd ad = WindRewardedVideoAd.sharedInstance();
    private final WindAdRequest request = new WindAdRequest("reward-2", "user-1", new HashMap<>());

    @Test
    public void endCardClickOfADownloadAdDownloadsAndInstallsItsApp() throws Exception {
        Activity activity = TestHost.start();
        // Every callback is a no-op; progress is read from isReady, the started activity and
        // server hits instead.
        ad.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
            }

            @Override
            public void onVideoAdPlayStart(String placementId) {
            }

            @Override
            public void onVideoAdClicked(String placementId) {
            }

            @Override
            public void onVideoAdClosed(WindRewardInfo info, String placementId) {
            }

            @Override
            public void onVideoError(WindAdError error, String placementId) {
            }
        });
        assertTrue(ad.loadAd(request));
        TestHost.waitFor(() -> ad.isReady("reward-2"), 20000);
        assertTrue(ad.show(activity, request));
        // A pause, since the condition never holds, so the player activity has been started before
        // it is taken.
        TestHost.waitFor(() -> false, 300);
        ActivityController<? extends Activity> player = TestHost.nextStartedActivity();
        View root = player.get().getWindow().getDecorView();
        // Robolectric does not play video, so the completion listener the player set on its
        // VideoView is called directly, with no MediaPlayer.
        shadowOf(TestHost.find(root, VideoView.class)).getOnCompletionListener().onCompletion(null);
        TestHost.waitFor(() -> false, 500);
        TestHost.tap(TestHost.find(root, CreativeWebView.class));
        assertTrue(TestHost.waitFor(() -> !TestHost.hits("/track?event=download_start&placement=reward-2").isEmpty(), 5000));
        // Clicks the first TextView in the player's window, the same control
        // WindRewardedVideoAdTest clicks to close the player.
        TestHost.find(root, TextView.class).performClick();
        TestHost.waitFor(() -> false, 500);

        TestHost.completeDownloadsAndInstalls();
        assertTrue(TestHost.waitFor(() -> !TestHost.hits("/track?event=install_finish&placement=reward-2").isEmpty(), 5000));
        // A hit line is the method, the URI, then what the server recorded, e.g. "POST
        // /convert?placement=reward-2 clickid=click-<uuid>", so the text after "clickid=" is the
        // id. The server's download_finish URL holds _CLICKID_. Exactly one hit with the real id
        // shows the macro was replaced with it.
        String convert = TestHost.hits("POST /convert?placement=reward-2").get(0);
        String clickid = convert.substring(convert.indexOf("clickid=") + "clickid=".length());
        assertEquals(1, TestHost.hits("/track?event=download_finish&placement=reward-2&click=" + clickid).size());
        JSONArray points = TestHost.flushedPoints();
        // For each category the last matching point wins. If none matches, point stays null and
        // getString throws, failing the test. The category serves as the assertion message.
        for (String category : new String[]{"download_end", "app_install_end"}) {
            JSONObject point = null;
            for (int i = 0; i < points.length(); i++) {
                if (category.equals(points.getJSONObject(i).optString("category"))) point = points.getJSONObject(i);
            }
            assertEquals(category, "1", point.getString("sub_category"));
            assertEquals("com.sigmob.stub.app", point.getString("package_name"));
        }
    }
}
