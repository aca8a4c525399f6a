/*
 * Gives the SDK's shared image loader, which Networking makes over its request queue.
 */
package com.sigmob.sdk.base.common;

import com.sigmob.sdk.base.network.Networking;
import com.sigmob.volley.toolbox.ImageLoader;

public class ImageLoaderProvider {

    public static ImageLoader getImageLoader() {
        return Networking.getImageLoader();
    }
}
