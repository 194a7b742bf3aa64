package org.telegram.ui.Components;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

/** Tells whether any activity of the app is in the foreground, and its listeners when that changes. */
public class ForegroundDetector implements Application.ActivityLifecycleCallbacks {

    /** Told when the app comes to the foreground and when it goes to the background. */
    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static ForegroundDetector instance;

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private int refs;
    private boolean wasInBackground = true;

    public static ForegroundDetector getInstance() {
        return instance;
    }

    public ForegroundDetector(Application application) {
        instance = this;
        application.registerActivityLifecycleCallbacks(this);
    }

    public boolean isForeground() {
        return refs > 0;
    }

    public boolean isBackground() {
        return refs == 0;
    }

    public boolean isWasInBackground(boolean reset) {
        boolean value = wasInBackground;
        if (reset) {
            wasInBackground = false;
        }
        return value;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (++refs == 1) {
            wasInBackground = true;
            for (Listener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (refs > 0 && --refs == 0) {
            for (Listener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
