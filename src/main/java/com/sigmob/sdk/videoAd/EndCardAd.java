/*
 * Holds an end card's click and view-tracking data, and carries out what happens when the end card
 * is shown, closed or clicked. handleClick resolves the target URL through the EndCard and expands
 * its macros. By clickMode it then either starts a download or opens the URL through a UrlHandler
 * that allows deep links and the browser. For ad source channel "2000", the download link is first
 * fetched from a conversion service. Outcomes go out as endcard points through reportEndCardEvent,
 * and the optional EndCardCallback hears success or failure. trackClose cancels any conversion
 * request still queued under the tag that handleClick sets.
 */
package com.sigmob.sdk.videoAd;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sigmob.sdk.base.exceptions.AdException;
import com.sigmob.sdk.base.network.BrowserUtils;
import com.sigmob.sdk.base.network.ConvertRequest;
import com.sigmob.sdk.base.network.ResponseListener;
import com.sigmob.sdk.base.network.TrackerReporter;
import com.sigmob.sdk.base.common.AdInfo;
import com.sigmob.sdk.base.common.Constants;
import com.sigmob.sdk.base.common.DownloadHelper;
import com.sigmob.sdk.base.common.logging.Logger;
import com.sigmob.sdk.base.common.device.DeviceInfo;
import com.sigmob.sdk.base.common.device.IntentLauncher;
import com.sigmob.sdk.base.common.device.UrlHandler;
import com.sigmob.sdk.base.common.device.UrlHandlerListener;
import com.sigmob.sdk.base.common.device.UrlHandlingOption;
import com.sigmob.sdk.base.common.device.VersionHelper;
import com.sigmob.sdk.base.common.eventTrack.BuriedPointTracker;
import com.sigmob.sdk.base.common.eventTrack.TrackType;
import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.models.RewardVideoMacroCommon;
import com.sigmob.volley.RequestQueue;
import com.sigmob.volley.VolleyError;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EndCardAd implements Serializable {
    private static final long serialVersionUID = 0L;

    private final int width;
    private final int height;

    @NonNull
    private final EndCard endCard;
    /**
     * May stay null; every use in this class checks for null first.
     */
    EndCardCallback callback;
    @Nullable
    final String clickUrl;
    @NonNull
    private final List<Tracker> clickTrackers;
    @NonNull
    private final List<Tracker> creativeViewTrackers;
    /**
     * When non-empty, replaces the resolved URL in the landing-page branch of handleClick, after
     * macro expansion.
     */
    private final String deepLinkUrl;
    /**
     * A value of 2 selects the download branch in handleClick; any other value opens a landing
     * URL.
     */
    private final int clickMode;

    public EndCard getEndCard() {
        return endCard;
    }

    /**
     * Null tracker lists become empty ArrayLists so reporting needs no null checks. Non-null lists
     * are stored, not copied, so the add methods below modify the caller's list.
     */
    EndCardAd(final int width, final int height, final int clickMode, @Nullable final String clickUrl, @Nullable final String deepLinkurl,
              @Nullable List<Tracker> clickTrackers, @Nullable List<Tracker> creativeViewTrackers,
              @NonNull final EndCard endCard) {
        if (creativeViewTrackers == null) {
            creativeViewTrackers = new ArrayList<Tracker>();
        }
        if (clickTrackers == null) {
            clickTrackers = new ArrayList<Tracker>();
        }

        this.width = width;
        this.height = height;

        this.clickMode = clickMode;
        this.deepLinkUrl = deepLinkurl;
        this.clickUrl = clickUrl;
        this.clickTrackers = clickTrackers;
        this.creativeViewTrackers = creativeViewTrackers;

        this.endCard = endCard;
    }

    /**
     * Appends to the same list that getClickTrackers returns and that click reporting uses.
     */
    public void addClickTrackers(@NonNull final List<Tracker> trackers) {
        VersionHelper.checkNotNull(trackers, "clickTrackers cannot be null");
        this.clickTrackers.addAll(trackers);
    }

    public void setCallback(EndCardCallback callback) {
        this.callback = callback;
    }

    public void addCreativeViewTrackers(@NonNull final List<Tracker> trackers) {
        VersionHelper.checkNotNull(trackers, "creativeViewTrackers cannot be null");
        this.creativeViewTrackers.addAll(trackers);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Nullable
    public String getClickUrl() {
        return clickUrl;
    }

    @NonNull
    public List<Tracker> getClickTrackers() {
        return clickTrackers;
    }

    @NonNull
    public List<Tracker> getCreativeViewTrackers() {
        return creativeViewTrackers;
    }

    /**
     * Fires the creative-view trackers with the skip offset, then records an endcard "show" point.
     * The context is only checked, not otherwise used.
     */
    public void trackShow(@NonNull final Context context, final int skipOffset, BaseAdUnit baseAdUnit, String advertDomain) {
        VersionHelper.checkNotNull(context);
        TrackerReporter.reportTrackers(creativeViewTrackers, baseAdUnit, skipOffset, "show");
        reportEndCardEvent("show", baseAdUnit, advertDomain, null, null, null);

    }

    /**
     * Cancelling the requests tagged "GDTRequestConvert" in handleClick keeps a conversion
     * response that arrives after close from being delivered. The close point uses the ad slot id
     * as placement_id.
     */
    public void trackClose(@NonNull final Context context, final int skipOffset, BaseAdUnit baseAdUnit) {
        VersionHelper.checkNotNull(context);

        RequestQueue reqQueue = BrowserUtils.getRequestQueue();
        if (reqQueue != null)
            reqQueue.cancelAll("GDTRequestConvert");

        reportEndCardEvent("close", baseAdUnit, baseAdUnit.getAdslot_id(), null, null, null);

    }


    /**
     * Builds one endcard point. eventType becomes sub_category, advertDomain becomes placement_id,
     * type becomes is_deeplink ("1" for a deep link handled here, "0" otherwise) and url becomes
     * target_url. Null arguments are put into the map as nulls. The coordinate key is added only
     * for a non-empty posXY.
     */
    final void reportEndCardEvent(final String eventType, BaseAdUnit baseAdUnit, String advertDomain, final String type, final String url, final String posXY) {

        BuriedPointTracker tracker = BuriedPointTracker.getInstance();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("category", "endcard");
        map.put("sub_category", eventType);
        map.put("platform", "sigmob");
        map.put("placement_id", advertDomain);
        map.put("is_deeplink", type);
        map.put("target_url", url);
        map.put(Constants.KEY_IS_ENDCARD, "1");
        if (!TextUtils.isEmpty(posXY)) {
            map.put("coordinate", posXY);
        }
        tracker.addPoint(baseAdUnit, TrackType.SIGMOB_TRACKING, AdInfo.REWARDED_VIDEO, map);

    }


    /**
     * Reports download_start, records a non-deep-link click carrying the download URL, and starts
     * the download with the application context. Success is reported to the callback right after
     * the download is started, not when it finishes.
     */
    private void startDownload(final Context context, final BaseAdUnit baseAdUnit, final String url, final String posXY) {

        DeviceInfo.peekInstance().reportEvent(baseAdUnit, "download_start");

        reportEndCardEvent("click", baseAdUnit, baseAdUnit.getAdslot_id(), "0", url, posXY);

        DownloadHelper.startDownload(context.getApplicationContext(), url, baseAdUnit);

        if (callback != null) {
            callback.onSuccess();
        }

    }

    private void openLandingUrl(final BaseAdUnit baseAdUnit, final Context context, final String urlLanding, final String posXY) {

        // Results from this handler arrive only through the listener below; openLandingUrl itself
        // reports nothing.
        final UrlHandler urlHandler =
                new UrlHandler.Builder()
                        .withSupportedUrlActions(
                                UrlHandlingOption.IGNORE_ABOUT_SCHEME,
                                UrlHandlingOption.OPEN_WITH_BROWSER,
                                UrlHandlingOption.FOLLOW_DEEP_LINK)
                        .withResultActions(new UrlHandlerListener() {
                            @Override
                            public void onUrlHandled(@NonNull final String url, @NonNull final UrlHandlingOption urlHandlingOption) {

                                Logger.info("urlHandlingFailed: " + urlHandlingOption.name() + " url: " + url);
                                // is_deeplink is "1" only when the URL was handled as a deep link;
                                // any other handled option still counts as success.
                                if (UrlHandlingOption.FOLLOW_DEEP_LINK == urlHandlingOption) {
                                    reportEndCardEvent("click", baseAdUnit, baseAdUnit.getAdslot_id(), "1", url, posXY);
                                } else {
                                    reportEndCardEvent("click", baseAdUnit, baseAdUnit.getAdslot_id(), "0", url, posXY);
                                }
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            }

                            @Override
                            public void onUrlFailed(@NonNull final String url, @NonNull final UrlHandlingOption urlHandlingOption) {

                                Logger.info("urlHandlingFailed: " + urlHandlingOption.name() + " url: " + url);
                                // A failed deep link falls back to the macro-expanded clickUrl,
                                // opened as an intent, which reaches onSuccess; an AdException
                                // thrown on that path reaches onFailure.
                                if (UrlHandlingOption.FOLLOW_DEEP_LINK == urlHandlingOption) {

                                    try {
                                        String curl = baseAdUnit.getMacroCommon().macroProcess(clickUrl);
                                        reportEndCardEvent("click", baseAdUnit, baseAdUnit.getAdslot_id(), "0", curl, posXY);
                                        IntentLauncher.launch(context.getApplicationContext(), Uri.parse(curl));
                                        if (callback != null) {
                                            callback.onSuccess();
                                        }
                                    } catch (AdException e) {

                                        Logger.error("handle Click Action error: " + e.getMessage());
                                        if (callback != null) {
                                            callback.onFailure();
                                        }

                                    }

                                } else {

                                    // A failure with any other option is recorded as a
                                    // non-deep-link click and reported as failure.
                                    reportEndCardEvent("click", baseAdUnit, baseAdUnit.getAdslot_id(), "0", url, posXY);

                                    if (callback != null) {
                                        callback.onFailure();
                                    }

                                }
                            }
                        })
                        .build();

        urlHandler.prepare().start(context, urlLanding);
    }

    /**
     * Handles a click on the end card: reports trackers, then either opens the landing page
     * or starts a download depending on the click mode.
     */
    public void handleClick(@NonNull final Context context, @Nullable String endcardurl, @Nullable String endcardDeeplinkurl, final BaseAdUnit baseAdUnit, final String posXY) {
        VersionHelper.checkNotNull(context);

        String easyClickUrl = null;

        // resolveUrl chooses between clickUrl and endcardurl. An empty result ends the click with
        // no trackers, points or callback.
        if (TextUtils.isEmpty(easyClickUrl = endCard.resolveUrl(clickUrl, endcardurl))) {
            return;
        }

        // When the end card passes its own URL, only a URL matching HANDLE_SIGMOBAD_SCHEME with
        // host "download" goes on. That URL is replaced by the expanded clickUrl when clickUrl is
        // non-empty. Any other URL makes the click return here silently.
        if (endcardurl != null) {

            try {

                Uri uri = Uri.parse(easyClickUrl);

                if (UrlHandlingOption.HANDLE_SIGMOBAD_SCHEME.matches(uri) && uri.getHost().equalsIgnoreCase("download")) {

                    if (!TextUtils.isEmpty(this.clickUrl)) {

                        easyClickUrl = baseAdUnit.getMacroCommon().macroProcess(this.clickUrl);
                    }
                } else {
                    return;
                }
            } catch (Throwable e) {

                Logger.error("handle click error: " + e.getMessage());

                reportEndCardEvent("click", baseAdUnit, baseAdUnit.getAdslot_id(), "0", easyClickUrl, posXY);
                TrackerReporter.reportTrackers(clickTrackers, baseAdUnit, 0, "click");

                if (callback != null) {
                    callback.onFailure();
                }
                return;
            }

        }

        // Click trackers fire once for every click that reaches this point, before the download or
        // landing action begins.
        TrackerReporter.reportTrackers(clickTrackers, baseAdUnit, 0, "click");

        easyClickUrl = baseAdUnit.getMacroCommon().macroProcess(easyClickUrl);
        if (clickMode == 2) {


            // Channel "2000" asks a conversion service for the real link. A response with ret 0
            // supplies data.dstlink and data.clickid, and the clickid is stored as the _CLICKID_
            // macro before dstlink is downloaded. Another value such as ret 1, a missing field or
            // a network error is only reported as a download_start event carrying the response or
            // error text. In those cases there is no click point and no callback.
            if (baseAdUnit.getAd_source_channel().equals("2000")) {
                ConvertRequest request = new ConvertRequest(easyClickUrl, new ResponseListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            Logger.info("GDTConvertRequest response " + response);

                            if (response.getInt("ret") == 0) {

                                String dstlink = response.getJSONObject("data").getString("dstlink");
                                String clickid = response.getJSONObject("data").getString("clickid");

                                RewardVideoMacroCommon utils = baseAdUnit.getMacroCommon();

                                if (utils instanceof RewardVideoMacroCommon) {
                                    ((RewardVideoMacroCommon) utils).addMarcoKey(RewardVideoMacroCommon.RewardVideoMarco._CLICKID_, clickid);
                                }
                                startDownload(context, baseAdUnit, dstlink, posXY);

                            } else {

                                DownloadHelper.reportEvent(baseAdUnit, "download_start", response.toString());

                            }

                        } catch (Throwable e) {

                            Logger.error(e.getMessage());
                            DownloadHelper.reportEvent(baseAdUnit, "download_start", e.getMessage());

                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DownloadHelper.reportEvent(baseAdUnit, "download_start", error.getMessage());
                        Logger.error(error.getMessage());
                    }
                }, 1);
                // Without a request queue the request is dropped after that report. The tag is
                // what lets trackClose cancel the request later.
                RequestQueue reqQueue = BrowserUtils.getRequestQueue();
                if (reqQueue == null) {

                    DownloadHelper.reportEvent(baseAdUnit, "download_start", "request queue is null");
                    return;
                }
                request.setTag("GDTRequestConvert");
                reqQueue.add(request);
            } else {
                startDownload(context, baseAdUnit, easyClickUrl, posXY);
            }

        } else {

            // The landing URL may be a deep link; openLandingUrl decides how it is followed and
            // reports the result.
            if (!TextUtils.isEmpty(this.deepLinkUrl)) {
                easyClickUrl = baseAdUnit.getMacroCommon().macroProcess(this.deepLinkUrl);
            }

            openLandingUrl(baseAdUnit, context, easyClickUrl, posXY);
        }

    }
}
