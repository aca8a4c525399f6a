/*
 * Runs one splash ad from request to close. The constructor picks or builds the view container,
 * then loadAd starts the request and a fetch timeout on the main handler. onAdLoaded adds the ad
 * view and passes the unit to the loader. The loader's onAdReady reveals the views, cancels the
 * timeout and starts a once-a-second countdown. The status field gates each step: late load
 * results are ignored once loading has ended. Failure, click, close and dismiss hide the views,
 * stop pending handler work and notify the listener. Close and dismiss also release the loader and
 * reset all state; each step logs a tracking event.
 */
package com.sigmob.sdk.splash;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sigmob.sdk.base.network.AdLoader;
import com.sigmob.sdk.base.network.AdLoadListener;
import com.sigmob.sdk.base.common.AdError;
import com.sigmob.sdk.base.common.AdInfo;
import com.sigmob.sdk.base.common.ConfigManager;
import com.sigmob.sdk.base.common.TrackingKeys;
import com.sigmob.sdk.base.common.device.DeviceInfo;
import com.sigmob.sdk.base.common.device.ScreenUtils;
import com.sigmob.sdk.base.common.eventTrack.BuriedPointTracker;
import com.sigmob.sdk.base.common.eventTrack.TrackType;
import com.sigmob.sdk.base.models.AdStatus;
import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.models.LoadAdRequest;

import java.util.HashMap;
import java.util.Map;

public final class SplashAdPresenter implements AdLoadListener, SplashAdCallback {


    private final Context context;
    private final LoadAdRequest request;
    /**
     * Created in onAdLoaded; cleanup nulls it, and the countdown stops when it is null.
     */
    SplashAdView adView;

    private SplashAdLoader adLoader;
    private BaseAdUnit adUnit;
    private SplashAdListener listener;
    private ViewGroup container;

    /**
     * Moves None to Loading (loadAd), then Ready (onAdReady), Playing (onPresent) or Click
     * (onClick); failAd and cleanup reset it to None.
     */
    private AdStatus status;
    /**
     * Full-window overlay built only when an app title is given; it starts invisible and is shown
     * in onAdReady.
     */
    RelativeLayout layout;

    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    /**
     * Carries both the fetch timeout and the countdown ticks, so removing all its callbacks
     * cancels both.
     */
    Handler mainHandler;

    public SplashAdPresenter(@NonNull Activity context,
                      @NonNull ViewGroup containerView,
                      @NonNull LoadAdRequest request,
                      @NonNull int timeOut,
                      @NonNull SplashAdListener listener) {
        this.context = context;
        this.status = AdStatus.AdStatusNone;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.request = request;
        this.container = containerView;
        this.listener = listener;
        this.adLoader = new SplashAdLoader(this);
        this.countdownSeconds = ConfigManager.getInstance().getSplashCountdown();

        // With a non-empty APP_TITLE the caller's container is replaced by one built inside the
        // overlay; without a title and with no container, the activity's decor view is used.
        if (!TextUtils.isEmpty(this.getAppTitle())) {
            this.setupLayout(context);
        } else if (this.container == null) {
            this.container = (ViewGroup) context.getWindow().getDecorView();
        }
        this.loadAd(timeOut);
    }


    /**
     * Seconds left in the countdown, read from config once per presenter and decremented by each
     * tick.
     */
    int countdownSeconds;
    final Runnable countdownRunnable = new Runnable() {

        @Override
        public void run() {

            if (mainHandler != null) {
                // Clears every pending message first, including the fetch timeout, so only the
                // repost below stays scheduled.
                mainHandler.removeCallbacksAndMessages(null);
            }

            if (adView == null) {
                return;
            }

            // Example with 3 seconds: onAdReady shows 3, ticks at 1 s, 2 s and 3 s show 3, 2 and
            // 1, and the tick at 4 s hides the overlay and the ad view.
            if (countdownSeconds > 0) {
                adView.setDuration(countdownSeconds);
                mainHandler.postDelayed(countdownRunnable, 1000);
                countdownSeconds--;
            } else {
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
                adView.setVisibility(View.GONE);
                adView.setDuration(0);
            }
        }
    };

    private Drawable loadAppIcon(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo.loadIcon(context.getPackageManager());
    }

