/*
 * Runnable that starts monitoring on the NetworkMonitor it was given, when an executor or thread
 * runs it.
 */
package com.google.android.gms.internal.cast;

public final class DeferredRunnable
    implements Runnable
{

    public final NetworkMonitor monitor;

    /**
     * Starts network monitoring.
     */
    @Override
    public final void run()
    {
        monitor.startMonitoring();
    }

    public DeferredRunnable(NetworkMonitor networkmonitor, ListenerMarker listenermarker)
    {
        monitor = networkmonitor;
    }
}
