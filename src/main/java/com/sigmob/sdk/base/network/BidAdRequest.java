/*
 * Builds a protobuf BidRequest for one ad placement, posts it as an octet-stream body, and turns
 * the decoded BidResponse into a BaseAdUnit for the AdLoadListener. The constructor stores its
 * inputs and prepares app, device, network and slot builders once. getBody then assembles those
 * builders into a fresh BidRequest each time it is called. parseNetworkResponse yields a success
 * or a ServerError or ParseError, which deliverResponse and deliverError map to onAdLoaded or to an
 * AdError, always passing the placement id.
 */
package com.sigmob.sdk.base.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sigmob.sdk.base.common.AdInfo;
import com.sigmob.sdk.base.common.ErrorCode;
import com.sigmob.sdk.base.common.RequestBuilders;
import com.sigmob.sdk.base.common.device.DeviceInfo;
import com.sigmob.sdk.base.common.device.VersionHelper;
import com.sigmob.sdk.base.common.logging.Logger;
import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.models.LoadAdRequest;
import com.sigmob.sdk.base.models.sigdsp.pb.AdSlot;
import com.sigmob.sdk.base.models.sigdsp.pb.App;
import com.sigmob.sdk.base.models.sigdsp.pb.BidRequest;
import com.sigmob.sdk.base.models.sigdsp.pb.BidResponse;
import com.sigmob.sdk.base.models.sigdsp.pb.Device;
import com.sigmob.sdk.base.models.sigdsp.pb.DeviceId;
import com.sigmob.sdk.base.models.sigdsp.pb.Network;
import com.sigmob.volley.DefaultRetryPolicy;
import com.sigmob.volley.NetworkResponse;
import com.sigmob.volley.ParseError;
import com.sigmob.volley.Response;
import com.sigmob.volley.ServerError;
import com.sigmob.volley.VolleyError;
import com.sigmob.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

class BidAdRequest extends ApiRequest<BaseAdUnit> {

	@NonNull
	private final AdInfo adType;
	@NonNull
	private final AdLoadListener callback;

	@Nullable
	private final LoadAdRequest loadRequest;
	@Nullable
	private final String placementId;
	/**
	 * Ad ids already cached on the device; they are sent in the slot only when the map is non-null
	 * and non-empty.
	 */
	private final Map<String, String> cachedAds;

	@NonNull
	public AdLoadListener getCallback() {
		return callback;
	}

	private static final String BODY_KEY = "body";
	private static final String HEADERS_KEY = "headers";
	private static final String ADM_KEY = "adm";
	static final String AD_RESPONSES_TAG = "ad-responses";

	/**
	 * Set by initBuilders and reused by every getBody call, so each body is built from the same
	 * app, slot, device and network parts.
	 */
	private Network.Builder networkBuilder;
	private AdSlot.Builder slotBuilder;
	private Device.Builder deviceBuilder;
	private App.Builder appBuilder;

