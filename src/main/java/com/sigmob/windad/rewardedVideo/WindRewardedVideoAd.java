/*
 * Coordinates rewarded-video loading and playback for each placement as a process-wide singleton.
 * loadAd gives the placement a fresh load id, resets it, marks it Loading, arms a timeout on the
 * main-looper handler and fetches strategies. Each strategy's adapter is reused per adapter class
 * and is wired to a bridge that reports back through the adapterDid callbacks. Those callbacks
 * record loaded or failed channels, move the placement's AdStatus and post listener notifications
 * to the main thread. show plays the first strategy, in fetched order, whose adapter reported an
 * ad; loads arriving while a request is in flight or an ad is playing are queued and replayed by
 * loadNextPending.
 */
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sigmob.sdk.base.network.AdLoader;
import com.sigmob.sdk.base.network.StrategyCallback;
import com.sigmob.sdk.base.common.AdInfo;
import com.sigmob.sdk.base.common.ConfigManager;
import com.sigmob.sdk.base.common.TrackConstants;
import com.sigmob.sdk.base.common.logging.Logger;
import com.sigmob.sdk.base.common.eventTrack.BuriedPointTracker;
import com.sigmob.sdk.base.common.eventTrack.TrackType;
import com.sigmob.sdk.base.models.ADStrategy;
import com.sigmob.sdk.base.models.AdStatus;
import com.sigmob.windad.Adapter.SigmobRewardVideoAdAdapter;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdLifecycleManager;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.WindAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Use this class play rewarded video ad
 */
public class WindRewardedVideoAd implements WindRewardVideoAdBridge.WindRewardVideoAdBridgeListener {

    /**
     * Shared main-looper TimeoutHandler, assigned by the constructor; it serves load timeouts and
     * the posting of every listener notification.
     */
    private static Handler handler = null;
    WindRewardedVideoAdListener listener;
    /**
     * Message code for load timeouts; it must match the what value set in loadAd and the case in
     * TimeoutHandler so removeMessages can cancel the timeout.
     */
    private static final int TIMEOUT_MESSAGE = 1000;
    /**
     * Lifecycle state per placement (None, Loading, Ready, Playing, Click, Close); most callbacks
     * act only when the placement is in the expected state.
     */
    Map<String, AdStatus> adStatuses;
    /**
     * UUID per placement, regenerated on each load that reaches the network and attached to the
     * tracking events of that load.
     */
    Map<String, String> loadIds;
    /**
     * Load id of the ad being shown, captured in show so click, start, reward and close events
     * keep it even after a new load replaces the entry in loadIds.
     */
    private String currentLoadId;

    /**
     * Asks each adapter that reported a loaded ad for this placement whether it is ready and stops
     * at the first that answers true; false when none has loaded.
     */
    public boolean isReady(String placementId) {

        List<String> loadedAdapterClasses = loadedChannels.get(placementId);

        String adapterClass;
        boolean isReady = false;
        if (loadedAdapterClasses != null) {
            // The update clause queries the adapter after the body runs, so the check inside the
            // body tests the previous adapter; with one loaded class A the body does not return,
            // isReady becomes A.isReady, hasNext fails and that value is returned.
            for(Iterator<String> iterator = loadedAdapterClasses.iterator(); iterator.hasNext(); isReady = ((WindRewardVideoAdAdapter)adapters.get(adapterClass)).isReady(placementId)) {
                adapterClass = iterator.next();
                if(isReady)
                    return isReady;
            }
        }

        return isReady;
    }

    /**
     * Adapter instances keyed by adapter class name, shared by all placements and reused by
     * initializeAdapter.
     */
    private final Map<String, Object> adapters;
    /**
     * One bridge per adapter class, keyed like adapters; both entries are dropped together when
     * setup fails.
     */
    private final Map<String, Object> bridges;

    /**
     * Strategies from the latest fetch per placement, in server order; resetPlacement empties the
     * list in place, so the key stays present after the first load.
     */
    private final Map<String, List<ADStrategy>> strategiesByPlacement;

    // Reward Video 联盟链
    private final Map<String,List<String>> loadedChannels;
    /**
     * Names of the strategies whose load failed for the current load, compared with the strategy
     * count to decide when all have failed.
     */
    private final Map<String,List<String>> failedChannels;


    /**
     * Requests queued while a load is in flight or the placement is playing, replayed first-in
     * first-out by loadNextPending.
     */
    private List<WindAdRequest> pendingRequests;
    /**
     * Set by fetchStrategies and cleared by loadNextPending or a timeout; while it is set, every
     * new load is queued instead of fetched.
     */
    boolean isRequesting;
    /**
     * Time of the last Loading to Ready transition, zero after show or resetPlacement.
     */
    private long readyTimestamp;

