/*
 * Checks whether an activity resolves an intent, and starts it.
 */
package com.sigmob.sdk.base.common.device;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.sigmob.sdk.base.exceptions.IntentNotResolvableException;

public class IntentUtils {

    /**
     * True when at least one activity matches the intent, so callers can check before calling
     * launch.
     */
    public static boolean canResolve(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /* Outside an activity the intent gets FLAG_ACTIVITY_NEW_TASK. */
    public static void launch(Context context, Intent intent) throws IntentNotResolvableException {
        // Starting an activity from a non-activity context needs a new task. The flag is added to
        // the caller's own Intent object.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            throw new IntentNotResolvableException("no activity for " + intent + ": " + e.getMessage());
        }
    }
}
