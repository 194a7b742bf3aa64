/*
 * Picks a network listener by platform level when constructed and refreshes it once before the
 * constructor returns.
 */
package com.google.android.gms.internal.cast;

import android.content.Context;

import cast.client.TagLogger;

import java.util.concurrent.Executors;

public final class NetworkMonitorBase
{

    protected final TagLogger logger;
    protected final NetworkChangeListener networkListener;

    public NetworkMonitorBase(Context context)
    {
        NetworkChangeListener networkchangelistener;
        // API 23 and above get a NetworkMonitor on a fixed pool of three threads; older levels get
        // a listener that never notifies.
        if(android.os.Build.VERSION.SDK_INT >= 23)
        {
            networkchangelistener = new NetworkMonitor(context, ExecutorWrappers.wrap(Executors.newFixedThreadPool(3)));
        } else
        {
            networkchangelistener = new NoOpNetworkListener();
        }
        logger = new TagLogger("BaseNetUtils");
        networkListener = networkchangelistener;
        // The first refresh runs during construction, before any caller can use this object.
        networkListener.refresh();
    }
}