    /**
     * type: 0 means neither title nor description, 1 means exactly one of them, 2 means both; it
     * sets the icon size and placement.
     */
    private void addIcon(RelativeLayout layout, int type) {
        iconView = new ImageView(context);
        iconView.setId(DeviceInfo.nextId());
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        Drawable iconDrawable;
        if ((iconDrawable = loadAppIcon(context)) != null) {
            iconView.setImageDrawable(iconDrawable);
        }
        // The icon is 40 dp square beside the text when both strings exist, and 60 dp otherwise.
        float widthDp = type == 2 ? 40.0f : 60.0f;
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                ScreenUtils.dpToPx(widthDp, context),
                ScreenUtils.dpToPx(widthDp, context));

        switch (type) {
            case 0:// neither title nor desc
                lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
                break;
            case 1:// title || desc
                lp1.topMargin = ScreenUtils.dpToPxMargin(10, context);
                lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case 2:// title && desc
            default:
                lp1.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
        }
        layout.addView(iconView, lp1);
    }


    /**
     * Must run before addDescription, which places the description below this view's id.
     */
    private void addTitle(RelativeLayout layout, String title) {
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setId(DeviceInfo.nextId());
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#535353"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // Kept to one line of at most 10 ems, cut with an ellipsis at the end.
        titleView.setMaxEms(10);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(titleView, lp1);
    }


    private void addDescription(RelativeLayout layout, String desc) {
        descView = new TextView(context);
        descView.setText(desc);
        descView.setGravity(Gravity.CENTER);
        descView.setTextColor(Color.parseColor("#aaaaaa"));
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        descView.setMaxEms(20);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setSingleLine();
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Reads titleView's id, so titleView must already exist.
        lp1.addRule(RelativeLayout.BELOW, titleView.getId());
        lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(descView, lp1);
    }

    /**
     * Returns null when options are missing or the value is not a String; the failed cast is
     * caught here.
     */
    private String getAppTitle() {
        Map<String, Object> options = request.getOptions();
        try {

            if (options != null) {
                return (String) options.get(LoadAdRequest.SPLASH_APP_TITLE);
            }

        } catch (Throwable ex) {
            ex.printStackTrace();

        }
        return null;
    }

    private String getAppDesc() {
        Map<String, Object> options = request.getOptions();
        try {
            if (options != null) {
                return (String) options.get(LoadAdRequest.SPLASH_APP_DESC);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();

        }
        return null;
    }

    /**
     * The decor view gets the overlay; inside it the new container fills the space above a 100 dp
     * white bar at the bottom.
     */
    private void setupLayout(Activity context) {
        // overlay on the decor view: a new ad container on top, a bar with the app's icon, title and description below
        layout = new RelativeLayout(context);
        layout.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        ((ViewGroup) context.getWindow().getDecorView()).addView(layout, lp);

        RelativeLayout viewGroup0 = new RelativeLayout(this.context);
        viewGroup0.setId(DeviceInfo.nextId());

        container = new RelativeLayout(context);
        container.setId(DeviceInfo.nextId());

        RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        lp0.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp0.addRule(RelativeLayout.ABOVE, viewGroup0.getId());
        viewGroup0.setBackgroundColor(Color.WHITE);
        // From the constructor the title is always non-empty, so type ends up 2 with a description
        // and 1 without.
        int type = 2;
        if (TextUtils.isEmpty(getAppTitle()) && TextUtils.isEmpty(getAppDesc())) {
            type = 0;
        } else if (TextUtils.isEmpty(getAppTitle()) || TextUtils.isEmpty(getAppDesc())) {
            type = 1;
        }

        RelativeLayout view0 = new RelativeLayout(this.context);
        addIcon(view0, type);
        RelativeLayout view1 = new RelativeLayout(this.context);
        addTitle(view1, getAppTitle());
        addDescription(view1, getAppDesc());
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams lp01;
        // Both strings: a 55 dp high row with the text to the right of the icon, 10 dp apart.
        // Otherwise the text sits below the icon with a 10 dp bottom margin.
        if (type == 2) {
            lp01 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    ScreenUtils.dpToPx(55.0f, this.context));
            lp1.leftMargin = ScreenUtils.dpToPxMargin(10, this.context);
            lp1.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
        } else {
            lp01 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp1.bottomMargin = ScreenUtils.dpToPxMargin(10, this.context);
            lp1.addRule(RelativeLayout.BELOW, iconView.getId());
        }
        view0.addView(view1, lp1);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.dpToPx(100.0f, this.context));
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp01.addRule(RelativeLayout.CENTER_IN_PARENT);
        viewGroup0.addView(view0, lp01);

        layout.addView(container, lp0);
        layout.addView(viewGroup0, lp2);
    }

    /**
     * Reads FETCH_TIMEOUT from the request options as seconds, defaulting to 5.
     */
    private int getFetchTimeout(LoadAdRequest request) {

        int fetchTimeout = 5;
        Map<String, Object> options = request.getOptions();

        if (options != null) {
            Object timeOutObj = options.get(LoadAdRequest.SPLASH_FETCH_TIMEOUT);
            if (timeOutObj != null) {
                fetchTimeout = (int) timeOutObj;
            }
        }
        return fetchTimeout;
    }

    /**
     * fetchTimeout is in seconds; the delay below multiplies it by 1000.
     */
    protected void loadAd(int fetchTimeout) {
        trackEvent("init", "request", null, this.request.getPlacementId(), null);

        // Set before the request starts, so onAdLoaded and onAdReady accept results only while
        // this load is still pending.
        this.status = AdStatus.AdStatusLoading;


        AdLoader.loadAds(ConfigManager.getInstance().getRequestUrl(), AdInfo.SPLASH, null, this.request, this);
        // fail the splash if no ad is ready within the fetch timeout
        mainHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                mainHandler.removeCallbacks(this);
                // Nulling the handler makes failAd skip its own clearing, and later handler use
                // stops.
                mainHandler = null;
                trackError("timeout", AdError.ERROR_SPLASH_TIMEOUT.getCode(), "sigmob");

                failAd(AdError.ERROR_SPLASH_TIMEOUT);

            }
        }, fetchTimeout * 1000);

    }

    /**
     * The identifier links this view to the broadcasts for the unit; it is the hash of the unit's
     * request id.
     */
    private void addAdView(long i) {

        adView = new SplashAdView(this.context);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        container.addView(adView, lp);
        adView.setBroadcastIdentifier(i);
        // Kept invisible until onAdReady.
        adView.setVisibility(View.INVISIBLE);

    }


    @Override
    public void onAdLoaded(BaseAdUnit adUnit, String extra) {
        // The respond event is logged even when the result comes too late to be used.
        trackEvent(null, "respond", adUnit, this.request.getPlacementId(), null);
        if (this.status != AdStatus.AdStatusLoading) {
            return;
        }
        Map<String, Object> options = new HashMap<>();
        this.adUnit = adUnit;
        options.put("AD_UNIT_KEY", adUnit);
        // Example: a request id whose hashCode is -7 gives broadcastIdentifier -7L, the same value
        // addAdView gets below.
        options.put("broadcastIdentifier", (long) adUnit.getRequestId().hashCode());

        addAdView(adUnit.getRequestId().hashCode());

        if (this.adLoader != null && this.context != null) {
            this.adLoader.showWithOptions(this.context.getApplicationContext(), options, adUnit);
            // The loader's showWithOptions runs before the ad source logo is loaded into the view.
            adView.loadBottomImage(this.adUnit.getAd_source_logo());
        }

    }


    /**
     * Listener is nulled after notifying, so each failure path reports to it at most once.
     */
    private void failAd(AdError error) {
        this.status = AdStatus.AdStatusNone;

        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
            this.mainHandler = null;
        }

        if (layout != null) {
            layout.setVisibility(View.GONE);
        }

        if (this.adView != null) {
            adView.setVisibility(View.GONE);
        }
        if (this.listener != null) {
            this.listener.onSplashAdFailToPresent(error);
            this.listener = null;
        }
        if (this.adLoader != null) {
            this.adLoader.release();
        }
    }

    @Override
    public void onAdError(AdError error, String extra) {
        // Logs both a respond event with the error text and a separate error event before failing.
        trackEvent(null, "respond", null, this.request.getPlacementId(), error.toString());
        trackError("request", error.getCode(), "sigmob");
        failAd(error);
    }

    @Override
    public void onAdPrepared(BaseAdUnit adUnit) {

    }

    @Override
    public void onAdReady(BaseAdUnit adUnit) {

        // Ignores readiness after a timeout, failure or close has reset the status.
        if (this.status != AdStatus.AdStatusLoading) {
            return;
        }

        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }

        this.status = AdStatus.AdStatusReady;
        // Cancels the fetch timeout before the countdown is scheduled.
        this.mainHandler.removeCallbacksAndMessages(null);

        this.adLoader.show(this.context.getApplicationContext(), this.adUnit);

        if (adView != null) {
            // The view gets the loader's own unit, set earlier through setAdUnit.
            adView.setAdUnit(this.adLoader.adUnit);
        }

        // The first number shown comes from config; the countdown ticks then count down
        // countdownSeconds.
        this.adView.setDuration(ConfigManager.getInstance().getSplashCountdown());
        this.adView.setVisibility(View.VISIBLE);

        mainHandler.postDelayed(countdownRunnable, 1000);

    }

    /**
     * Error points carry the code as sub_category and ad type "2", with no ad unit attached.
     */
    final void trackError(String eventName, int error_code, String platform) {
        BuriedPointTracker tracker = BuriedPointTracker.getInstance();
        Map<String, Object> eventPoint = new HashMap<String, Object>();

        eventPoint.put("category", eventName);
        if (!TextUtils.isEmpty(platform))
            eventPoint.put("platform", platform);

        eventPoint.put("sub_category", String.valueOf(error_code));
        eventPoint.put(TrackingKeys.AD_TYPE, "2");

        tracker.addPoint(null, TrackType.WIND_ERROR, AdInfo.SPLASH, eventPoint);
    }


    /**
     * Tracking points always name the sigmob platform and placement; sub_category and
     * error_message are added only when given.
     */
    private void trackEvent(String sub_category, String category, BaseAdUnit unit, String placement_id, String error_msg) {

        BuriedPointTracker tracker = BuriedPointTracker.getInstance();
        Map<String, Object> eventPoint = new HashMap<String, Object>();

        eventPoint.put("category", category);
        if ((sub_category != null)) {
            eventPoint.put("sub_category", sub_category);
        }
        eventPoint.put(TrackingKeys.AD_TYPE, "2");
        eventPoint.put("platform", "sigmob");
        if (!TextUtils.isEmpty(error_msg)) {
            eventPoint.put("error_message", error_msg);
        }
        eventPoint.put("placement_id", placement_id);

        tracker.addPoint(unit, TrackType.SIGMOB_TRACKING, AdInfo.SPLASH, eventPoint);
    }

    @Override
    public void onLoadFailed(BaseAdUnit adUnit, AdError error) {
        // The listener is told before the error is logged.
        this.failAd(error);

        trackError("load", error.getCode(), "sigmob");
    }

    @Override
    public void onPresent() {

        this.status = AdStatus.AdStatusPlaying;
        if (this.listener != null) {
            this.listener.onSplashAdSuccessPresentScreen();
        }
    }

    @Override
    public void onClick() {
        // A click stops the countdown and hides the views but keeps the loader; cleanup waits for
        // onClose or onDismiss.
        this.status = AdStatus.AdStatusClick;
        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
        }
        if(layout != null){
            layout.setVisibility(View.GONE);
        }
        if (this.adView != null) {
            adView.setVisibility(View.GONE);
        }
        if (this.listener != null) {
            this.listener.onSplashAdClicked();
        }
    }

    @Override
    public void onClose() {
        if (this.listener != null) {
            this.listener.onSplashClosed();
        }
        if(layout != null){
            layout.setVisibility(View.GONE);
        }
        if (this.adView != null) {
            adView.setVisibility(View.GONE);
        }
        // Runs after notifying, so the listener hears the close before it is nulled.
        cleanup();
    }

    private void cleanup() {

        if (this.adLoader != null) {

            // helper is null unless the loader's show ran, so no close is reported for an ad that
            // never showed.
            if (adLoader.helper != null) {
                adLoader.helper.trackClose(this.context, 0, this.adUnit);
            }
            this.adLoader.release();
            this.adLoader = null;
        }

        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
            this.mainHandler = null;
        }


        this.status = AdStatus.AdStatusNone;

        // Once nulled, later callbacks can no longer reach the caller's listener.
        this.listener = null;

        this.adView = null;
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onDismiss() {
        // Tears down like onClose but without hiding the views or telling the listener.
        cleanup();
    }


    @Override
    public void onSkip() {
        // Sets the shown duration to 0; the countdown handler itself is left running.
        this.adView.setDuration(0);
        trackEvent(null, "skip", this.adUnit, this.request.getPlacementId(), null);


    }
}
