/*
 * Full-screen activity for one ad unit. A unit with a video plays its downloaded file (sending its
 * start tracking URLs), then shows the end card through EndCardAd with the click tracking URLs; any other unit (splash, drift) shows its landing page. Each step
 * goes out as a broadcast with the identifier given to launch: play, click, complete, fail, close.
 */
package com.sigmob.sdk.base.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.sigmob.sdk.base.common.logging.Logger;
import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.models.sigdsp.pb.MaterialMeta;
import com.sigmob.sdk.base.models.sigdsp.pb.Tracking;
import com.sigmob.sdk.base.tracking.TrackingSender;
import com.sigmob.sdk.videoAd.CreativeWebView;
import com.sigmob.sdk.videoAd.EndCard;
import com.sigmob.sdk.videoAd.EndCardAd;
import com.sigmob.sdk.videoAd.EndCardCallback;
import com.sigmob.sdk.videoAd.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An Intent cannot carry the unit object, so launch keeps it in a static map under an integer
 * identifier and the activity reads it back in onCreate.
 */
public class AdActivity extends Activity {

    public static final String ACTION_PLAY = "com.sigmob.action.rewardedvideo.play";
    public static final String ACTION_CLICK = "com.sigmob.action.rewardedvideo.click";
    public static final String ACTION_COMPLETE = "com.sigmob.action.rewardedvideo.complete";
    public static final String ACTION_FAIL = "com.sigmob.action.rewardedvideo.fail";
    public static final String ACTION_CLOSE = "com.sigmob.action.rewardedvideo.close";

    /**
     * The identifier extra also tags each broadcast, so the receiver can tell which launch a play,
     * click or close belongs to.
     */
    private static final String KEY_IDENTIFIER = "broadcastIdentifier";
    /**
     * Units handed to launch, by identifier, until their activity finishes.
     */
    private static final Map<Integer, BaseAdUnit> units = new HashMap<>();

    private int identifier;
    private BaseAdUnit adUnit;
    private FrameLayout layout;
    private EndCardAd endCardAd;

    /**
     * The unit is stored before the start, so onCreate finds it; an identifier used again replaces
     * the earlier unit. FLAG_ACTIVITY_NEW_TASK is needed when the context passed is not an
     * Activity.
     */
    public static void launch(Context context, Class<?> cls, BaseAdUnit adUnit, int broadcastIdentifier) {
        units.put(broadcastIdentifier, adUnit);
        Intent intent = new Intent(context, cls);
        intent.putExtra(KEY_IDENTIFIER, broadcastIdentifier);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0; an identifier with no stored unit finishes the activity at
        // once, with no broadcast.
        identifier = getIntent().getIntExtra(KEY_IDENTIFIER, 0);
        adUnit = units.get(identifier);
        if (adUnit == null) {
            finish();
            return;
        }
        layout = new FrameLayout(this);
        setContentView(layout);

        TextView closeButton = new TextView(this);
        closeButton.setText("\u00D7");
        closeButton.setTextSize(24);
        closeButton.setPadding(24, 12, 24, 12);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // The close button is added first, and every later content view is inserted at index 0, so
        // the FrameLayout draws the content below the button and the button stays on top.
        layout.addView(closeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        MaterialMeta material = adUnit.getMaterial();
        // A null or empty video URL counts as no video; the landing page then loads in a WebView
        // after the unit's macro processing.
        if (!TextUtils.isEmpty(material.video_url)) {
            playVideo();
        } else {
            WebView page = new WebView(this);
            page.setWebViewClient(new WebViewClient());
            page.loadUrl(adUnit.getMacroCommon().macroProcess(material.landing_page));
            layout.addView(page, 0);
        }
    }

    private void playVideo() {
        final VideoView videoView = new VideoView(this);
        videoView.setVideoPath(adUnit.getVideoPath());
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                broadcast(ACTION_COMPLETE);
                layout.removeView(videoView);
                showEndCard();
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not call the completion
        // listener and no end card follows a failure.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                broadcast(ACTION_FAIL);
                finish();
                return true;
            }
        });
        layout.addView(videoView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.start();
        // The start tracking URLs and the play broadcast go out right after start() is called, not
        // when the first frame shows.
        TrackingSender.send(trackingUrls("start"), adUnit, 0, "start");
        broadcast(ACTION_PLAY);
    }

    /**
     * The end card shows the ad's image; a press and release on it is handled by EndCardAd as a
     * click on the ad's landing page.
     */
    private void showEndCard() {
        MaterialMeta material = adUnit.getMaterial();
        EndCard endCard = new EndCard(material.image_src);
        endCardAd = endCard.createAd(material.interaction_type, material.landing_page, material.deeplink_url);
        List<Tracker> clickTrackers = new ArrayList<>();
        for (String url : trackingUrls("click")) {
            clickTrackers.add(new Tracker(url));
        }
        endCardAd.addClickTrackers(clickTrackers);
        // Only a successful click sends ACTION_CLICK; a failed one is logged and sends nothing.
        endCardAd.setCallback(new EndCardCallback() {
            @Override
            public void onSuccess() {
                broadcast(ACTION_CLICK);
            }

            @Override
            public void onFailure() {
                Logger.error("end card click failed");
            }
        });
        CreativeWebView webView = new CreativeWebView(this);
        webView.setCallback(new CreativeWebView.ClickCallback() {
            @Override
            public void onClick(MotionEvent down, MotionEvent up) {
                // The click position is the up event's coordinates cut to whole pixels, for
                // example an up at (540.7, 960.2) gives "540,960".
                endCardAd.handleClick(AdActivity.this, null, null, adUnit, (int) up.getX() + "," + (int) up.getY());
            }
        });
        webView.loadUrl(endCard.getUrl());
        layout.addView(webView, 0);
        // The show is tracked once, when the end card is added.
        endCardAd.trackShow(this, 0, adUnit, adUnit.getAdslot_id());
    }

    /** The unit's tracking URLs for one event type. */
    private List<String> trackingUrls(String event) {
        // URLs of every Tracking entry with the matching event type are joined in order; no match
        // gives an empty list.
        List<String> urls = new ArrayList<>();
        for (Tracking tracking : adUnit.getAd_tracking()) {
            if (event.equals(tracking.tracking_event_type)) {
                urls.addAll(tracking.tracking_url);
            }
        }
        return urls;
    }

    private void close() {
        // trackClose runs only when the end card was shown; a close during the video or on a
        // landing page sends only the close broadcast.
        if (endCardAd != null) {
            endCardAd.trackClose(this, 0, adUnit);
        }
        broadcast(ACTION_CLOSE);
        finish();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing separates a real end from a destroy for a configuration change, in which
        // case the unit is kept for the recreated activity.
        if (isFinishing()) {
            units.remove(identifier);
        }
    }

    private void broadcast(String action) {
        BaseBroadcastReceiver.broadcastAction(this, identifier, action);
    }
}
