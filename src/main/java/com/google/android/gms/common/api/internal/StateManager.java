/*
 * Drives a client connection as a state machine. The current ConnectionState lives in a volatile
 * field that starts as UnconnectedState and is replaced only by the three transitionTo methods.
 * Each of those methods holds the lock, installs a new state, calls its begin and signals the
 * condition. Client callbacks (onConnected, onConnectionSuspended, onResultFailed) take the lock
 * and forward to the current state, while submit, execute and disconnect forward without locking.
 * Deferred work reaches the looper thread through StateHandler as StateActions, which run only if
 * their state is still current.
 */
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ApiAvailability;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.internal.ClientSettings;
import common.internal.api.Preconditions;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public final class StateManager implements ClientConnection, ApiConnectionCallbacks
{

    /**
     * Registers this manager as the callbacks of every ClientCallbacks in the list before creating
     * the handler, the condition from the shared lock and the initial UnconnectedState.
     */
    public StateManager(Context context, ClientCore clientcore, Lock lock, Looper looper, ApiAvailability apiAvailability,
            Map map,
     ClientSettings clientsettings, Map map1, Api.AbstractClientBuilder builder, ArrayList<ClientCallbacks> arraylist, ErrorCodes errorcodes)
    {
        pendingResults = new HashMap();
        connectionResult = null;
        this.context = context;
        this.lock = lock;
        availability = apiAvailability;
        clients = map;
        clientSettings = clientsettings;
        apiClients = map1;
        clientBuilder = builder;
        callbacks = clientcore;
        sessionCallbacks = errorcodes;
        int i = 0;
        for(int j = arraylist.size(); i < j; i++)
            ((ClientCallbacks)arraylist.get(i)).setCallbacks(this);

        handler = new StateHandler(this, looper);
        condition = lock.newCondition();
        state = new UnconnectedState(this);
    }

    /**
     * Static accessors let StateAction read the private state and lock fields.
     */
    static ConnectionState getState(StateManager statemanager)
    {
        return statemanager.state;
    }

    static Lock getLock(StateManager statemanager)
    {
        return statemanager.lock;
    }

    @Override
    public final ApiRequest submit(ApiRequest apirequest)
    {
        // prepare runs before the state sees the request, and the caller always gets back the same
        // request whatever submit2 returns.
        apirequest.prepare();
        state.submit2(apirequest);
        return apirequest;
    }

    @Override
    public final ApiRequest execute(ApiRequest apirequest)
    {
        apirequest.prepare();
        // Unlike submit, the result is whatever the current state's execute2 returns.
        return state.execute2(apirequest);
    }

    final void postAction(StateAction action)
    {
        Handler handler = this.handler;
        // Message id 1 makes StateHandler run the action through runIfCurrent on the looper
        // thread.
        handler.sendMessage(handler.obtainMessage(1, action));
    }

    final void postException(RuntimeException exception)
    {
        Handler handler = this.handler;
        // Message id 2 makes StateHandler rethrow the exception on the looper thread.
        handler.sendMessage(handler.obtainMessage(2, exception));
    }

    @Override
    public final boolean isConnected()
    {
        // Reads the volatile state without the lock, so the answer reflects the latest installed
        // state.
        return state instanceof ConnectedState;
    }

    @Override
    public final void disconnect()
    {
        state.onDisconnected();
    }

    @Override
    public final boolean hasPending(ConnectionListener listener)
    {
        // Always reports no pending work, for any listener.
        return false;
    }

    @Override
    public final void onConnecting()
    {
    }

    @Override
    public final void onStateDisconnected()
    {
        // Pending results are cleared only when the current state reports itself connected.
        if(state.isConnected())
            pendingResults.clear();
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args)
    {
        writer.append(prefix).append("mState=").println(state);
        Iterator iterator = apiClients.keySet().iterator();
        while(iterator.hasNext())
        {
            // Each client's dump is indented two spaces beyond the line naming its API.
            String innerPrefix = String.valueOf(prefix);
            Api api = (Api)iterator.next();
            writer.append(prefix).append(api.getName()).println(":");
            ((Api.Client)Preconditions.checkNotNull((Api.Client)clients.get(api.getClientKey())))
                    .dump(innerPrefix.concat("  "), fd, writer, args);
        }
    }

    @Override
    public final void onConnected(Bundle bundle)
    {
        // Holding the lock means the state receiving the callback cannot be swapped out while it
        // handles it.
        lock.lock();
        try
        {
            state.onConnected(bundle);
        }
        finally
        {
            lock.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        lock.lock();
        try
        {
            state.suspend(i);
        }
        finally
        {
            lock.unlock();
        }
    }

    final void transitionToConnected()
    {
        lock.lock();
        try
        {
            // ClientCore is notified before ConnectedState is installed and begun.
            callbacks.onStateConnected();
            state = new ConnectedState(this);
            state.begin();
            // Wakes any thread waiting on the condition for a state change; each of the three
            // transitions ends with this signal.
            condition.signalAll();
        }
        finally
        {
            lock.unlock();
        }
    }

    final void transitionToDisconnected(ConnectionResult connectionresult)
    {
        lock.lock();
        try
        {
            // The failure is kept in connectionResult before the manager returns to
            // UnconnectedState.
            connectionResult = connectionresult;
            state = new UnconnectedState(this);
            state.begin();
            condition.signalAll();
        }
        finally
        {
            lock.unlock();
        }
    }

    final void transitionToConnecting()
    {
        lock.lock();
        try
        {
            // A fresh ConnectingState is built on every call from the stored settings, API map,
            // availability, builder, lock and context.
            state = new ConnectingState(this, clientSettings, apiClients, availability, clientBuilder, lock, context);
            state.begin();
            condition.signalAll();
        }
        finally
        {
            lock.unlock();
        }
    }

    @Override
    public final void onResultFailed(ConnectionResult connectionresult, Api api, boolean flag)
    {
        lock.lock();
        try
        {
            // The result, API and flag are passed unchanged to the current state.
            state.connectionFailed(connectionresult, api, flag);
        }
        finally
        {
            lock.unlock();
        }
    }

    private final Context context;

    /**
     * Looked up by each Api's client key, as dump does.
     */
    final Map clients;

    final ClientSettings clientSettings;

    /**
     * Keyed by Api; dump iterates its keys and hands the map to ConnectingState.
     */
    final Map apiClients;
    final Api.AbstractClientBuilder clientBuilder;
    int pendingRequests;
    /**
     * Cleared by onStateDisconnected when the state reports connected.
     */
    final Map pendingResults;
    /**
     * Volatile so that isConnected and the unlocked forwarding methods see the latest state
     * without taking the lock.
     */
    private volatile ConnectionState state;
    final ClientCore callbacks;
    final ErrorCodes sessionCallbacks;
    /**
     * Shared lock guarding transitions and client callbacks; the condition created from it is
     * signalled on each transition.
     */
    private final Lock lock;
    /**
     * Set only by transitionToDisconnected.
     */
    private ConnectionResult connectionResult;
    private final Condition condition;
    private final ApiAvailability availability;

    private final StateHandler handler;
}
