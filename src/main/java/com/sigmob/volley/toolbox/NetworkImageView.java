/*
 * Loads a remote image into this ImageView through an ImageLoader, showing a default resource
 * while loading and an error resource on failure. loadImage stores the URL and loader, and
 * loadImageIfNeeded then issues the request once the view has a size; onLayout calls it again
 * after each layout. The fields imageUrl, imageLoader and imageContainer are shared by these
 * methods: the container holds the current request, and its URL tells whether a new load is
 * needed. Detaching cancels that request and drops the container.
 */
package com.sigmob.volley.toolbox;

import android.content.Context;
import android.support.annotation.MainThread;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sigmob.volley.VolleyError;

public class NetworkImageView extends ImageView {
    private String imageUrl;
    /**
     * Zero means no default resource: showDefaultImage then clears the bitmap instead, and a
     * null-bitmap response leaves the current image unchanged.
     */
    int defaultImageResId;
    int errorImageResId;
    private ImageLoader imageLoader;
    /**
     * Handle of the current request; its URL is compared to skip a repeat load, and it is
     * cancelled when the URL changes or the view detaches.
     */
    private ImageContainer imageContainer;

    public NetworkImageView(Context context) {
        this(context, null);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @MainThread
    public void loadImage(String url, ImageLoader imageLoader) {
        // onLayout also reads and writes these unsynchronized fields, so loading is kept to the
        // main thread.
        Threads.throwIfNotOnMainThread();
        this.imageUrl = url;
        this.imageLoader = imageLoader;
        loadImageIfNeeded(false);
    }

    public void setDefaultImageResId(int defaultImage) {
        this.defaultImageResId = defaultImage;
    }

    public void setErrorImageResId(int errorImage) {
        this.errorImageResId = errorImage;
    }

    /**
     * Decides between clearing, keeping or replacing the request, from the view size, wrap-content
     * flags and the current container's URL.
     */
    void loadImageIfNeeded(final boolean isInLayoutPass) {
        int width = this.getWidth();
        int height = this.getHeight();
        ScaleType scaleType = this.getScaleType();
        boolean wrapWidth = false;
        boolean wrapHeight = false;
        if (this.getLayoutParams() != null) {
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
            wrapWidth = this.getLayoutParams().width == -2;
            wrapHeight = this.getLayoutParams().height == -2;
        }

        boolean isFullyWrapContent = wrapWidth && wrapHeight;
        // A 0x0 view that does not wrap content in both directions does nothing here; onLayout
        // calls again once the view is measured.
        if (width != 0 || height != 0 || isFullyWrapContent) {
            if (TextUtils.isEmpty(this.imageUrl)) {
                // An empty URL cancels any pending request so a late response cannot overwrite the
                // default image.
                if (this.imageContainer != null) {
                    this.imageContainer.cancelRequest();
                    this.imageContainer = null;
                }

                this.showDefaultImage();
            } else {
                if (this.imageContainer != null && this.imageContainer.getRequestUrl() != null) {
                    // The same URL already requested returns early, so repeated layout passes do
                    // not restart the load.
                    if (this.imageContainer.getRequestUrl().equals(this.imageUrl)) {
                        return;
                    }

                    // A new URL cancels the old request and shows the placeholder while the new
                    // one loads.
                    this.imageContainer.cancelRequest();
                    this.showDefaultImage();
                }

                // A wrap-content side passes 0 as its limit; e.g. a 300x200 view wrapping only its
                // width asks for max 0x200.
                int maxWidth = wrapWidth ? 0 : width;
                int maxHeight = wrapHeight ? 0 : height;
                this.imageContainer = this.imageLoader.get(this.imageUrl, new ImageListener() {
                    public void onResponse(final ImageContainer response, boolean isImmediate) {
                        // A null bitmap shows the default resource if one is set; otherwise the
                        // view keeps its current image.
                        if (response.getBitmap() != null) {
                            NetworkImageView.this.setImageBitmap(response.getBitmap());
                        } else if (NetworkImageView.this.defaultImageResId != 0) {
                            NetworkImageView.this.setImageResource(NetworkImageView.this.defaultImageResId);
                        }

                    }

                    public void onErrorResponse(VolleyError error) {
                        if (NetworkImageView.this.errorImageResId != 0) {
                            NetworkImageView.this.setImageResource(NetworkImageView.this.errorImageResId);
                        }

                    }
                }, maxWidth, maxHeight, scaleType);
            }
        }
    }

    private void showDefaultImage() {
        if (this.defaultImageResId != 0) {
            this.setImageResource(this.defaultImageResId);
        } else {
            this.setImageBitmap(null);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.loadImageIfNeeded(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nulling the container means a later reattach and layout issue a fresh request instead of
        // returning early on a matching URL.
        if (this.imageContainer != null) {
            this.imageContainer.cancelRequest();
            this.setImageBitmap(null);
            this.imageContainer = null;
        }

        super.onDetachedFromWindow();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        this.invalidate();
    }
}
