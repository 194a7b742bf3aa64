/*
 * Contract for one state of a client connection: StateManager holds the current implementation and
 * forwards connection callbacks and API requests to it.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

public interface ConnectionState
{
    /**
     * StateManager calls this right after installing the state, while holding its lock.
     */
    public abstract void begin();

    public abstract void onConnected(Bundle bundle);

    public abstract void suspend(int i);

    public abstract void onDisconnected();

    public abstract void connectionFailed(ConnectionResult connectionresult, Api api, boolean flag);

    public abstract ApiRequest submit2(ApiRequest apirequest);

    public abstract ApiRequest execute2(ApiRequest apirequest);

    public abstract boolean isConnected();
}