    private static WindRewardedVideoAd sInstance = null;



    private boolean isShowing = false;
    private boolean hasPendingFlag = false;

    private Timer timer = null;
    private TimerTask timerTask = null;
    /**
     * Count of strategy fetches since creation, reported as sub_category in the load and ready
     * events.
     */
    private int requestCount;

    /**
     * Plays the first strategy, in fetched order, whose adapter class is among the loaded
     * channels; it returns false and posts ERROR_NO_AD when no strategy qualifies.
     */
    public boolean show(Activity context, WindAdRequest options) {

        if (options == null) {
            Logger.error("windAdRequest is null");
            notifyError(WindAdError.ERROR_PLAY_FAIL, null);
            return false;
        }

        final String placementId = options.getPlacementId();

        if (!WindAds.isInited) {
            Logger.error("WindAds not initialize");
            notifyError(WindAdError.ERROR_NOT_INIT, placementId);
            return false;
        }

        List<ADStrategy> strategies = strategiesByPlacement.get(placementId);

        List<String> loadedAdapterClasses = loadedChannels.get(placementId);

        ADStrategy strategy = null;

        // Both lists are needed: the strategies give the priority order, and the loaded channels
        // say which adapter classes actually delivered an ad.
        if (strategies != null && loadedAdapterClasses != null) {

            for(Iterator<ADStrategy> iterator = strategies.iterator(); iterator.hasNext(); ) {
                ADStrategy tmpStrategy = iterator.next();
                String adapterClass = getAdapterClassName(tmpStrategy);
                if(TextUtils.isEmpty(adapterClass)) {
                    continue;
                }
                // Each higher-priority strategy that has not loaded is tracked as askad with
                // sub_category 0 before the loop moves on; the chosen one gets sub_category 1.
                if(!loadedAdapterClasses.contains(adapterClass)) {
                    BuriedPointTracker.getInstance().addPoint(
                            null,
                            TrackType.WIND_TRACKING,
                            AdInfo.REWARDED_VIDEO,
                            new HashMap<String, Object>() {
                                {
                                    put("category", "askad");
                                    put("sub_category", "0");
                                    put("error_message", WindAdError.ERROR_NOT_READY.toString());
                                    put("platform", tmpStrategy.getName());
                                    put(TrackConstants.FLAG_KEY, "1");
                                    put("load_id", loadIds.get(placementId));
                                    put("placement_id", placementId);
                                }
                            }
                    );
                } else {

                    strategy = tmpStrategy;

                    BuriedPointTracker.getInstance().addPoint(
                            null,
                            TrackType.WIND_TRACKING,
                            AdInfo.REWARDED_VIDEO,
                            new HashMap<String, Object>() {
                                {
                                    put("category", "askad");
                                    put("sub_category", "1");
                                    put("platform", tmpStrategy.getName());
                                    put(TrackConstants.FLAG_KEY, "1");
                                    put("load_id", loadIds.get(placementId));
                                    put("placement_id", placementId);
                                }
                            }
                    );
                    break;
                }

            }

            if(strategy == null) {

                notifyError(WindAdError.ERROR_NO_AD, placementId);
                trackError("play", placementId,loadIds.get(placementId), WindAdError.ERROR_NO_AD.getErrorCode(), null);
                return false;
            } else {

                final ADStrategy selectedStrategy = strategy;

                BuriedPointTracker.getInstance().addPoint(
                        null,
                        TrackType.WIND_TRACKING,
                        AdInfo.REWARDED_VIDEO,
                        new HashMap<String, Object>() {
                            {
                                put("category", "sdkopen");
                                put("vlist", getStrategyNames(placementId));
                                put("placement_id", placementId);
                                put("platform", selectedStrategy.getName());
                                put(TrackConstants.FLAG_KEY, "1");
                                put("load_id", loadIds.get(placementId));
                            }
                        }
                );

                // The adapter is looked up by class name and type-checked, so a missing entry ends
                // in ERROR_NO_CHANNELS; the method still returns true in that branch.
                WindRewardVideoAdAdapter adapter = null;

                String adapterClass = getAdapterClassName(strategy);
                if(!TextUtils.isEmpty(adapterClass)) {
                    Object adapterObject = adapters.get(adapterClass);
                    if(WindRewardVideoAdAdapter.class.isInstance(adapterObject)) {
                        adapter = (WindRewardVideoAdAdapter)adapterObject;
                    }
                }

                if(adapter != null) {
                    // The ready time is cleared and the load id captured before presenting, so
                    // callbacks raised during presentation see the load id of the shown ad.
                    readyTimestamp = 0L;
                    currentLoadId = loadIds.get(placementId);
                    isShowing = true;
                    adapter.presentRewardVideoAd(context, options);
                    // While the status is Playing, loadAd queues requests for this placement until
                    // a close or a play failure resets it.
                    adStatuses.put(placementId, AdStatus.AdStatusPlaying);
                } else {

                    notifyError(WindAdError.ERROR_NO_CHANNELS, placementId);
                }

                return true;
            }
        } else {
            notifyError(WindAdError.ERROR_NO_AD, placementId);
            trackError("play", placementId, loadIds.get(placementId), WindAdError.ERROR_NO_AD.getErrorCode(), null);
            return false;
        }
    }

