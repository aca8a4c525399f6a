/*
 * Result of a UrlHandler: the URL was handled, or failed, with the given option.
 */
package com.sigmob.sdk.base.common.device;

import android.support.annotation.NonNull;

public interface UrlHandlerListener {

    void onUrlHandled(@NonNull String url, @NonNull UrlHandlingOption urlHandlingOption);

    void onUrlFailed(@NonNull String url, @NonNull UrlHandlingOption urlHandlingOption);
}
