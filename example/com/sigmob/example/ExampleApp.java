/*
 * Example host app: runs the SDK under Robolectric against the stand-in ad server. It starts the
 * SDK, shows a splash, a rewarded video and a drift ad on the served placements, repeats each on an
 * unserved placement, tries a rewarded show and a drift click before any load, drives every
 * activity the SDK starts, prints each listener callback and at the end every server hit.
 */
package com.sigmob.example;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.sigmob.sdk.SigmobSdk;
import com.sigmob.sdk.base.common.AdError;
import com.sigmob.sdk.base.models.ssp.pb.SdkConfigResponse;
import com.sigmob.sdk.base.network.AdLoader;
import com.sigmob.sdk.base.network.AppConfigListener;
import com.sigmob.sdk.drift.DriftAd;
import com.sigmob.sdk.drift.DriftAdListener;
import com.sigmob.sdk.videoAd.CreativeWebView;
import com.sigmob.stub.StandInAdServer;
import com.sigmob.volley.VolleyError;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the SDK from a JUnit body so that it runs inside an emulated Android with the local ad
 * server; every step prints what it does, and the SDK's answers reach the host only through
 * listener callbacks recorded in the Run instance.
 */
public class ExampleApp {

    /**
     * The same id goes to both SigmobSdk.init and WindAds.start, so both entry points are started
     * for one app.
     */
    static final String APP_ID = "example-app";

    /**
     * Runs Run through JUnitCore so that its RunWith runner builds the Android environment before
     * host() runs; then prints each failure's header and stack trace.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("[host] failure: " + failure.getTestHeader());
            System.out.println(failure.getTrace());
        }
        System.out.println("[host] done, " + result.getFailureCount() + " failure(s)");
        // The process ends with status 0 only when JUnit reports no failure, and 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Under the Robolectric runner the main looper runs queued work only when the host idles it,
     * which is what waitFor does between steps.
     */
    @RunWith(RobolectricTestRunner.class)
    public static class Run {

        /** Callbacks seen so far, as "tag callback placement". */
        final Set<String> seen = new HashSet<>();