    /**
     * Joins the placement's strategy names with commas in order, e.g. sigmob then x gives
     * "sigmob,x"; a missing or empty list gives an empty string.
     */
    private String getStrategyNames(String placementId) {
        List<ADStrategy> strategies = strategiesByPlacement.get(placementId);
        if(strategies == null) {
            return "";
        } else {

            StringBuilder sb = new StringBuilder();

            Iterator<ADStrategy> iterator = strategies.iterator();
            // The loop returns right after appending the last name, so no trailing comma is
            // written.
            do {
                if(!iterator.hasNext())
                    return sb.toString();

                ADStrategy strategy = iterator.next();
                sb.append(strategy.getName());
                if(!iterator.hasNext()) {
                    return sb.toString();
                }

                sb.append(",");
            } while(true);

        }
    }

    /**
     * Starts a load for the request's placement, answers at once when an adapter is already ready,
     * or queues the request while another load runs or the placement is playing. It returns false
     * only when the request is rejected or an exception is caught; results of the load arrive
     * later through the listener.
     */
    public boolean loadAd(@NonNull final WindAdRequest options) {
        try {

            if (options == null) {
                Logger.error("WindAdRequest can't is null");
                resetPlacement(null);
                notifyError(WindAdError.ERROR_LOADAD_FAIL, null);
                return false;
            }

            if (TextUtils.isEmpty(options.getPlacementId())) {
                Logger.error("PlacementId with WindAdRequest can't is null");
                resetPlacement(null);
                notifyError(WindAdError.ERROR_LOADAD_FAIL, null);
                return false;
            }

            final String placementId = options.getPlacementId();


            if (!WindAds.isInited) {
                Logger.error("WindAds not initialize");
                resetPlacement(options.getPlacementId());
                notifyError(WindAdError.ERROR_NOT_INIT, placementId);
                return false;
            }

            // An already ready placement reports success again, without a new fetch or a new load
            // id.
            if (isReady(placementId)) {
                notifyLoadSuccess(placementId);
                return true;
            }


            AdStatus adStatus = adStatuses.get(placementId);

            // isRequesting is global, so a load for one placement queues requests for every other
            // placement, while Playing is checked per placement.
            if (isRequesting || adStatus == AdStatus.AdStatusPlaying) {
                //如果正在请求或者正在播放，则缓存 request
                this.pendingRequests.add(options);
                return true;

            }

            // The new id is stored before the request event is tracked so that event carries it; a
            // queued request gets its id only when it is replayed.
            loadIds.put(options.getPlacementId(), UUID.randomUUID().toString());

            BuriedPointTracker.getInstance().addPoint(
                    null,
                    TrackType.WIND_INIT,
                    AdInfo.REWARDED_VIDEO,
                    new HashMap<String, Object>() {
                        {
                            put("category", "request");
                            put(TrackConstants.FLAG_KEY, "1");
                            put("placement_id", placementId);
                            put("load_id", loadIds.get(placementId));
                        }
                    }
            );

            // The reset must come before Loading is set, because resetPlacement sets the status to
            // None and empties the channel and strategy lists left from the previous load.
            resetPlacement(placementId);

            adStatuses.put(placementId, AdStatus.AdStatusLoading);

            // The timeout message carries the placement id; a ready result or a failure of all
            // strategies removes it first, and otherwise TimeoutHandler acts only if the placement
            // is still Loading.
            long timeout = ConfigManager.getInstance().getLoadTimeout();
            Message message = new Message();
            message.what = TIMEOUT_MESSAGE;
            message.obj = options.getPlacementId();
            handler.sendMessageDelayed(message, timeout);

            fetchStrategies(options);

            return true;
        } catch (Throwable e) {

            // Any exception is tracked as a strategy-request error, then the placement is reset
            // and ERROR_LOADAD_FAIL is posted.
            trackError("request", options.getPlacementId(), loadIds.get(options.getPlacementId()), WindAdError.ERROR_STRATEGY_REQUEST.getErrorCode(), null);
            e.printStackTrace();
            resetPlacement(options.getPlacementId());
            this.notifyError(WindAdError.ERROR_LOADAD_FAIL, options.getPlacementId());
            return false;
        }
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }



