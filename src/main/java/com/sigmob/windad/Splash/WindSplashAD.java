/*
 * Drives one splash-ad attempt: the constructor checks the request and SDK state, stores the
 * optional app title and description in the request options, and fetches strategies from the
 * configured server. On a response, tryStrategies walks the strategies, resolves each to an
 * adapter class, builds it through a WindSplashAdBridge whose listener is this object, and asks
 * the first usable adapter to show. Adapter events come back through the bridge listener methods
 * and are forwarded to the WindSplashADListener. Failures found before any adapter runs are posted
 * to the main thread through handler.
 */
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.sigmob.sdk.base.network.AdLoader;
import com.sigmob.sdk.base.network.StrategyCallback;
import com.sigmob.sdk.base.common.AdFormat;
import com.sigmob.sdk.base.common.ConfigManager;
import com.sigmob.sdk.base.common.logging.Logger;
import com.sigmob.sdk.base.common.eventTrack.BuriedPointTracker;
import com.sigmob.sdk.base.common.eventTrack.TrackType;
import com.sigmob.sdk.base.models.ADStrategy;
import com.sigmob.sdk.base.models.LoadAdRequest;
import com.sigmob.windad.Adapter.SigmobSplashAdAdapter;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.WindAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final public class WindSplashAD implements WindSplashAdBridge.WindSplashAdBridgeListener {
    WindAdRequest adRequest;
    WindSplashADListener listener;
    /**
     * Adapters keyed by class name, so a strategy that resolves to an already built class reuses
     * that instance; an empty map after the walk means no adapter was built.
     */
    private Map<String, WindSplashAdAdapter> adapters;
    /**
     * Grows with every list passed to tryStrategies, and the walk covers all entries gathered so
     * far.
     */
    private List<ADStrategy> strategies;
    /**
     * Bound to the main looper, so failures posted through it reach the listener on the UI thread.
     */
    private Handler handler;
    private int requestCount;

    private WindSplashAD(final Activity activity, ViewGroup container, final WindAdRequest adRequest, WindSplashADListener adListener, int fetchDelay, String appTitle, String appDesc) {


        // Each of the three early exits calls the listener directly and returns before any field
        // is set, so listener, adapters and handler stay null for that instance.
        if (adRequest == null) {
            Logger.error("WindAdRequest is null");
            if (adListener != null) {
                adListener.onSplashAdFailToPresent(WindAdError.ERROR_SPLASH_LOAD_AD, null);
            }
            return;
        }

        if (TextUtils.isEmpty(adRequest.getPlacementId())) {
            Logger.error("placementId with WindAdRequest is empty");
            if (adListener != null) {
                adListener.onSplashAdFailToPresent(WindAdError.ERROR_SPLASH_LOAD_AD, adRequest.getPlacementId());
            }
            return;
        }

        if (!WindAds.isInited) {
            Logger.error("WindAds not initialize");
            if (adListener != null) {
                adListener.onSplashAdFailToPresent(WindAdError.ERROR_NOT_INIT, adRequest.getPlacementId());
            }
            return;
        }

        listener = adListener;
        strategies = new ArrayList<ADStrategy>();
        adapters = new HashMap<String, WindSplashAdAdapter>();
        this.adRequest = adRequest;
        // Options are created and attached when absent, so the title and description below end up
        // in the map the adapters receive through LoadAdRequest.
        Map options = this.adRequest.getOptions();
        if (options == null) {
            options = new HashMap<>();
            this.adRequest.setOptions(options);
        }

        // Null or empty values are skipped, so the overload that passes null adds neither key.
        if (!TextUtils.isEmpty(appTitle)) {
            options.put(LoadAdRequest.SPLASH_APP_TITLE, appTitle);
        }

        if (!TextUtils.isEmpty(appDesc)) {
            options.put(LoadAdRequest.SPLASH_APP_DESC, appDesc);
        }


        handler = new Handler(Looper.getMainLooper());


        requestStrategies(activity, container, fetchDelay, adRequest, AdFormat.SPLASH);

    }


    /**
     * Container overload with no app title or description.
     */
    public WindSplashAD(Activity activity, ViewGroup container, WindAdRequest adRequest, WindSplashADListener adListener, int fetchDelay) {

        this(activity, container, adRequest, adListener, fetchDelay, null, null);
    }

    /**
     * Overload without a container; the adapter receives null for it.
     */
    public WindSplashAD(final Activity activity, WindAdRequest adRequest, WindSplashADListener adListener, int fetchDelay, String appTitle, String appDesc) {

        this(activity, null, adRequest, adListener, fetchDelay, appTitle, appDesc);
    }


    /**
     * Only the name "sigmob" maps to an adapter class; any other name returns null.
     */
    private String resolveAdapterClassName(ADStrategy strategy) {
        switch (strategy.getName()) {
            case "sigmob":
                return SigmobSplashAdAdapter.class.getName();
        }

        return null;
    }

    private void tryStrategies(final Activity activity, final ViewGroup container, final int fetchDelay, final WindAdRequest adRequest, List<ADStrategy> strategies) {

        this.strategies.addAll(strategies);

        for (ADStrategy strategy : this.strategies) {
            final String adapterClassName = resolveAdapterClassName(strategy);
            try {
                if (!TextUtils.isEmpty(adapterClassName)) {

                    // The first strategy whose adapter builds is shown and the loop stops; a null
                    // adapter, from a class with the wrong superclass, falls through to the next
                    // strategy.
                    WindSplashAdAdapter adapter = initializeAdapter(strategy, adapterClassName);
                    if (adapter != null) {
                        LoadAdRequest request = new LoadAdRequest(adRequest.getUserId(), adRequest.getPlacementId(), adRequest.getOptions());
                        adapter.show(activity, container, fetchDelay, request);
                        break;
                    }

                } else {
                    // A strategy with no known adapter class ends the whole walk: it records a
                    // "load" error, posts a no-adapter failure and returns without trying later
                    // strategies.
                    Logger.warn(strategy.getName() + " can't get class String");
                    trackError("load", WindAdError.ERROR_SPLASH_NO_ADAPTER.getErrorCode(), strategy.getName());
                    reportError(WindAdError.ERROR_SPLASH_NO_ADAPTER, this.adRequest.getPlacementId());
                    return;
                }
            } catch (Throwable ee) {
                ee.printStackTrace();
                reportError(WindAdError.ERROR_SPLASH_NO_ADAPTER, this.adRequest.getPlacementId());
            }
        }


        // A failure is posted here only if no adapter was ever built, whether the loop broke, ran
        // out or hit exceptions.
        if (adapters.isEmpty()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onSplashAdFailToPresent(WindAdError.ERROR_SPLASH_NO_ADAPTER, WindSplashAD.this.adRequest.getPlacementId());
                }
            });

        }
    }


    /**
     * Returns the cached adapter for the class name when present; otherwise loads the class by
     * reflection, which needs a public no-argument constructor, and accepts it only if its direct
     * superclass is WindSplashAdAdapter, so deeper subclasses give null.
     */
    private WindSplashAdAdapter initializeAdapter(ADStrategy strategy, String adapterClassName) throws ClassNotFoundException, IllegalAccessException, InstantiationException {


        WindSplashAdAdapter adapter = adapters.get(adapterClassName);


        if (adapter != null) {
            Logger.warn("find already initialize Adapter: " + strategy.getName());
            return adapter;
        }

        Class cls = Class.forName(adapterClassName);

        if (cls.getSuperclass() == WindSplashAdAdapter.class) {
            // Each new adapter gets its own bridge carrying the strategy, the request, the
            // strategy options and this object as listener, and is connected before setup runs.
            WindSplashAdBridge bridge = WindSplashAdBridge.Bridge();
            bridge.setStrategy(strategy);
            bridge.setRequest(adRequest);
            bridge.setAdBridgeListener(WindSplashAD.this);
            bridge.setParameters(strategy.getOptions());

            adapter = (WindSplashAdAdapter) cls.newInstance();
            adapter.initWithWADRewardVideoAdConnector(bridge);
            adapter.setup();

            // Cached only after setup returns, so an adapter whose setup throws is not reused.
            adapters.put(adapterClassName, adapter);
            Logger.debug("initializeChannelAdapter: " + strategy.getName() + " cls: " + adapterClassName + "success");

            return adapter;
        } else {
            Logger.error("initializeChannelAdapter: " + strategy.getName() + " cls: " + adapterClassName + " failed!");
            return null;
        }
    }


    @Override
    public void adapterDidSetupSplashAdWithStrategy(ADStrategy strategy) {

    }

    @Override
    public void adapterDidFailToSetupSplashAdWithStrategy(ADStrategy strategy, WindAdError error) {

    }

    /**
     * Adapter events arrive on the adapter's calling thread and go straight to the listener,
     * unlike the posted failures.
     */
    @Override
    public void adapterDidAdClickWithStrategy(ADStrategy strategy) {

        if (listener != null)
            listener.onSplashAdClicked();
    }

    @Override
    public void adapterDidReceiveSplashAdWithStrategy(ADStrategy strategy) {

    }

    /**
     * Records a "start" tracking point before reporting a successful presentation.
     */
    @Override
    public void adapterDidStartPlayingSplashAdWithStrategy(ADStrategy strategy) {

        BuriedPointTracker tracker = BuriedPointTracker.getInstance();
        Map options = new HashMap<>();
        options.put("category", "start");
        tracker.addPoint(null, TrackType.WIND_TRACKING, AdFormat.SPLASH, options);

        if (listener != null)
            listener.onSplashAdSuccessPresentScreen();
    }

    @Override
    public void adapterDidCloseSplashAdWithStrategy(ADStrategy strategy) {

        if (listener != null)
            listener.onSplashClosed();

    }

    /**
     * Presentation failures from the adapter are forwarded with the request's placement id.
     */
    @Override
    public void adapterDidFailToLoadSplashAdWithStrategy(ADStrategy strategy, WindAdError error) {
        if (listener != null)
            listener.onSplashAdFailToPresent(error, adRequest.getPlacementId());
        Logger.warn("adapterDidFailToLoadSplashAdWithStrategy() called with: strategy = [" + strategy + "], error = [" + error + "]");

    }


    /**
     * Logs at once but defers the listener call to the main thread; the listener is checked when
     * the runnable runs.
     */
    private void reportError(final WindAdError adError, final String placementId) {
        Logger.warn("onSplashError: " + adError + " :placementId: " + placementId);

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onSplashAdFailToPresent(adError, placementId);
            }
        });
    }


    /**
     * Example: trackError("load", 5, "sigmob") sends category "load", platform "sigmob" and
     * sub_category "5"; a null or empty impId leaves platform out.
     */
    final void trackError(String errorCategory, int sub, String impId) {
        BuriedPointTracker tracker = BuriedPointTracker.getInstance();
        Map options = new HashMap<>();
        options.put("category", errorCategory);
        if (!TextUtils.isEmpty(impId)) {
            options.put("platform", impId);
        }
        options.put("sub_category", String.valueOf(sub));
        tracker.addPoint(null, TrackType.WIND_ERROR, AdFormat.SPLASH, options);
    }


    /**
     * Records a "request" init point, then asks AdLoader for strategies at the configured URL for
     * this format, placement and user; the callback either tries the strategies or reports an
     * error.
     */
    private void requestStrategies(final Activity activity, final ViewGroup container, final int fetchDelay, final WindAdRequest adRequest, AdFormat adFormat) {
        requestCount++;

        BuriedPointTracker tracker = BuriedPointTracker.getInstance();
        Map options = new HashMap<>();
        options.put("category", "request");
        tracker.addPoint(null, TrackType.WIND_INIT, AdFormat.SPLASH, options);

        AdLoader.requestStrategies(ConfigManager.getInstance().getConfigUrl(), adFormat, adRequest.getPlacementId(), adRequest.getUserId(), new StrategyCallback() {
            @Override
            public void onSuccess(List<ADStrategy> adStrategies, String vlistData) {
                BuriedPointTracker tracker = BuriedPointTracker.getInstance();
                Map options = new HashMap<>();
                options.put("category", "respond");
                // The vlist entry holds whatever getVList returns, which is null here.
                options.put("vlist", getVList());
                tracker.addPoint(null, TrackType.WIND_INIT, AdFormat.SPLASH, options);

                tryStrategies(activity, container, fetchDelay, adRequest, adStrategies);
            }

            @Override
            public void onErrorResponse(String currentVList, Error error) {
                Logger.error(error.getMessage());
                // Message "2010" maps to ERROR_SPLASH_NOT_STRATEGY under the "strategyEmpty"
                // category, any other message to ERROR_SPLASH_AD_REQUEST under "request"; either
                // way the message is parsed as the numeric sub-category, so "2010" gives
                // sub_category "2010".
                WindAdError adError = error.getMessage().equals("2010") ? WindAdError.ERROR_SPLASH_NOT_STRATEGY : WindAdError.ERROR_SPLASH_AD_REQUEST;
                if (error.getMessage().equals("2010")) {
                    trackError("strategyEmpty", Integer.valueOf(error.getMessage()), null);
                } else {
                    trackError("request", Integer.valueOf(error.getMessage()), null);
                }

                BuriedPointTracker tracker = BuriedPointTracker.getInstance();
                Map options = new HashMap<>();
                options.put("category", "respond");
                options.put("vlist", getVList());
                options.put("error_message", error.getMessage());
                tracker.addPoint(null, TrackType.WIND_INIT, AdFormat.SPLASH, options);

                reportError(adError, WindSplashAD.this.adRequest.getPlacementId());
            }
        });
    }

    final String getVList() {
        return null;
    }

}