        /**
         * The order matters: the server starts and its base URL goes into the "sigmob.server"
         * property before any SDK call; every later step runs inside step, so one failing step
         * does not stop the rest. Entries in seen are never removed and carry the ad type, so
         * "unknown-1" used by rewarded, splash and drift never matches another type's callback.
         * The finally block stops the server and prints its hits even if code outside a step
         * throws.
         */
        @Test
        public void host() throws Exception {
            StandInAdServer server = new StandInAdServer();
            String base = server.start();
            System.setProperty("sigmob.server", base);
            System.out.println("[host] server at " + base);
            try {
                // setup() takes the activity through create, start and resume. The FrameLayout
                // becomes its content view and is the container the splash ads draw into.
                ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
                Activity activity = host.get();
                FrameLayout container = new FrameLayout(activity);
                activity.setContentView(container);

                step("SigmobSdk.init", () -> System.out.println("[host] SigmobSdk.init -> " + SigmobSdk.init(APP_ID, activity)));
                step("WindAds.start", () -> System.out.println("[host] WindAds.start -> " + WindAds.start(activity, APP_ID)));
                // The condition is always false, so this only runs the main looper for about a
                // second and lets work posted during init run before the config request.
                waitFor(() -> false, 1000);
                step("AdLoader.requestConfig", () -> requestConfig("example-session"));

                // One shared instance serves every rewarded placement, and its single listener
                // records all of their callbacks under the tag "reward".
                WindRewardedVideoAd rewarded = WindRewardedVideoAd.sharedInstance();
                rewarded.setWindRewardedVideoAdListener(rewardListener());
                // reward-0 was never loaded, so this shows what show() and isReady() return, and
                // which callback comes, when no load has happened.
                step("rewarded show before load", () -> showRewarded(activity, rewarded, "reward-0"));
                // The enhanced-for variable is a new effectively final variable on each pass, so
                // each lambda captures its own placement id.
                for (String p : new String[]{"reward-1", "unknown-1"}) {
                    step("rewarded " + p, () -> rewarded(activity, rewarded, p));
                }
                // Download handling must follow the show: the click on the end card is what gives
                // the SDK a download request for completeDownloadsAndInstalls to finish.
                step("rewarded reward-2, a download ad", () -> {
                    rewarded(activity, rewarded, "reward-2");
                    completeDownloadsAndInstalls();
                });

                for (String p : new String[]{"splash-1", "unknown-1"}) {
                    step("splash " + p, () -> splash(activity, container, p));
                }

                // The drift ad is clicked without load or show; the host waits up to 2 s for an
                // onDriftAdError on drift-0 and then runs any activity the click started.
                step("drift click before load", () -> {
                    DriftAd drift = new DriftAd(activity, "drift-0", driftListener());
                    drift.onClick(activity, "drift-0");
                    waitFor(() -> seen.contains("drift onDriftAdError drift-0"), 2000);
                    driveStartedActivities();
                });
                for (String p : new String[]{"drift-1", "unknown-1"}) {
                    step("drift " + p, () -> drift(activity, p));
                }
                // onActivityPaused declares a checked exception that a Runnable cannot throw, so
                // it is wrapped; step then prints the wrapper like any other throw.
                step("host activity paused", () -> {
                    host.pause();
                    try {
                        SigmobSdk.getInstance().onActivityPaused(activity);
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                });
                // Lets work posted by the pause run before the finally block stops the server, so
                // the hits it causes are still recorded.
                waitFor(() -> false, 1000);
            } finally {
                server.stop();
                System.out.println("[host] server hits:");
                // Iteration holds the monitor of server.hits, so a writer that also locks that
                // list waits until printing ends.
                synchronized (server.hits) {
                    for (String hit : server.hits) {
                        System.out.println("[host]   " + hit);
                    }
                }
            }
        }

        /**
         * Both callbacks add an entry to seen, and the wait below ends on whichever comes first;
         * after 5 s with neither, the host goes on without a config answer.
         */
        void requestConfig(String session) {
            AdLoader.requestConfig(session, new AppConfigListener() {
                @Override
                public void onResponse(SdkConfigResponse response) {
                    // Prints the response code and the endpoints of the returned config.
                    System.out.println("[config] onResponse code=" + response.code + " " + response.config.endpoints);
                    seen.add("config onResponse");
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    System.out.println("[config] onErrorResponse " + error);
                    seen.add("config onErrorResponse");
                }
            });
            waitFor(() -> seen.contains("config onResponse") || seen.contains("config onErrorResponse"), 5000);
        }

        /**
         * The splash listener callbacks carry no placement id, so each is labelled with the
         * placementId captured here. After construction the host makes no further call on the ad;
         * it only waits for the present or fail callback.
         */
        void splash(Activity activity, ViewGroup container, String placementId) {
            WindSplashADListener listener = new WindSplashADListener() {
                @Override
                public void onSplashAdSuccessPresentScreen() {
                    saw("splash", "onSplashAdSuccessPresentScreen", placementId);
                }

                @Override
                public void onSplashAdFailToPresent(WindAdError error, String id) {
                    saw("splash", "onSplashAdFailToPresent", placementId, error + " " + id);
                }

                @Override
                public void onSplashAdClicked() {
                    saw("splash", "onSplashAdClicked", placementId);
                }

                @Override
                public void onSplashClosed() {
                    saw("splash", "onSplashClosed", placementId);
                }
            };
            new WindSplashAD(activity, container, new WindAdRequest(placementId, null, new HashMap<>()), listener, 5);
            // The tap happens only when the ad was presented: for "unknown-1" the fail callback
            // ends the wait with true, but the second test is false, so there is no tap.
            if (waitFor(() -> seen.contains("splash onSplashAdSuccessPresentScreen " + placementId)
                    || seen.contains("splash onSplashAdFailToPresent " + placementId), 20000)
                    && seen.contains("splash onSplashAdSuccessPresentScreen " + placementId)) {
                System.out.println("[host] tap on the splash");
                // The 500 ms run lets the click's work finish and queue any activity, which
                // driveStartedActivities then runs.
                tap(container);
                waitFor(() -> false, 500);
                driveStartedActivities();
            }
            // Waits for close or failure; afterwards clearing the container gives the next splash
            // an empty view group.
            waitFor(() -> seen.contains("splash onSplashClosed " + placementId)
                    || seen.contains("splash onSplashAdFailToPresent " + placementId), 20000);
            driveStartedActivities();
            container.removeAllViews();
        }

        /**
         * Every callback records "reward <callback> <placement>"; for close and error the info or
         * error is added only to the printed line, through String.valueOf, so a null prints as
         * "null".
         */
        WindRewardedVideoAdListener rewardListener() {
            return new WindRewardedVideoAdListener() {
                @Override
                public void onVideoAdLoadSuccess(String placementId) {
                    saw("reward", "onVideoAdLoadSuccess", placementId);
                }

                @Override
                public void onVideoAdPlayStart(String placementId) {
                    saw("reward", "onVideoAdPlayStart", placementId);
                }

                @Override
                public void onVideoAdClicked(String placementId) {
                    saw("reward", "onVideoAdClicked", placementId);
                }

                @Override
                public void onVideoAdClosed(WindRewardInfo info, String placementId) {
                    saw("reward", "onVideoAdClosed", placementId, String.valueOf(info));
                }

                @Override
                public void onVideoError(WindAdError error, String placementId) {
                    saw("reward", "onVideoError", placementId, String.valueOf(error));
                }
            };
        }

        /**
         * Loads and then polls isReady and the error entry every looper pass for up to 20 s; show
         * happens only when the unit is ready, so a failed or timed-out load ends the step here.
         */
        void rewarded(Activity activity, WindRewardedVideoAd rewarded, String placementId) {
            WindAdRequest request = new WindAdRequest(placementId, "user-1", new HashMap<>());
            System.out.println("[host] rewarded loadAd(" + placementId + ") -> " + rewarded.loadAd(request));
            waitFor(() -> rewarded.isReady(placementId)
                    || seen.contains("reward onVideoError " + placementId), 20000);
            if (rewarded.isReady(placementId)) {
                showRewarded(activity, rewarded, placementId);
            }
        }

        /**
         * Prints isReady even when called before any load. After show, 500 ms of looper time let
         * the SDK start its activity, which driveStartedActivities runs to the end; only then is
         * close or error awaited, for at most 2 s.
         */
        void showRewarded(Activity activity, WindRewardedVideoAd rewarded, String placementId) {
            System.out.println("[host] rewarded isReady(" + placementId + ") -> " + rewarded.isReady(placementId));
            WindAdRequest request = new WindAdRequest(placementId, "user-1", new HashMap<>());
            System.out.println("[host] rewarded show(" + placementId + ") -> " + rewarded.show(activity, request));
            waitFor(() -> false, 500);
            driveStartedActivities();
            waitFor(() -> seen.contains("reward onVideoAdClosed " + placementId)
                    || seen.contains("reward onVideoError " + placementId), 2000);
        }

        /**
         * A new listener is made for each DriftAd; all record under the tag "drift", keyed by the
         * placement id the SDK passes.
         */
        DriftAdListener driftListener() {
            return new DriftAdListener() {
                @Override
                public void onDriftAdReceive(String placementId) {
                    saw("drift", "onDriftAdReceive", placementId);
                }

                @Override
                public void onDriftAdPresent(String placementId) {
                    saw("drift", "onDriftAdPresent", placementId);
                }

                @Override
                public void onDriftAdError(AdError error, String placementId) {
                    saw("drift", "onDriftAdError", placementId, String.valueOf(error));
                }

                @Override
                public void onDriftAdClose(String placementId) {
                    saw("drift", "onDriftAdClose", placementId);
                }
            };
        }

        /**
         * Follows one drift ad through load, show, click and close. A missing receive, either from
         * onDriftAdError or after 20 s, ends the step before show. Activities are run after show
         * and again after the click, since either may start one. notifyClosed is called last,
         * whether or not a close callback came within 2 s.
         */
        void drift(Activity activity, String placementId) {
            DriftAd drift = new DriftAd(activity, placementId, driftListener());
            drift.load();
            waitFor(() -> seen.contains("drift onDriftAdReceive " + placementId)
                    || seen.contains("drift onDriftAdError " + placementId), 20000);
            if (!seen.contains("drift onDriftAdReceive " + placementId)) {
                return;
            }
            drift.show();
            waitFor(() -> seen.contains("drift onDriftAdPresent " + placementId), 2000);
            driveStartedActivities();
            drift.onClick(activity, placementId);
            waitFor(() -> false, 500);
            driveStartedActivities();
            waitFor(() -> seen.contains("drift onDriftAdClose " + placementId), 2000);
            drift.notifyClosed();
        }

        void saw(String tag, String callback, String placementId) {
            // A null detail adds nothing after the placement in the printed line.
            saw(tag, callback, placementId, null);
        }

        /**
         * The key holds only tag, callback and placement, so the waits can match it without
         * knowing any error text; detail goes only to the output.
         */
        void saw(String tag, String callback, String placementId, String detail) {
            seen.add(tag + " " + callback + " " + placementId);
            System.out.println("[" + tag + "] " + callback + " " + placementId + (detail == null ? "" : " " + detail));
        }

        /** Runs one step of the host; a throw is printed and the host goes on with the next step. */
        static void step(String name, Runnable body) {
            System.out.println("[host] --- " + name);
            try {
                // A Throwable is caught, so Errors such as AssertionError are printed too and the
                // host still goes on.
                body.run();
            } catch (Throwable t) {
                System.out.println("[host] " + name + " threw " + t);
                t.printStackTrace(System.out);
            }
        }

        /**
         * Runs the main looper, moving its clock on with real time so that delayed posts fire, until
         * the condition holds or ms have passed.
         */
        public static boolean waitFor(BooleanSupplier condition, long ms) {
            // The condition is tested after each idle and before the deadline check, so even with
            // ms of 0 the looper is idled once and the condition tested once.
            long end = System.currentTimeMillis() + ms;
            while (true) {
                // Each pass moves the looper clock 20 ms and runs what falls due, then sleeps 20
                // ms of real time for other threads; over 1000 ms that is at most about 50 passes,
                // so the looper clock never gets ahead of real time by more than one pass.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (condition.getAsBoolean()) {
                    return true;
                }
                if (System.currentTimeMillis() >= end) {
                    return false;
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // The interrupt flag is set again so callers can see it, and the wait reports
                    // false as on a timeout.
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }

        /** A finger down and up at the middle of the view. */
        public static void tap(View view) {
            // The midpoint uses the view's current size; a view not yet laid out has width and
            // height 0, so the tap lands at (0, 0).
            float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
            // Both events share down time 0 and the up comes at 10 ms, so the view receives them
            // as one short gesture.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        }

        /** The first view of the given class in the tree, or null. */
        public static <T extends View> T find(View view, Class<T> cls) {
            // Depth-first and in child index order, with the view itself tested first; for
            // example, a root that is a TextView is returned even when its children hold more
            // TextViews. Subclasses count as matches.
            if (cls.isInstance(view)) {
                return cls.cast(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    T found = find(((ViewGroup) view).getChildAt(i), cls);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        /**
         * Does for the SDK's downloads what the device's system does and Robolectric does not:
         * fetches the URI of each new DownloadManager request into its destination, marks it
         * successful and broadcasts ACTION_DOWNLOAD_COMPLETE (a downloads provider answers the
         * file's path for its content uri); then, for each install intent the SDK starts, makes the
         * package known to the package manager and broadcasts PACKAGE_ADDED.
         */
        public static void completeDownloadsAndInstalls() {
            // Registering the provider under the "downloads" authority lets content URIs of that
            // authority resolve to the downloaded file's path through query.
            Application app = RuntimeEnvironment.getApplication();
            ShadowDownloadManager downloads = DownloadsProvider.downloads();
            Robolectric.setupContentProvider(DownloadsProvider.class, "downloads");
            // Request ids are taken as 0 up to the request count minus one; an id with no request,
            // and any request already marked successful, is skipped, so a second call fetches
            // nothing twice.
            for (long id = 0; id < downloads.getRequestCount(); id++) {
                DownloadManager.Request request = downloads.getRequest(id);
                if (request == null || shadowOf(request).getStatus() == DownloadManager.STATUS_SUCCESSFUL) {
                    continue;
                }
                File file = new File(shadowOf(request).getDestination().getPath());
                System.out.println("[host] system: download " + id + " of " + shadowOf(request).getUri() + " to " + file);
                // The request's URI is fetched over java.net.URL and copied over any existing
                // file, after creating the parent directories; an IOException becomes unchecked,
                // which stops this method, and step then prints it.
                try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
                    file.getParentFile().mkdirs();
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                // The status is set before the broadcast, so it already reads as successful when
                // receivers run.
                shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
                System.out.println("[host] system: download " + id + " successful, " + file.length() + " bytes; ACTION_DOWNLOAD_COMPLETE");
                app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
                // Each completion gets 500 ms of looper time before the next download, so
                // receivers and the work they post run in order.
                waitFor(() -> false, 500);
            }
            Intent intent;
            // This drains the started-activity queue; any non-APK intent is consumed here and so
            // is never run later by driveStartedActivities.
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (!"application/vnd.android.package-archive".equals(intent.getType())) {
                    continue;
                }
                // The intent's data URI names the download by its trailing id, which path maps
                // back to the file written above; getPackageArchiveInfo then reads the package
                // name from that archive.
                String path = DownloadsProvider.path(intent.getData());
                PackageInfo info = app.getPackageManager().getPackageArchiveInfo(path, 0);
                System.out.println("[host] system: install intent for " + intent.getData() + ", package " + info.packageName);
                // The package is made known to the package manager before PACKAGE_ADDED goes out,
                // so receivers that look it up find it.
                shadowOf(app.getPackageManager()).installPackage(info);
                System.out.println("[host] system: package " + info.packageName + " added; PACKAGE_ADDED");
                app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + info.packageName)));
                waitFor(() -> false, 500);
            }
        }

        /** The system's downloads provider, as far as the SDK asks it: a download's file path. */
        public static class DownloadsProvider extends ContentProvider {
            static ShadowDownloadManager downloads() {
                // Gives the shadow of the application's DownloadManager, which holds the requests
                // the SDK has queued.
                return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
            }

            static String path(Uri uri) {
                // ContentUris.parseId reads the trailing number, so ".../3" maps to request 3's
                // destination path; no such request gives null.
                DownloadManager.Request request = downloads().getRequest(ContentUris.parseId(uri));
                return request == null ? null : shadowOf(request).getDestination().getPath();
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                // Projection, selection and sort are ignored: the answer is always one row with
                // the single MediaStore DATA column holding the path, which may be null.
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
                cursor.addRow(new Object[]{path(uri)});
                return cursor;
            }

            @Override
            public boolean onCreate() {
                // Returning true marks the provider as loaded; it needs no setup because path
                // reads the download state on each query.
                return true;
            }

            @Override
            public String getType(Uri uri) {
                // Only query answers; the other operations change nothing and return null or zero
                // rows.
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] selectionArgs) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                return 0;
            }
        }

