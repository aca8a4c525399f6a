/*
 * Passes the host's activity lifecycle on to the registered adapters.
 */
package com.sigmob.windad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance that only forwards events. This class does not register itself with the
 * Application, so nothing arrives until something registers it.
 */
public class WindAdLifecycleManager implements Application.ActivityLifecycleCallbacks {

    private static final WindAdLifecycleManager instance = new WindAdLifecycleManager();
    /**
     * Listeners are kept in the order they were added, and each event reaches them in that order.
     */
    private final List<Application.ActivityLifecycleCallbacks> listeners = new ArrayList<>();

    public static WindAdLifecycleManager getInstance() {
        return instance;
    }

    public void addLifecycleListener(Application.ActivityLifecycleCallbacks listener) {
        // A listener that is already present (by equals) is skipped, so adding it twice still
        // delivers each event once. There is no remove, so a listener stays for the life of the
        // instance.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // If a listener throws, the listeners after it do not get this event; the other callbacks
        // below loop the same way.
        for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivityDestroyed(activity);
    }
}
