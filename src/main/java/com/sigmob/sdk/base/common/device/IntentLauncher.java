/*
 * Opens a uri with an ACTION_VIEW intent.
 */
package com.sigmob.sdk.base.common.device;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sigmob.sdk.base.exceptions.AdException;

public class IntentLauncher {

    /**
     * Delegates to IntentUtils.launch, so a non-activity context gets FLAG_ACTIVITY_NEW_TASK and a
     * uri no activity handles fails with IntentNotResolvableException.
     */
    public static void launch(Context context, Uri uri) throws AdException {
        IntentUtils.launch(context, new Intent(Intent.ACTION_VIEW, uri));
    }
}