    /**
     * Runs on the main looper and handles the load-timeout message posted by loadAd.
     */
    private static class TimeoutHandler extends Handler {

        private final WindRewardedVideoAd outer;

        TimeoutHandler(WindRewardedVideoAd outer, Looper mainLooper) {
            super(mainLooper);
            this.outer = outer;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIMEOUT_MESSAGE:
                    String placementId = (String) msg.obj;

                    final AdStatus adStatus = this.outer.adStatuses.get(placementId);
                    // Only a placement still Loading times out: the timeout is tracked,
                    // isRequesting is cleared, ERROR_TIMEOUT is posted and the next queued request
                    // replayed, while the status stays Loading, so a later adapter success can
                    // still report load success.
                    if (adStatus == AdStatus.AdStatusLoading) {
                        Logger.debug("loadAdTimeoutRunable() called");

                        this.outer.trackError("timeout", placementId, this.outer.loadIds.get(placementId), WindAdError.ERROR_TIMEOUT.getErrorCode(), null);

                        this.outer.isRequesting = false;
                        this.outer.notifyError(WindAdError.ERROR_TIMEOUT, placementId);
                        this.outer.loadNextPending();
                    }
            }
        }
    }

    /**
     * @return WindRewardAd Instance with Singleton mode.
     */
    public static WindRewardedVideoAd sharedInstance() {
        // Creates the instance lazily, with a second null check inside the class lock so that
        // concurrent first calls build one object.
        if (sInstance == null) {
            synchronized (WindRewardedVideoAd.class) {
                if (sInstance == null) {
                    sInstance = new WindRewardedVideoAd();
                }
            }
        }

        return sInstance;
    }

    /**
     * Maps a strategy name to an adapter class name; only "sigmob" is mapped, and any other name
     * yields null, which callers treat as an unusable strategy.
     */
    private String getAdapterClassName(ADStrategy strategy) {
        String adapterClassName = null;
        switch (strategy.getName()) {
            case "sigmob":
                adapterClassName = SigmobRewardVideoAdAdapter.class.getName();

                break;
            default:
                break;
        }

        return adapterClassName;
    }


    /**
     * Empties the placement's strategies and its loaded and failed channels in place and sets its
     * status to None; with a null or empty id only the shared readyTimestamp and isShowing flags
     * are cleared.
     */
    final void resetPlacement(String placementId) {
        if(!TextUtils.isEmpty(placementId)) {
            List list = this.strategiesByPlacement.get(placementId);
            if (list != null) {
                list.clear();
            }

            list = this.loadedChannels.get(placementId);
            if (list != null) {
                list.clear();
            }

            list = this.failedChannels.get(placementId);
            if (list != null) {
                list.clear();
            }


            adStatuses.put(placementId, AdStatus.AdStatusNone);
        }
        readyTimestamp = 0L;
        isShowing = false;


    }

    /**
     * True while the last ready time is within the configured ready duration, e.g. a duration of
     * 60000 ms with ready 30000 ms ago gives true; a zero timestamp always gives false.
     */
    private boolean isCacheValid() {
        long cacheMills = ConfigManager.getInstance().getReadyDuration();
        if (readyTimestamp > 0L && System.currentTimeMillis() - readyTimestamp < cacheMills) {
            Logger.error("Ad is Ready,you can play it directly. ");
            return true;
        }
        return false;
    }

    // 预加载广告,根据 RV 策略循环加载广告
    private void loadAdapters(WindAdRequest option, List<ADStrategy> strategies) {
        // Appends the fetched strategies to the placement's list, which loadAd already emptied via
        // resetPlacement, then starts a load on each usable adapter in order.
        List<ADStrategy> strategieList = this.strategiesByPlacement.get(option.getPlacementId());
        if (strategieList == null) {
            strategieList = new ArrayList<>(1);
            this.strategiesByPlacement.put(option.getPlacementId(), strategieList);
        }

        strategieList.addAll(strategies);

        String adapterClass;
        WindRewardVideoAdAdapter adapter;

        // A strategy with no mapped adapter class tracks error 2012 and is skipped as failed, so
        // later strategies still load and their failures can complete the all-failed check; an
        // exception from one adapter is only printed, so the rest still load.
        for (ADStrategy strategy : strategieList) {

            adapterClass = getAdapterClassName(strategy);

            try {
                if (!TextUtils.isEmpty(adapterClass)) {

                    adapter = this.initializeAdapter(option.getPlacementId(), strategy, adapterClass);
                    if (adapter != null) {
                        BuriedPointTracker.getInstance().addPoint(
                                null, TrackType.WIND_TRACKING, AdInfo.REWARDED_VIDEO,
                                new HashMap<String, Object>() {
                                    {
                                        put("category", "load");
                                        put("vlist", getStrategyNames(option.getPlacementId()));
                                        put("platform", strategy.getName());
                                        put("placement_id", option.getPlacementId());
                                        put("sub_category", String.valueOf(requestCount));
                                        put("load_id", loadIds.get(option.getPlacementId()));
                                        put(TrackConstants.FLAG_KEY, "1");
                                    }
                                }
                        );
                        adapter.loadAd(option);
                    }
                } else {
                    Logger.debug(strategy.getName() + " can't get class String");
                    this.trackError("adapter", option.getPlacementId(), this.loadIds.get(option.getPlacementId()), 2012, strategy.getName());
                    List<String> fails = failedChannels.get(option.getPlacementId());
                    if (fails == null) {
                        fails = new ArrayList<String>();
                        failedChannels.put(option.getPlacementId(), fails);
                    }
                    fails.add(strategy.getName());
                    continue;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        // These checks look at the shared maps, not at this placement, so they fire only when no
        // placement has initialized any adapter or bridge.
        if (adapters.isEmpty()) {
            resetPlacement(option.getPlacementId());
            notifyError(WindAdError.ERROR_NO_ADAPTER, option.getPlacementId());
            loadNextPending();
            return;
        }

        if (bridges.isEmpty()) {
            resetPlacement(option.getPlacementId());
            notifyError(WindAdError.ERROR_NO_CHANNELS, option.getPlacementId());
            loadNextPending();
            return;
        }
    }

    private void fetchStrategies(WindAdRequest option) {
        // The fetch is marked in flight and counted before the asynchronous call, so the callbacks
        // of this load report the updated requestCount.
        isRequesting = true;
        requestCount = requestCount + 1;
        AdLoader.requestStrategies(ConfigManager.getInstance().getConfigUrl(), AdInfo.REWARDED_VIDEO, option.getPlacementId(), option.getUserId(),
                new StrategyCallback() {
                    @Override
                    public void onSuccess(List<ADStrategy> strategies, String placementId) {
                        // A null or empty strategy list starts no adapters; only the respond event
                        // is tracked.
                        if(strategies != null &&  strategies.size() > 0) {

                            WindRewardedVideoAd.this.loadAdapters(option, strategies);
                        }

                        BuriedPointTracker.getInstance().addPoint(
                                null,
                                TrackType.WIND_INIT,
                                AdInfo.REWARDED_VIDEO,
                                new HashMap<String, Object>(){
                                    {
                                        put("category", "respond");
                                        put("vlist", getStrategyNames(option.getPlacementId()));
                                        put(TrackConstants.FLAG_KEY, "1");
                                        put("load_id", loadIds.get(placementId));
                                    }
                                }
                        );

                    }

                    @Override
                    public void onErrorResponse(String placementId, Error error) {
                        resetPlacement(placementId);

                        Logger.error(error.getMessage());
                        WindAdError adError;
                        // An error message of "2010" is reported as ERROR_NO_STRATEGY and anything
                        // else as ERROR_STRATEGY_REQUEST; either way the message is parsed as an
                        // integer for the tracked code.
                        if (error.getMessage().equals("2010")) {
                            adError = WindAdError.ERROR_NO_STRATEGY;
                            WindRewardedVideoAd.this.trackError("strategyEmpty", placementId, loadIds.get(placementId), Integer.parseInt(error.getMessage()), null);

                        } else {
                            adError = WindAdError.ERROR_STRATEGY_REQUEST;
                            WindRewardedVideoAd.this.trackError("request", placementId, loadIds.get(placementId), Integer.parseInt(error.getMessage()), null);
                        }


                        BuriedPointTracker.getInstance().addPoint(
                                null,
                                TrackType.WIND_INIT,
                                AdInfo.REWARDED_VIDEO,
                                new HashMap<String, Object>(){
                                    {
                                        put("category", "respond");
                                        put("vlist", getStrategyNames(option.getPlacementId()));
                                        put(TrackConstants.FLAG_KEY, "1");
                                        put("load_id", loadIds.get(placementId));
                                        put("error_message", error.getMessage());
                                    }
                                }
                        );

                        // Advancing the queue after posting the error also clears isRequesting.
                        notifyError(adError, option.getPlacementId());
                        loadNextPending();
                    }
                }
        );
    }

    /**
     * Returns the cached adapter for the class if there is one; otherwise it loads the class by
     * name and accepts it only when its direct superclass is WindRewardVideoAdAdapter, returning
     * null in any other case.
     */
    private WindRewardVideoAdAdapter initializeAdapter(String placementId, ADStrategy strategy, String adapterClass) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        WindRewardVideoAdAdapter customAdapter = (WindRewardVideoAdAdapter)this.adapters.get(adapterClass);
        if(customAdapter != null) {
            Logger.debug("find already initialize Adapter: " + strategy.getName());
            return customAdapter;
        } else {
            Class c = Class.forName(adapterClass);
            if(c.getSuperclass() == WindRewardVideoAdAdapter.class) {
                BuriedPointTracker.getInstance().addPoint(
                        null,
                        TrackType.WIND_TRACKING,
                        AdInfo.REWARDED_VIDEO,
                        new HashMap<String, Object>() {
                            {
                                put("category", "init");
                                put("platform", strategy.getName());
                                put(TrackConstants.FLAG_KEY, "1");
                                put("placement_id", placementId);
                                put("load_id", loadIds.get(placementId));
                            }
                        }
                );
                // Each new adapter gets its own bridge carrying this strategy and its options,
                // with this object as listener, so adapter events come back through the adapterDid
                // callbacks; setup runs only after the bridge is attached.
                WindRewardVideoAdBridge bridge = WindRewardVideoAdBridge.Bridge();
                bridge.setStrategy(strategy);
                bridge.setAdBridgeListener(this);
                bridge.setOptions(strategy.getOptions());
                customAdapter = (WindRewardVideoAdAdapter)c.newInstance();
                customAdapter.initWithWADRewardVideoAdConnector(bridge);
                customAdapter.setup();
                WindAdLifecycleManager.getInstance().addLifecycleListener(customAdapter);
                // Both maps are filled only after setup returns, and later lookups by class name
                // reuse this instance and bridge.
                this.bridges.put(adapterClass, bridge);
                this.adapters.put(adapterClass, customAdapter);
                Logger.info("initializeChannelAdapter: " + strategy.getName() + " cls: " + adapterClass + "success");
                return customAdapter;
            } else {
                Logger.error("initializeChannelAdapter: " + strategy.getName() + " cls: " + adapterClass + " failed!");
                return null;
            }
        }
    }

    @Override
    public void adapterDidSetUpRewardVideoAdWithStrategy(ADStrategy strategy) {
        Logger.debug("adapterDidSetUpRewardVideoAdWithStrategy() called with: strategy = [" + strategy + "]");
    }

    @Override
    public void adapterDidFailToSetUpRewardVideoAdWithStrategy(ADStrategy strategy, WindAdError error, String placementId) {
        // Dropping the adapter and bridge for the strategy's class makes the next load create and
        // set up a new instance.
        String skipKey = getAdapterClassName(strategy);
        if(!TextUtils.isEmpty(skipKey)) {
            bridges.remove(skipKey);
            adapters.remove(skipKey);
        }
        Logger.debug("adapterDidFailToSetUpRewardVideoAdWithStrategy() called with: strategy = [" + strategy + "], error = [" + error + "]");
    }

    /**
     * Marks the placement as clicked, tracks the click under the shown ad's load id and posts the
     * listener call to the main thread.
     */
    @Override
    public void adapterDidAdClickWithStrategy(ADStrategy strategy, String placementId) {

        adStatuses.put(placementId, AdStatus.AdStatusClick);

        BuriedPointTracker.getInstance().addPoint(
                null,
                TrackType.WIND_TRACKING,
                AdInfo.REWARDED_VIDEO,
                new HashMap<String, Object>() {
                    {
                        put("category", "click");
                        put("platform", strategy.getName());
                        put("vlist", getStrategyNames(placementId));
                        put(TrackConstants.FLAG_KEY, "1");
                        put("load_id", currentLoadId);
                        put("placement_id", placementId);
                    }
                }
         );

        handler.post(new ClickNotifier(this, placementId));
        Logger.debug("adapterDidAdClickWithStrategy() called with: strategy = [" + strategy + "]");

    }

    /**
     * The adapter class is recorded as loaded for the placement even when no notification follows,
     * so isReady and show can use it later.
     */
    @Override
    public void adapterDidReceiveRewardVideoAdWithStrategy(ADStrategy strategy, String placementId) {

        BuriedPointTracker.getInstance().addPoint(
                null,
                TrackType.WIND_TRACKING,
                AdInfo.REWARDED_VIDEO,
                new HashMap<String, Object>() {
                    {
                        put("category", "ready");
                        put("sub_category", String.valueOf(requestCount));
                        put("platform", strategy.getName());
                        put("vlist", getStrategyNames(placementId));
                        put(TrackConstants.FLAG_KEY, "1");
                        put("load_id", loadIds.get(placementId));
                        put("placement_id", placementId);
                    }
                }
        );

        String adapterClass = getAdapterClassName(strategy);
        List<String> lc = loadedChannels.get(placementId);

        if (lc == null) {
            lc = new ArrayList<String>();
            loadedChannels.put(placementId,lc);
        }

        if (!lc.contains(adapterClass)) {
            lc.add(adapterClass);
        }

        Logger.debug("adapterDidReceiveRewardVideoAdWithStrategy() called with: strategy = [" + strategy + "]");

        // Success is announced once per load: later reports while the placement is Ready, or
        // reports when it is not Loading, only update loadedChannels.
        if (adStatuses.get(placementId) == AdStatus.AdStatusReady) {
            Logger.debug("has send notify videoAd load success, don't do again");
            return;
        }

        if (adStatuses.get(placementId) != AdStatus.AdStatusLoading) {
            Logger.debug("not do videoAd load ad");
            return;
        }

        adStatuses.put(placementId, AdStatus.AdStatusReady);

        // Cancels this placement's pending timeout before success is announced and the next queued
        // request is replayed.
        handler.removeMessages(TIMEOUT_MESSAGE, placementId);

        readyTimestamp = System.currentTimeMillis();

        notifyLoadSuccess(placementId);
        loadNextPending();
    }

    /**
     * Marks the placement as playing; the start event and the listener call happen only when the
     * placement has a strategy list, which exists after its first load.
     */
    @Override
    public void adapterDidStartPlayingRewardVideoAdWithStrategy(ADStrategy strategy, String placementId) {
        adStatuses.put(placementId, AdStatus.AdStatusPlaying);

        List strategies = strategiesByPlacement.get(placementId);

        if(strategies != null) {

            BuriedPointTracker.getInstance().addPoint(
                    null,
                    TrackType.WIND_TRACKING,
                    AdInfo.REWARDED_VIDEO,
                    new HashMap<String, Object>() {
                        {
                            put("category", "start");
                            put("sub_category", "1");
                            put("platform", strategy.getName());
                            put("vlist", getStrategyNames(placementId));
                            put("placement_id", placementId);
                            put(TrackConstants.FLAG_KEY, "1");
                            put("load_id", currentLoadId);
                        }
                    }
            );

            Logger.debug("adapterDidStartPlayingRewardVideoAdWithStrategy() called with: strategy = [" + strategy + "]");
            handler.post(new PlayStartNotifier(this, placementId));
        }
    }

    /**
     * Tracks a reward event only for a completed view, then the close event; both use one
     * strategy-name string computed before notifyClosed resets the placement and empties its
     * strategy list.
     */
    @Override
    public void adapterDidCloseRewardVideoAdWithStrategy(ADStrategy strategy, WindRewardInfo info, String placementId) {
        adStatuses.put(placementId, AdStatus.AdStatusClose);

        String strategyNames =  getStrategyNames(placementId);

        if(info.isComplete()) {

            BuriedPointTracker.getInstance().addPoint(
                    null,
                    TrackType.WIND_TRACKING,
                    AdInfo.REWARDED_VIDEO,
                    new HashMap<String, Object>() {
                        {
                            put("category", "reward");
                            put("platform", strategy.getName());
                            put("vlist", strategyNames);
                            put("placement_id", placementId);
                            put(TrackConstants.FLAG_KEY, "1");
                            put("load_id", currentLoadId);
                        }
                    }
            );
        }

        BuriedPointTracker.getInstance().addPoint(
                null,
                TrackType.WIND_TRACKING,
                AdInfo.REWARDED_VIDEO,
                new HashMap<String, Object>() {
                    {
                        put("category", "close");
                        put("platform", strategy.getName());
                        put("vlist", strategyNames);
                        put(TrackConstants.FLAG_KEY, "1");
                        put("load_id", currentLoadId);
                        put("placement_id", placementId);
                    }
                }
        );

        this.notifyClosed(info, placementId);
        Logger.debug("adapterDidCloseRewardVideoAdWithStrategy() called with: strategy = [" + strategy + "], info = [" + info + "]");
    }

    /**
     * Counts the failed strategy names per placement and reports an error only once every fetched
     * strategy has failed while the placement is still Loading; e.g. with two strategies the first
     * failure records 1 of 2 and waits, and the second makes 2 equal 2 and reports.
     */
    @Override
    public void adapterDidFailToLoadRewardVideoAdWithStrategy(ADStrategy strategy, WindAdError error, String placementId) {

        Logger.debug("adapterDidFailToLoadRewardVideoAdWithStrategy() called with: strategy = [" + strategy + "], error = [" + error + "]");

        trackError("load", placementId, loadIds.get(placementId), error.getErrorCode(), strategy.getName());

        AdStatus adStatus = adStatuses.get(placementId);

        List<String> fails = failedChannels.get(placementId);

        List<ADStrategy> strategyList = strategiesByPlacement.get(placementId);

        if (fails == null) {
            fails = new ArrayList<String>();
            failedChannels.put(placementId, fails);
        }

        if (!fails.contains(strategy.getName())) {
            fails.add(strategy.getName());
        }

        //如果 当前状态为 loading 才进行抛出错误到接入方
        if ((strategyList == null || fails.size() == strategyList.size()) && adStatus == AdStatus.AdStatusLoading){
            trackError("notready", placementId, loadIds.get(placementId), WindAdError.ERROR_NOT_READY.getErrorCode(), null);
            resetPlacement(placementId);
            handler.removeMessages(TIMEOUT_MESSAGE,placementId);
            // The error passed to the listener is the one from the last adapter that failed.
            notifyError(error, placementId);
            loadNextPending();
        }
    }

    /**
     * A playback failure resets the placement to None, posts the adapter's error and replays the
     * next queued load.
     */
    @Override
    public void adapterDidFailToPlayingRewardVideoAdWithStrategy(ADStrategy strategy, WindAdError error, String placementId) {

        resetPlacement(placementId);
        notifyError(error, placementId);
        loadNextPending();


    }


    /**
     * Clears the in-flight flag and replays the oldest queued request through loadAd, which may
     * queue it again if the placement is still Playing or answer at once if it is ready.
     */
    final void loadNextPending() {
        isRequesting = false;

        if (this.pendingRequests.size() > 0) {
            this.loadAd(this.pendingRequests.remove(0));
        }

    }

    /**
     * Listener calls are posted to the main-looper handler, so they run on the main thread after
     * the current callback returns.
     */
    private void notifyLoadSuccess(final String placementId) {
        handler.post(new LoadSuccessNotifier(this, placementId));
        Logger.info("notify VideoAd Load Success");
    }

    /**
     * The reset comes before the post, so when the listener hears of the close the placement is
     * already back to None and can load again; a request queued while it played is replayed.
     */
    private void notifyClosed(final WindRewardInfo info, final String placementId) {
        this.resetPlacement(placementId);
        handler.post(new CloseNotifier(this, info, placementId));
        loadNextPending();
    }

    /**
     * Sends an error-tracking event in which an empty platform, placement or load id is left out
     * and the error code goes into sub_category.
     */
    final void trackError(String subCategory, final String placementId, final String loadId, final int errorCode, final String platform) {
        BuriedPointTracker.getInstance().addPoint(
                null,
                TrackType.WIND_ERROR,
                AdInfo.REWARDED_VIDEO,
                new HashMap<String, Object>() {
                    {
                        put("category", subCategory);
                        if(!TextUtils.isEmpty(platform)) {
                            put("platform", platform);
                        }
                        put(TrackConstants.FLAG_KEY, "1");
                        if (!TextUtils.isEmpty(placementId)) {
                            put("placement_id", placementId);
                        }

                        if (!TextUtils.isEmpty(loadId)) {
                            put("load_id", loadId);
                        }
                        put("sub_category", String.valueOf(errorCode));
                    }
                }
        );
    }

    private void notifyError(final WindAdError error, final String placementId) {
        handler.post(new ErrorNotifier(this, error, placementId));
    }

    /**
     * Private, so instances come only from sharedInstance; the handler is bound to the main
     * looper, so posted work runs on the main thread whichever thread first creates the instance.
     */
    private WindRewardedVideoAd() {
        adapters = new HashMap(1);
        bridges = new HashMap(1);
        strategiesByPlacement = new HashMap();
        loadedChannels = new HashMap();
        failedChannels = new HashMap();
        pendingRequests = new ArrayList();
        loadIds = new HashMap();
        adStatuses = new HashMap();


        handler = new TimeoutHandler(this, Looper.getMainLooper());
    }
}
