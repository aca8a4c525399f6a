/*
 * Base of the SDK's in-app broadcast receivers. broadcastAction sends an action to this app only,
 * tagged with the broadcast identifier of the ad it is about (and, in one form, extra values);
 * register and unregister bind a receiver to the context it listens on.
 */
package com.sigmob.sdk.base.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.io.Serializable;
import java.util.Map;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    private Context context;

    public abstract IntentFilter getIntentFilter();

    public static void broadcastAction(Context context, long broadcastIdentifier, String action) {
        broadcastAction(context, broadcastIdentifier, null, action);
    }

    public static void broadcastAction(Context context, long broadcastIdentifier, Map<String, ?> extras, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("broadcastIdentifier", broadcastIdentifier);
        if (extras != null) {
            for (Map.Entry<String, ?> entry : extras.entrySet()) {
                intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
            }
        }
        context.sendBroadcast(intent);
    }

    public void register(BroadcastReceiver receiver, Context context) {
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, getIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, getIntentFilter());
        }
    }

    public void unregister(BroadcastReceiver receiver) {
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
            context = null;
        }
    }
}
