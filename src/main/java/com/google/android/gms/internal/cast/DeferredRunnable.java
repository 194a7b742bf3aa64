package com.google.android.gms.internal.cast;

public final class DeferredRunnable
    implements Runnable
{

    public final NetworkMonitor monitor;

    /**
     * Always throws NullPointerException after startMonitoring returns.
     */
    @Override
    public final void run()
    {
        monitor.startMonitoring();
        throw null;
    }

    /**
     * The listener marker argument is not stored.
     */
    public DeferredRunnable(NetworkMonitor networkmonitor, ListenerMarker listenermarker)
    {
        monitor = networkmonitor;
    }
}
