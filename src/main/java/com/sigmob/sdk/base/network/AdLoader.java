/*
 * Static entry points that queue strategy, bid and config requests on the shared Networking
 * queues. requestStrategies and loadAds first check that a request queue exists and that the
 * endpoint parses as a URL whose host NetworkHelper accepts. Every failure there, including any
 * exception while building the request, goes to the callback rather than being thrown. Strategy
 * failures are reported as Error("2007") and ad failures as ERROR_NETWORK.
 */
package com.sigmob.sdk.base.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sigmob.sdk.base.common.AdInfo;
import com.sigmob.sdk.base.common.ConfigManager;
import com.sigmob.sdk.base.common.ErrorCode;
import com.sigmob.sdk.base.models.LoadAdRequest;

import java.net.URL;
import java.util.Map;

public class AdLoader {

	public static void requestStrategies(@NonNull final String endpoint, @NonNull AdInfo adType, @Nullable String key, @NonNull String placementId, @NonNull StrategyCallback callback) {

		if (Networking.getRequestQueue() == null) {

			if (callback != null)
				callback.onErrorResponse(key, new Error("2007"));

			return;
		}

		try {
			URL url = new URL(endpoint);
			String hostName = url.getHost();
			if (!NetworkHelper.isValidHost(hostName)) {

				if (callback != null)
					callback.onErrorResponse(key, new Error("2007"));

				return;
			}
			StrategyRequest strategyRequest = new StrategyRequest(endpoint, adType, key, placementId, callback);
			Networking.getRequestQueue().add(strategyRequest);
		} catch (Throwable throwable) {
			// A malformed endpoint or a throw from the request constructor lands here and is
			// reported like the other failures.
			throwable.printStackTrace();
			if (callback != null)
				callback.onErrorResponse(key, new Error("2007"));

		}
	}

	public static void loadAds(@NonNull String endpoint, @NonNull AdInfo adType, @NonNull Map<String, String> cachedAds, @NonNull LoadAdRequest request, @NonNull AdLoadListener callback) {
		if (Networking.getRequestQueue() == null) {

			if (callback != null)
				callback.onAdError(ErrorCode.ERROR_NETWORK, request.getPlacementId());

			return;
		}


		try {
			URL url = new URL(endpoint);
			String hostName = url.getHost();
			if (!NetworkHelper.isValidHost(hostName)) {

				if (callback != null)
					callback.onAdError(ErrorCode.ERROR_NETWORK, request.getPlacementId());

				return;
			}


			BidAdRequest key = new BidAdRequest(endpoint, adType, cachedAds, request, callback);
			Networking.getRequestQueue().add(key);
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			if (callback != null)
				callback.onAdError(ErrorCode.ERROR_NETWORK, request.getPlacementId());

		}
	}

	public static void requestConfig(final String session, final AppConfigListener callback) {

		// The config request is built before the queue check; when getConfigRequestQueue returns
		// null, it is dropped without any call to the callback.
		AppConfigRequest request = new AppConfigRequest(ConfigManager.getInstance().getServerUrl(), session, callback);
		if (Networking.getConfigRequestQueue() == null) {
			return;
		}

		Networking.getConfigRequestQueue().add(request);

	}

}