	public BidAdRequest(@NonNull final String endpoint, @NonNull final AdInfo adType, Map<String, String> cachedAds, @NonNull LoadAdRequest loadRequest, @NonNull final AdLoadListener callback) {

		super(endpoint, 1, null);

		VersionHelper.checkNotNull(adType);
		VersionHelper.checkNotNull(callback);

		// These fields must be set before initBuilders runs, because it reads placementId, adType,
		// cachedAds and loadRequest.
		this.placementId = loadRequest.getPlacementId();
		this.callback = callback;
		this.adType = adType;
		this.cachedAds = cachedAds;
		this.loadRequest = loadRequest;

		// Volley retry policy: 10,000 ms initial timeout, up to 3 retries, and backoff multiplier
		// 0, so the timeout does not grow between attempts.
		setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 3, 0));
		setShouldRetryServerErrors(false);

		initBuilders();
	}

	private void initBuilders() {

		appBuilder = RequestBuilders.createAppBuilder();

		// If DeviceInfo has no instance yet, this call throws; the error is printed and app_id is
		// left unset.
		try {
			appBuilder.app_id(DeviceInfo.peekInstance().getAppId());
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}

		deviceBuilder = RequestBuilders.createDeviceBuilder();

		DeviceId.Builder did = RequestBuilders.createDeviceIdBuilder();

		// A user id is added only when it is non-empty; otherwise the device id carries none.
		if (loadRequest != null && loadRequest.getUserId() != null && !TextUtils.isEmpty(loadRequest.getUserId())) {
			did.user_id(loadRequest.getUserId());
		}

		deviceBuilder.did(did.build());


		networkBuilder = RequestBuilders.createNetworkBuilder();

		slotBuilder = RequestBuilders.createAdSlotBuilder();

		slotBuilder.adslot_type.add(adType.getValue());

		// Splash slots also declare JPEG and PNG as accepted material types; other ad types
		// declare none.
		if (adType == AdInfo.SPLASH) {
			slotBuilder.material_type.add(com.sigmob.sdk.splash.ImageType.ImageTypeJPEG.getValue());
			slotBuilder.material_type.add(com.sigmob.sdk.splash.ImageType.ImageTypePNG.getValue());
		}


		slotBuilder.sdk_strategy_index(1);

		if (!TextUtils.isEmpty(placementId)) {
			slotBuilder.adslot_id(placementId);
		}

		if (cachedAds != null && !cachedAds.isEmpty()) {
			slotBuilder.sdk_cached_ads(cachedAds);
		}

		// The last rewarded creative and campaign ids come from the request options and are set
		// only when they are non-empty.
		if (loadRequest != null && loadRequest.getOptions() != null) {
			String crid = (String) loadRequest.getOptions().get(LoadAdRequest.REWARD_LAST_CRID);
			String camp = (String) loadRequest.getOptions().get(LoadAdRequest.REWARD_LAST_CAMPID);

			if (!TextUtils.isEmpty(crid)) {
				slotBuilder.latest_crid(crid);
			}

			if (!TextUtils.isEmpty(camp)) {
				slotBuilder.latest_camp_id(camp);
			}

		}

	}

	@Override
	public String getBodyContentType() {
		return "application/octet-stream";
	}

	@Override
	public byte[] getBody() {
		BidRequest bidRequest = null;

		try {
			BidRequest.Builder builder = RequestBuilders.createBidRequestBuilder();

			builder.app(appBuilder.build());
			builder.slots.add(slotBuilder.build());
			builder.device(deviceBuilder.build());
			builder.network(networkBuilder.build());

			// Every option value is sent in its toString form. A failure here, or anywhere else
			// while building, is caught and leaves bidRequest null, so getBody returns null.
			if (loadRequest != null && loadRequest.getOptions() != null) {
				Map ops = new HashMap();
				for (String k : loadRequest.getOptions().keySet()) {
					ops.put(k, loadRequest.getOptions().get(k).toString());
				}
				builder.options(ops);
			}

			bidRequest = builder.build();

		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}

		if (bidRequest == null) {
			Logger.error("builder Ads Post entry fail ");

			return null;
		}

		Logger.debug(logPrefix() + "send Bid request: " + bidRequest.toString());

		return bidRequest.encode();
	}

	@Override
	public Map<String, String> getHeaders() {

		TreeMap lagmap = new TreeMap<String, String>();

		// The device locale's language wins over the JVM default when it is not blank. If both are
		// empty, the Accept-Language header is left out and the map is empty.
		String language = Locale.getDefault().getLanguage();
		if (DeviceInfo.peekInstance() != null) {
			Locale local = DeviceInfo.peekInstance().getLocale();
			if (!local.getLanguage().trim().isEmpty()) language = local.getLanguage().trim();
		}
		if (!language.isEmpty()) lagmap.put(HttpHeader.ACCEPT_LANGUAGE.getKey(), language);

		return lagmap;
	}


	@Override
	protected Response<BaseAdUnit> parseNetworkResponse(NetworkResponse networkResponse) {

		try {

			BidResponse bidResponse = BidResponse.ADAPTER.decode(networkResponse.data);

			Logger.debug("ads Response: [" + bidResponse + "]");

			// No ads means failure: the server's error_code, as a string, becomes the ServerError message
			// that deliverError checks.
			if (bidResponse.ads.size() <= 0) {
				return Response.error(new ServerError(
						String.valueOf(bidResponse.error_code)));
			}

			try {
				// The uid from the response is stored on DeviceInfo before the unit is built; a
				// throw from either step becomes a ParseError.
				DeviceInfo.peekInstance().setUid(bidResponse.uid);
				return Response.success(BaseAdUnit.adUnit(bidResponse), HttpHeaderParser.parseCacheHeaders(networkResponse));
			} catch (Throwable throwable) {
				return Response.error(new ParseError(throwable));

			}

		} catch (Throwable throwable) {
			throwable.printStackTrace();
			return Response.error(new ParseError(throwable));
		}

	}

	@Override
	protected void deliverResponse(BaseAdUnit response) {


		// A null unit is reported as no ad, using the splash-specific code for splash requests.
		if (response != null) {
			callback.onAdLoaded(response, placementId);
		} else {

			if (adType == AdInfo.SPLASH) {
				callback.onAdError(ErrorCode.ERROR_SPLASH_NO_AD, placementId);
			} else {
				callback.onAdError(ErrorCode.ERROR_NO_AD, placementId);
			}

		}
	}

	@Override
	public void deliverError(VolleyError error) {
		// Errors map as follows. A ServerError whose message is 200000 (ignoring case) means no ad, and
		// any other ServerError means a failed request; each has a splash variant. A ParseError means an
		// invalid ad, and anything else is a network error. For example, a splash response with no
		// ads and error_code 200000 ends in ERROR_SPLASH_NO_AD.
		if (error instanceof ServerError) {

			if (adType == AdInfo.SPLASH) {
				if (error.getMessage().equalsIgnoreCase("200000")) {
					callback.onAdError(ErrorCode.ERROR_SPLASH_NO_AD, placementId);
				} else {
					callback.onAdError(ErrorCode.ERROR_SPLASH_AD_REQUEST, placementId);
				}
			} else {

				if (error.getMessage().equalsIgnoreCase("200000")) {
					callback.onAdError(ErrorCode.ERROR_NO_AD, placementId);
				} else {
					callback.onAdError(ErrorCode.ERROR_AD_REQUEST, placementId);
				}
			}
		} else if (error instanceof ParseError) {
			callback.onAdError(ErrorCode.ERROR_AD_INVALID, placementId);
		} else {
			callback.onAdError(ErrorCode.ERROR_NETWORK, placementId);
		}
	}


}