        /**
         * Uses every activity the SDK has started as a user would: lets a video play to its end, taps
         * the end card, then presses the close button (the first text view); finishes the rest.
         */
        @SuppressWarnings("unchecked")
        static void driveStartedActivities() {
            Intent intent;
            // Activities started while this loop runs are queued and drained in the same loop. An
            // intent with no component, such as one sent to a URL, is only printed.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                System.out.println("[host] started activity: " + intent);
                if (intent.getComponent() == null) {
                    continue;
                }
                Class<? extends Activity> cls;
                try {
                    // The started class is loaded by name and built with its own intent, so an
                    // AdActivity receives its identifier extra.
                    cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                } catch (ClassNotFoundException e) {
                    System.out.println("[host] no such activity class: " + e.getMessage());
                    continue;
                }
                // setup runs create, start and resume; the following second of looper time lets
                // the activity's posted work and any page load run.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
                waitFor(() -> false, 1000);
                View root = controller.get().getWindow().getDecorView();
                VideoView video = find(root, VideoView.class);
                if (video != null) {
                    System.out.println("[host] video plays to its end");
                    // The completion listener is called by hand with a null MediaPlayer because
                    // the emulated VideoView does not play to an end; AdActivity's listener does
                    // not use its argument, and it replaces the video with the end card.
                    shadowOf(video).getOnCompletionListener().onCompletion(null);
                    waitFor(() -> false, 500);
                    // The search is repeated after completion because the end card is added only
                    // then; the tap reaches its click callback.
                    CreativeWebView endCard = find(root, CreativeWebView.class);
                    if (endCard != null) {
                        System.out.println("[host] tap on the end card");
                        tap(endCard);
                        waitFor(() -> false, 500);
                    }
                }
                TextView close = find(root, TextView.class);
                // No close is pressed on an activity already finishing, as when AdActivity
                // finished itself in onCreate or after a video error, so no close broadcast is
                // sent for it.
                if (close != null && !controller.get().isFinishing()) {
                    System.out.println("[host] press close");
                    close.performClick();
                    waitFor(() -> false, 500);
                }
                // finish comes before destroy, so isFinishing is true in onDestroy and AdActivity
                // drops its unit from the shared map.
                controller.get().finish();
                controller.pause().stop().destroy();
                waitFor(() -> false, 200);
            }
        }
    }
}
