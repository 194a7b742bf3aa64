/*
 * Forwards system network callbacks to NetworkMonitor's static handlers, passing the stored
 * monitor with each event. Link-property changes, lost networks and unavailability are forwarded.
 */
package com.google.android.gms.internal.cast;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

final class NetworkCallbackAdapter extends ConnectivityManager.NetworkCallback
{

    final NetworkMonitor monitor;

    NetworkCallbackAdapter(NetworkMonitor networkmonitor)
    {
        monitor = networkmonitor;
    }

    /**
     * Deliberately empty: a newly available network is not forwarded to the monitor.
     */
    @Override
    public final void onAvailable(Network network) {}

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties linkproperties)
    {
        NetworkMonitor.onLinkPropertiesChanged(monitor, network, linkproperties);
    }

    @Override
    public final void onLost(Network network)
    {
        NetworkMonitor.onNetworkLost(monitor, network);
    }

    @Override
    public final void onUnavailable()
    {
        NetworkMonitor.onUnavailable(monitor);
    }
}
