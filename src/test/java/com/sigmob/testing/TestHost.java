/*
 * Test helper: starts the stand-in ad server once per test JVM, points the SDK at it, starts the
 * SDK the way a host app does, and builds the activities the SDK starts; waiting, tapping and
 * finding views hand on to the example host app's helpers.
 */
package com.sigmob.testing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sigmob.example.ExampleApp;
import com.sigmob.sdk.base.common.ConfigManager;
import com.sigmob.sdk.base.common.eventTrack.BuriedPointTracker;
import com.sigmob.stub.StandInAdServer;
import com.sigmob.windad.WindAds;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public final class TestHost {

    public static final String APP_ID = "test-app";

    private static StandInAdServer server;

    public static synchronized StandInAdServer server() throws Exception {
        if (server == null) {
            server = new StandInAdServer();
            System.setProperty("sigmob.server", server.start());
        }
        return server;
    }

    /** Starts the server and the SDK, and waits for the config answer to be read. */
    public static Activity start() throws Exception {
        server();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindAds.start(activity, APP_ID);
        // The stand-in server's config sets a 3 s splash countdown (5 before).
        waitFor(() -> ConfigManager.getInstance().getSplashCountdown() == 3, 10000);
        return activity;
    }

    /** Server hits that contain the given text. */
    public static List<String> hits(String text) {
        List<String> found = new ArrayList<>();
        synchronized (server.hits) {
            for (String hit : server.hits) {
                if (hit.contains(text)) found.add(hit);
            }
        }
        return found;
    }

    /** Flushes the tracking points and returns those of the log hit that the flush made. */
    public static JSONArray flushedPoints() throws Exception {
        int before = hits("POST /log").size();
        BuriedPointTracker.getInstance().flush();
        waitFor(() -> hits("POST /log").size() > before, 5000);
        List<String> logs = hits("POST /log");
        String last = logs.get(logs.size() - 1);
        return new JSONArray(last.substring(last.indexOf('[')));
    }

    /** Flushes the tracking points and returns the first with this category and placement id. */
    public static JSONObject flushedPoint(String category, String placementId) throws Exception {
        JSONArray points = flushedPoints();
        for (int i = 0; i < points.length(); i++) {
            JSONObject point = points.getJSONObject(i);
            if (category.equals(point.optString("category")) && placementId.equals(point.optString("placement_id"))) {
                return point;
            }
        }
        throw new AssertionError("no " + category + " point for " + placementId + " in " + points);
    }

    /** The example host app's wait: runs the main looper with real time until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition, long ms) {
        return ExampleApp.Run.waitFor(condition, ms);
    }

    public static void tap(View view) {
        ExampleApp.Run.tap(view);
    }

    public static <T extends View> T find(View view, Class<T> cls) {
        return ExampleApp.Run.find(view, cls);
    }

    /** The example host app's stand-in for the system's download and install of an app package. */
    public static void completeDownloadsAndInstalls() {
        ExampleApp.Run.completeDownloadsAndInstalls();
    }

    /** Builds the next activity the SDK has started, or null when it started none. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> nextStartedActivity() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) return null;
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        waitFor(() -> false, 300);
        return controller;
    }

    private TestHost() {
    }
}
