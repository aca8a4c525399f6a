/*
 * Connects one splash adapter to its host: the host sets the strategy, request, parameters and a
 * WindSplashAdBridgeListener, then hands the bridge to the adapter. Each adapter callback becomes
 * the matching listener method tagged with the stored strategy, so the host learns which strategy
 * raised it. Callbacks lock on the listener object before calling it.
 */
package com.sigmob.windad.Splash;

import com.sigmob.sdk.base.models.ADStrategy;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdRequest;

import java.util.Map;

public class WindSplashAdBridge implements WindSplashAdConnector {

    /**
     * Strategy attached to every forwarded event.
     */
    private ADStrategy strategy;

    public void setRequest(WindAdRequest request) {
        this.request = request;
    }

    private WindAdRequest request;

    public WindSplashAdBridge() {
    }


    @Override
    public Map<String, Object> getParameters() {
        return parameters;
    }

    /**
     * Package-private, so only code in this package sets the parameters.
     */
    void setParameters(Map<String, Object> parameters) {
        this.parameters = parameters;
    }

    private Map<String, Object> parameters;


    public void setAdBridgeListener(WindSplashAdBridgeListener listener) {
        this.listener = listener;
    }

    private WindSplashAdBridgeListener listener;

    public void setStrategy(ADStrategy strategy) {
        this.strategy = strategy;
    }

    public ADStrategy getStrategy() {
        return strategy;
    }


    /**
     * Factory returning a new bridge on each call; bridges share no state.
     */
    public static WindSplashAdBridge Bridge() {
        return new WindSplashAdBridge();
    }

    @Override
    public void adapterDidSetupSplashAd(WindSplashAdAdapter adapter) {

        synchronized (listener) {
            if (listener != null) {

                listener.adapterDidSetupSplashAdWithStrategy(strategy);
            }
        }
    }

    @Override
    public void adapterDidFailToSetupSplashAd(WindSplashAdAdapter adapter, WindAdError error) {

        synchronized (listener) {
            if (listener != null) {

                listener.adapterDidFailToSetupSplashAdWithStrategy(strategy, error);
            }
        }
    }

    @Override
    public void adapterDidAdClickSplashAd(WindSplashAdAdapter adapter) {

        synchronized (listener) {
            if (listener != null) {

                listener.adapterDidAdClickWithStrategy(strategy);
            }
        }
    }

    /**
     * Receipt is not forwarded to the listener.
     */
    @Override
    public void adapterDidReceiveSplashAd(WindSplashAdAdapter adapter) {

    }

    @Override
    public void adapterDidSuccessPresentScreenSplashAd(WindSplashAdAdapter adapter) {

        synchronized (listener) {
            if (listener != null) {

                listener.adapterDidStartPlayingSplashAdWithStrategy(strategy);
            }
        }

    }

    @Override
    public void adapterDidCloseSplashAd(WindSplashAdAdapter adapter) {
        synchronized (listener) {
            if (listener != null) {

                listener.adapterDidCloseSplashAdWithStrategy(strategy);
            }
        }
    }

    /**
     * A presentation failure reaches the listener as a load failure, carrying the adapter's error.
     */
    @Override
    public void adapterDidFailPresentScreenSplashAd(WindSplashAdAdapter adapter, WindAdError error) {

        synchronized (listener) {
            if (listener != null) {

                listener.adapterDidFailToLoadSplashAdWithStrategy(strategy, error);
            }
        }
    }

    /**
     * 处理adapter的广播
     */
    public interface WindSplashAdBridgeListener {

        /**
         * Called by the bridge with its stored strategy; WindSplashAD leaves setup, setup failure
         * and receipt as no-ops.
         */
        void adapterDidSetupSplashAdWithStrategy(ADStrategy strategy);

        void adapterDidFailToSetupSplashAdWithStrategy(ADStrategy strategy, WindAdError error);

        void adapterDidAdClickWithStrategy(ADStrategy strategy);

        void adapterDidReceiveSplashAdWithStrategy(ADStrategy strategy);

        void adapterDidStartPlayingSplashAdWithStrategy(ADStrategy strategy);

        void adapterDidCloseSplashAdWithStrategy(ADStrategy strategy);

        void adapterDidFailToLoadSplashAdWithStrategy(ADStrategy strategy, WindAdError error);

    }
}
