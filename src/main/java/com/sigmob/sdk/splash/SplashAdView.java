/*
 * Shows a full-screen splash ad and reports what happens to it through broadcasts tagged with
 * broadcastIdentifier. The constructor builds the view tree once: a full-size GifImageView for the
 * material, a tap area, a top-right skip button holding a countdown, a divider and a label, and a
 * bottom-right image slot. setAdUnit must come before setVisibility(VISIBLE), which decodes the
 * splash file of the unit and broadcasts either show or fail. setDuration then updates
 * the countdown until the value reaches zero. A tap runs handleClick, which tracks the click,
 * opens a landing page, a deeplink or AdActivity, and calls dismiss.
 */
package com.sigmob.sdk.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sigmob.sdk.base.network.BrowserUtils;
import com.sigmob.sdk.base.common.AdActivity;
import com.sigmob.sdk.base.common.AdInfo;
import com.sigmob.sdk.base.common.BaseBroadcastReceiver;
import com.sigmob.sdk.base.common.ErrorCode;
import com.sigmob.sdk.base.common.UrlHandler;
import com.sigmob.sdk.base.common.device.ApkUtils;
import com.sigmob.sdk.base.common.device.DeviceInfo;
import com.sigmob.sdk.base.common.device.IntentUtils;
import com.sigmob.sdk.base.common.device.ScreenUtils;
import com.sigmob.sdk.base.common.eventTrack.BuriedPointTracker;
import com.sigmob.sdk.base.common.eventTrack.TrackType;
import com.sigmob.sdk.base.exceptions.IntentNotResolvableException;
import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.models.sigdsp.pb.MaterialMeta;
import com.sigmob.volley.VolleyError;
import com.sigmob.volley.toolbox.ImageContainer;
import com.sigmob.volley.toolbox.ImageListener;
import com.sigmob.volley.toolbox.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public final class SplashAdView extends RelativeLayout {


    /**
     * Application context taken in the constructor; broadcasts, click tracking and launches all go
     * through it.
     */
    Context appContext;
    /**
     * Attached to every broadcast this view sends; it stays 0 until setBroadcastIdentifier is
     * called.
     */
    long broadcastIdentifier;


    /**
     * Set by setAdUnit. setVisibility(VISIBLE) and handleClick read it without a null check, so
     * they need setAdUnit to have run first; setDuration checks for null itself.
     */
    private BaseAdUnit adUnit;
    /**
     * Rebuilt on each setAdUnit call; sends the start and click tracking URLs.
     */
    private SplashAdTracker splashTracker;

    private RelativeLayout skipLayout;

    private GifImageView gifImage;
    private TextView countdownText;

    /**
     * Holds the value returned by the image loader in loadBottomImage; dismiss cancels it and
     * then clears it, so that step runs at most once per load.
     */
    private ImageContainer loadRequest;

    private RelativeLayout extraLayout;

    /**
     * Multiplier for the skip-button dp sizes below; at 1 they are used as given.
     */
    private float scale = 1;

    /**
     * Skip-button sizes in dp: 70 wide and 80/3 ≈ 26.67 high, with a 50/3 ≈ 16.67 gap from the top
     * and right edges, and 35/3 ≈ 11.67 text size (cut to 11 by the int cast where it is applied).
     */
    private static float skipWidthDp = 70, skipHeightDp = 80.0f / 3, skipMarginDp = 50.0f / 3, skipTextSizeDp = 35.0f / 3, spacingDp = 10;

    /**
     * Created in createBottomLayout and filled later, asynchronously, by loadBottomImage.
     */
    ImageView bottomImage;

    public SplashAdView(@NonNull Context context) {
        super(context);
        appContext = context.getApplicationContext();
        initViews(context);
    }


    public void setBroadcastIdentifier(long broadcastIdentifier) {
        this.broadcastIdentifier = broadcastIdentifier;
    }


    /**
     * With fromUser true it broadcasts the dismiss action; with false it only cleans up, as
     * handleClick does before starting AdActivity. In both cases it clears loadRequest and
     * detaches the touch listeners, so the skip button sends no further skip broadcasts
     * afterwards.
     */
    void dismiss(boolean fromUser) {

        if (fromUser) {
            BaseBroadcastReceiver.broadcastAction(this.appContext, broadcastIdentifier, "com.sigmob.action.interstitial.dismiss");
        }

        // The null check lets dismiss run again after the request was cleared, or when no bottom
        // image was ever requested.
        if(loadRequest != null){
            loadRequest.cancelRequest();
            loadRequest = null;
        }

        gifImage.setOnTouchListener(null);
        skipLayout.setOnTouchListener(null);
    }

    @Override
    public void setVisibility(int visibility) {
        // Only VISIBLE triggers any work; every other value goes straight to the superclass.
        if (visibility == View.VISIBLE) {

            MaterialMeta materialMeta = adUnit.getMaterial();


            // Start tracking and the show broadcast happen only when loadImage accepts the image
            // type; an unknown type sends the fail broadcast with ERROR_SPLASH_NOT_SUPPORT_IMAGE
            // instead.
            if(loadImage(adUnit.getSplashFilePath(), materialMeta.image_type)){
                //没有素材的情况下，不显示跳过按钮

                skipLayout.setVisibility(VISIBLE);
                splashTracker.trackStart(appContext, 0, adUnit);
                BaseBroadcastReceiver.broadcastAction(appContext, broadcastIdentifier, "com.sigmob.action.interstitial.show");

            }else{
                Map errorInfo = new HashMap<>();
                errorInfo.put("error", ErrorCode.ERROR_SPLASH_NOT_SUPPORT_IMAGE);
                BaseBroadcastReceiver.broadcastAction(appContext, broadcastIdentifier, errorInfo, "com.sigmob.action.interstitial.fail");
            }

        }
        // Runs after both outcomes, so the view becomes visible even after a fail broadcast.
        super.setVisibility(visibility);
    }


    /**
     * res is a file path. It returns false only for an image type outside JPEG, PNG, GIF and WEBP;
     * for those four it returns true after handing the decoded result to gifImage. JPEG, PNG and
     * WEBP go through BitmapFactory.decodeFile, while GIF is read as bytes and decoded into a
     * Movie.
     */
    public boolean loadImage(String res, int imageType) {
        if (imageType == ImageType.ImageTypeJPEG.getValue() || imageType == ImageType.ImageTypePNG.getValue()) {
            Bitmap mbBitmap = BitmapFactory.decodeFile(res);
            gifImage.setImageBitmap(mbBitmap);
        } else if (imageType == ImageType.ImageTypeGIF.getValue()) {
            // The Movie lets GifImageView play the animation; the offset 0 and the full byte
            // length decode the whole file.
            Movie mbMovie = Movie.decodeByteArray(ApkUtils.readFileBytes(res), 0, ApkUtils.readFileBytes(res).length);
            gifImage.setMovie(mbMovie);
        } else if (imageType == ImageType.SMImageTypeWEBP.getValue()) {
            Bitmap mbBitmap = BitmapFactory.decodeFile(res);
            gifImage.setImageBitmap(mbBitmap);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Builds the bottomImage slot: a 100 x 13 dp box with a 3 dp right margin, aligned to the
     * bottom right of its own container.
     */
    private RelativeLayout createBottomLayout(Context context) {

        RelativeLayout bottomLayout = new RelativeLayout(context);

        bottomImage = new ImageView(context);

        // FIT_END scales the picture to fit the box and pushes it against the right and bottom
        // edges.
        bottomImage.setScaleType(ImageView.ScaleType.FIT_END);

        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dpToPx( 100f , appContext), ScreenUtils.dpToPx( 13, appContext));

        imageLayoutParams.setMargins(0, 0, ScreenUtils.dpToPx(3,context), 0);

        imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        bottomImage.setBackgroundColor(Color.alpha(0));
        bottomLayout.addView(bottomImage, imageLayoutParams);

        return bottomLayout;
    }

    /**
     * Children are added in drawing order: gifImage, then the tap area, then skipLayout, then the
     * bottom layout. Each later view draws over the earlier ones.
     */
    private void initViews(final Context context) {

        gifImage = new GifImageView(context);
        // FIT_XY stretches the material over the whole view whatever its aspect ratio; the white
        // background shows wherever no image is set.
        gifImage.setScaleType(ImageView.ScaleType.FIT_XY);
        gifImage.setBackgroundColor(Color.WHITE);
        LayoutParams imageLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(gifImage, imageLayoutParams);


        // Transparent tap area that receives ad clicks. Say skipViewOffset comes out as 80 px: the
        // insets are then 80 left, 200 top (80 × 2.5), 80 right and 80 bottom. The 2.5× top inset
        // (about 66.7 dp) starts below the skip button, whose bottom edge sits at 16.67 + 26.67 ≈
        // 43.3 dp.
        final RelativeLayout abMarkView = new RelativeLayout(context);
        LayoutParams abMarkImageLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int skipViewOffset = ScreenUtils.dpToPx(skipHeightDp, appContext);
        abMarkImageLayoutParams.setMargins(skipViewOffset, (int) (skipViewOffset * 2.5), skipViewOffset, skipViewOffset);
        abMarkView.setClickable(true);
        addView(abMarkView, abMarkImageLayoutParams);

        skipLayout = new RelativeLayout(context);

        skipLayout.setId(DeviceInfo.nextId());

        // With scale 1 this gives 70 × 26.67 dp, pinned to the top right with 16.67 dp gaps.
        LayoutParams skipLayoutParams = new LayoutParams(ScreenUtils.dpToPx(skipWidthDp * scale, context), ScreenUtils.dpToPx(skipHeightDp * scale, context));

        skipLayoutParams.addRule(ALIGN_PARENT_RIGHT);
        skipLayoutParams.addRule(ALIGN_PARENT_TOP);
        skipLayoutParams.setMargins(0, ScreenUtils.dpToPx(skipMarginDp * scale, context), ScreenUtils.dpToPx(skipMarginDp * scale, context), 0);

        //绘制背景区域
        int strokeWidth = 5;
        int backgroundRadius = 40;
        int backgroundColor = Color.parseColor("#CC191919");
        int strokeColor = Color.parseColor("#CC191919");

        // A rounded pill with a 40 px corner radius and a 5 px stroke; both values are raw pixels,
        // not dp.
        GradientDrawable background = new GradientDrawable();   //背景矩形
        background.setColor(backgroundColor);              //背景色
        background.setCornerRadius(backgroundRadius);                   //倒圆角
        background.setStroke(strokeWidth , strokeColor);

        skipLayout.setBackgroundDrawable(background);

        addView(skipLayout, skipLayoutParams);

        countdownText = new TextView(context);
        // countdownText and splitView get ids because the RIGHT_OF rules below refer to them.
        countdownText.setId(DeviceInfo.nextId());
        // (int)(11.67 × 1) = 11, so the countdown text is 11 dip; the cast drops the fraction.
        countdownText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int) (skipTextSizeDp * scale));
        countdownText.setTextColor(Color.parseColor("#dadada"));
        countdownText.setGravity(Gravity.CENTER);

        // dpToPixelSize(3) is the spacing unit: twice it to the left of the countdown, and once on
        // each side of the divider.
        int offsetDp = ScreenUtils.dpToPixelSize( 3 , appContext);

        RelativeLayout.LayoutParams countdownLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        countdownLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        countdownLayoutParams.setMargins(offsetDp * 2, 0, 0, 0);
        skipLayout.addView(countdownText, countdownLayoutParams);


        RelativeLayout splitView = new RelativeLayout(context);
        splitView.setId(DeviceInfo.nextId());
        // The float Color.argb overload exists only from API 26. Older versions get the same grey
        // through the int overload: 0.5 × 255 ≈ 127 and 0.64 × 255 ≈ 163.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // the float overload takes components in the range 0..1
            splitView.setBackgroundColor(Color.argb(0.5f, 0.64f, 0.64f, 0.64f));
        } else {
            splitView.setBackgroundColor(Color.argb(127, 163, 163, 163));

        }
        // The divider is 2 dp wide and (int)((26.67 − 6) × 1) = 20 dp high, so it is shorter than
        // the 26.67 dp button and centred inside it.
        RelativeLayout.LayoutParams splitViewLayoutParams = new RelativeLayout.LayoutParams(
                ScreenUtils.dpToPixelSize( 2 , appContext), ScreenUtils.dpToPx( (int) ((skipHeightDp - 6) * scale), appContext));
        splitViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        splitViewLayoutParams.addRule(RelativeLayout.RIGHT_OF, countdownText.getId());
        splitViewLayoutParams.setMargins(offsetDp, 0, offsetDp, 0);
        skipLayout.addView(splitView, splitViewLayoutParams);

        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (int) (skipTextSizeDp * scale));
        textView.setTextColor(Color.parseColor("#dadada"));
        textView.setGravity(Gravity.CENTER);
        textView.setText("跳过广告");
        RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // This completes the chain countdownText, then splitView, then the label, all vertically
        // centred in the button.
        textViewLayoutParams.addRule(RelativeLayout.RIGHT_OF, splitView.getId());
        skipLayout.addView(textView, textViewLayoutParams);

        RelativeLayout bottomLayout = createBottomLayout(context);
        addView(bottomLayout);

        // Consumes every touch on the button and broadcasts the skip action on finger up; the
        // listener does not call dismiss itself.
        skipLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    BaseBroadcastReceiver.broadcastAction(appContext, broadcastIdentifier, "com.sigmob.action.splash.skip");
                }
                return true;
            }
        });

        // On the first finger up, the tap area disables itself and removes its own listener before
        // calling handleClick, so later taps on it never reach handleClick again.
        abMarkView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    abMarkView.setClickable(false);
                    abMarkView.setOnTouchListener(null);
                    handleClick();
                }
                return true;
            }
        });

    }

    /**
     * Records the click through the tracker's click URLs and broadcasts it before choosing a
     * target. Every path that opens something also records a "click" buried point carrying
     * is_deeplink and target_url.
     */
    final void handleClick() {

        splashTracker.trackClick(appContext, 0, adUnit);
        BaseBroadcastReceiver.broadcastAction(appContext, broadcastIdentifier, "com.sigmob.action.interstitial.click");


        MaterialMeta materialMeta = adUnit.getMaterial();
        String landingPage = materialMeta.landing_page;

        // When interaction_type is 2, landing_page is opened directly, and an empty landing page
        // ends the method without a dismiss. Any other value tries the deeplink first, then the
        // landing page inside AdActivity.
        if (materialMeta.interaction_type == 2) {
            //跳转url
            if(!TextUtils.isEmpty(landingPage)){
                // Macro expansion, tracking and opening share one try block, so a failure in any
                // of them is printed and the view is still dismissed.
                try {
                    landingPage = adUnit.getMacroCommon().macroProcess(landingPage);

                    Map<String, String> opts = new HashMap<String, String>();
                    opts.put("is_deeplink", "0");
                    opts.put("target_url", landingPage);
                    this.trackEventWithParams(null, "click", adUnit, adUnit.getAdslot_id(), null, opts);

                    UrlHandler.openUrl(appContext.getApplicationContext(), landingPage, adUnit);

                } catch (Throwable e) {
                    e.printStackTrace();
                }

                dismiss(true);
            }

        } else {

            boolean applicationAvailable = false;
            String deepUrl = null;
            Intent intent = null;

            // The deeplink counts only if it is non-empty and, after macro expansion, some app
            // resolves the ACTION_VIEW intent.
            if (!TextUtils.isEmpty(materialMeta.deeplink_url)) {
                deepUrl = adUnit.getMacroCommon().macroProcess(materialMeta.deeplink_url);
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepUrl));
                applicationAvailable = IntentUtils.canResolve(this.appContext, intent);
            }

            if (applicationAvailable && !TextUtils.isEmpty(deepUrl) && intent != null) {
                Map<String, String> opts = new HashMap<String, String>();
                opts.put("is_deeplink", "1");
                opts.put("target_url", deepUrl);
                this.trackEventWithParams(null, "click", adUnit, adUnit.getAdslot_id(), null, opts);

                // NEW_TASK is required because the intent is started from the application context,
                // not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                final Intent finalIntent = intent;
                // The Handler is bound to the main looper, so the launch runs on the UI thread; a
                // resolution failure at that point is only printed.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                dismiss(true);
                // open the deeplink shortly after the splash has been dismissed
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            IntentUtils.launch(appContext, finalIntent);

                        } catch (IntentNotResolvableException e) {
                            e.printStackTrace();
                        }

                    }
                }, 500);

            } else {

                // With neither a usable deeplink nor a landing page, the click is still recorded
                // with an empty target_url and the splash is dismissed.
                if(TextUtils.isEmpty(landingPage)){

                    Map<String, String> opts = new HashMap<String, String>();
                    opts.put("is_deeplink", "0");
                    opts.put("target_url", landingPage);
                    this.trackEventWithParams(null, "click", adUnit, adUnit.getAdslot_id(), null, opts);

                    dismiss(true);

                }else{
                    landingPage = adUnit.getMacroCommon().macroProcess(landingPage);

                    Map<String, String> opts = new HashMap<String, String>();
                    opts.put("is_deeplink", "0");
                    opts.put("target_url", landingPage);
                    this.trackEventWithParams(null, "click", adUnit, adUnit.getAdslot_id(), null, opts);

                    // dismiss(false) cleans up without sending the dismiss broadcast. AdActivity
                    // then starts with the ad unit and the hashCode of its request id.
                    dismiss(false);

                    AdActivity.launch(this.appContext, AdActivity.class, adUnit, adUnit.getRequestId().hashCode());
                }

            }

        }

    }


    /**
     * ---------------------------------- Tracking component ----------------------------------
     */

    private void trackEvent(String sub_category, String category, BaseAdUnit adUnit, String placementId, String errorMessage) {
        // Shorthand for trackEventWithParams with no extra params.
        trackEventWithParams(sub_category, category, adUnit, placementId, errorMessage, null);
    }

    /**
     * Builds one SIGMOB_TRACKING buried point for the splash ad. Keys are written in the order
     * category, sub_category, platform, error_message, params, placement_id. Params can therefore
     * override the earlier keys, but placement_id always comes from the argument.
     */
    private void trackEventWithParams(String sub_category, String category, BaseAdUnit adUnit, String placementId, String errorMessage, Map<String, String> params) {
        BuriedPointTracker tracker = BuriedPointTracker.getInstance();
        Map<String, String> stats = new HashMap<String, String>();
        stats.put("category", category);
        if (sub_category != null) {
            stats.put("sub_category", sub_category);
        }
        stats.put("platform", "sigmob");
        if (!TextUtils.isEmpty(errorMessage)) {
            stats.put("error_message", errorMessage);
        }
        if (params != null) {
            stats.putAll(params);
        }
        stats.put("placement_id", placementId);
        tracker.addPoint(adUnit, TrackType.SIGMOB_TRACKING, AdInfo.SPLASH, stats);
    }

    /**
     * Records a SIGMOB_ERROR point: a sub_category of 200 is stored as "200", and platform is
     * added only when it is non-empty.
     */
    private void trackError(String category, int sub_category, String platform) {
        BuriedPointTracker tracker = BuriedPointTracker.getInstance();

        Map<String, String> stats = new HashMap<String, String>();
        stats.put("category", category);
        if (!TextUtils.isEmpty(platform)) {
            stats.put("platform", platform);
        }
        stats.put("sub_category", String.valueOf(sub_category));
        tracker.addPoint(adUnit, TrackType.SIGMOB_ERROR, AdInfo.SPLASH, stats);
    }



    /**
     * Does nothing for an empty url, or when BrowserUtils returns no image loader. Otherwise the
     * loader's result is kept in loadRequest so dismiss can reach it. The success callback sets
     * response.getBitmap() on bottomImage only when it is non-null; the error callback has an empty
     * body, so the slot stays blank.
     */
    public void loadBottomImage(String url) {

        if(!TextUtils.isEmpty(url)){

            ImageLoader imageLoader = BrowserUtils.getImageLoader();
            if (imageLoader != null) {
                loadRequest = imageLoader.get(url, new ImageListener() {
                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        if (response.getBitmap() != null) {
                            bottomImage.setImageBitmap(response.getBitmap());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
            }
        }
    }


    /**
     * Replaces the ad unit and builds a fresh SplashAdTracker, which collects the unit's start and
     * click tracking URLs. Call it before setVisibility(VISIBLE).
     */
    public void setAdUnit(BaseAdUnit adUnit) {
        this.adUnit = adUnit;
        this.splashTracker = SplashAdTracker.create(adUnit);
    }

    /**
     * Ignored until an ad unit is set. A positive value becomes the countdown text, so 3 shows
     * "3". Zero or a negative value calls dismiss(true), which sends the dismiss broadcast.
     */
    public void setDuration(int duration) {

        if(adUnit == null)
            return ;

        if (duration > 0 && countdownText != null) {
            countdownText.setText(String.valueOf(duration));
        } else {
            dismiss(true);
        }
    }
}
