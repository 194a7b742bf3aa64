/*
 * Fans connection events out to registered connection callbacks and failure listeners on a single
 * Handler thread. Each dispatch method must run on the handler's thread. It copies the listener
 * list under the lock and stops as soon as callbacks are disabled or the generation counter
 * changes, so disableCallbacks can cut a running dispatch short. Nothing is delivered until
 * enableCallbacks has been called. A callbacks object registered while the provider reports
 * connected gets its own onConnected through a handler message, and each dispatch method drops
 * such queued messages first.
 */
package common.internal.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.gms.support.MainHandler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConnectionEvents implements Handler.Callback
{
    private final ArrayList connectionCallbacks;
    /**
     * Callbacks that dispatchConnected's loop skips. It must be empty when that dispatch starts
     * and is cleared at the end of both the connected and the suspended dispatch.
     */
    final ArrayList pendingConnectionCallbacks;
    private final ArrayList connectionFailedListeners;
    /**
     * Starts false and is written without the lock, so being volatile lets a running dispatch loop
     * see disableCallbacks at its next check.
     */
    private volatile boolean enabled;
    /**
     * Bumped by each disableCallbacks. A dispatch that finds it different from the value read at
     * its start stops, even if callbacks were re-enabled in between.
     */
    private final AtomicInteger generation;
    private final Handler handler;
    /**
     * True while a connected or suspended dispatch walks its list; dispatchConnected requires it
     * to be false, which rejects a nested call made from inside a callback on the same thread.
     */
    private boolean isDispatching;
    private final Object lock;
    private final ConnectionStatusProvider connectionChecker;
    
    public ConnectionEvents(final Looper looper, final ConnectionStatusProvider connectionChecker) {
        this.connectionCallbacks = new ArrayList();
        this.pendingConnectionCallbacks = new ArrayList();
        this.connectionFailedListeners = new ArrayList();
        this.enabled = false;
        this.generation = new AtomicInteger(0);
        this.isDispatching = false;
        this.lock = new Object();
        this.connectionChecker = connectionChecker;
        // Messages with what 1 carry one callbacks object that should get onConnected; this object
        // handles them in handleMessage.
        this.handler = new MainHandler(looper, this);
    }
    
    public final void disableCallbacks() {
        this.enabled = false;
        this.generation.incrementAndGet();
    }
    
    public final void enableCallbacks() {
        this.enabled = true;
    }
    
    public final void dispatchConnectionFailed(final ConnectionResult connectionResult) {
        Preconditions.checkHandlerThreadWithMessage(this.handler, "onConnectionFailure must only be called on the Handler thread");
        // Queued per-callbacks onConnected messages are dropped before the failure is reported.
        this.handler.removeMessages(1);
        synchronized (this.lock) {
            // Iterating a copy lets listeners register or unregister during the loop; contains()
            // on the live list then skips any listener removed since the copy was taken.
            final ArrayList list = new ArrayList(this.connectionFailedListeners);
            final int value = this.generation.get();
            int i = 0;
            final int size = list.size();
            while (i < size) {
                final Object value2 = list.get(i);
                ++i;
                final OnConnectionFailedListener listener = (GoogleApiClient.OnConnectionFailedListener)value2;
                if (!this.enabled || this.generation.get() != value) {
                    return;
                }
                if (this.connectionFailedListeners.contains(listener)) {
                    listener.onConnectionFailed(connectionResult);
                }
            }
        }
    }
    
    public final void dispatchConnected(final Bundle bundle) {
        Preconditions.checkHandlerThreadWithMessage(this.handler, "onConnectionSuccess must only be called on the Handler thread");
        synchronized (this.lock) {
            Preconditions.checkState(!this.isDispatching);
            this.handler.removeMessages(1);
            this.isDispatching = true;
            // Every pass starts with an empty skip list, so every registered callbacks object is
            // eligible.
            Preconditions.checkState(this.pendingConnectionCallbacks.isEmpty());
            final ArrayList list = new ArrayList(this.connectionCallbacks);
            final int value = this.generation.get();
            int i = 0;
            for (int size = list.size(); i < size; ++i) {
                final GoogleApiClient.ConnectionCallbacks callbacks = (GoogleApiClient.ConnectionCallbacks)list.get(i);
                // Stops if callbacks were disabled, the generation changed, or the provider no
                // longer reports connected, for example after a disconnect triggered inside an
                // earlier onConnected.
                if (!this.enabled || !this.connectionChecker.isConnected() || this.generation.get() != value) {
                    break;
                }
                // Here membership is tested against the skip list, not the live registration list.
                if (!this.pendingConnectionCallbacks.contains(callbacks)) {
                    callbacks.onConnected(bundle);
                }
            }
            this.pendingConnectionCallbacks.clear();
            this.isDispatching = false;
        }
    }
    
    public final void registerConnectionCallbacks2(final GoogleApiClient.ConnectionCallbacks callbacks) {
        Preconditions.checkNotNullValue(callbacks);
        synchronized (this.lock) {
            if (this.connectionCallbacks.contains(callbacks)) {
                final StringBuilder sb = new StringBuilder("registerConnectionCallbacks(): listener ");
                sb.append(callbacks);
                sb.append(" is already registered");
                Log.w("GmsClientEvents", sb.toString());
            }
            else {
                this.connectionCallbacks.add(callbacks);
            }
        }
        // Registering while already connected queues a separate onConnected(null) through the
        // handler, even when the object was a duplicate; handleMessage checks the state again
        // before delivering it.
        if (this.connectionChecker.isConnected()) {
            final Handler handler = this.handler;
            handler.sendMessage(handler.obtainMessage(1, (Object)callbacks));
        }
    }
    
    public final void dispatchConnectionSuspended(final int i) {
        Preconditions.checkHandlerThreadWithMessage(this.handler, "onUnintentionalDisconnection must only be called on the Handler thread");
        this.handler.removeMessages(1);
        synchronized (this.lock) {
            this.isDispatching = true;
            final ArrayList list = new ArrayList(this.connectionCallbacks);
            final int value = this.generation.get();
            int n = 0;
            for (int size = list.size(); n < size; ++n) {
                final GoogleApiClient.ConnectionCallbacks callbacks = (GoogleApiClient.ConnectionCallbacks)list.get(n);
                if (!this.enabled || this.generation.get() != value) {
                    break;
                }
                // Skips callbacks that are no longer in the live list since the snapshot was
                // taken.
                if (this.connectionCallbacks.contains(callbacks)) {
                    callbacks.onConnectionSuspended(i);
                }
            }
            this.pendingConnectionCallbacks.clear();
            this.isDispatching = false;
        }
    }
    
    public final void registerConnectionFailedListener2(final GoogleApiClient.OnConnectionFailedListener listener) {
        Preconditions.checkNotNullValue(listener);
        synchronized (this.lock) {
            if (this.connectionFailedListeners.contains(listener)) {
                final StringBuilder sb = new StringBuilder("registerConnectionFailedListener(): listener ");
                sb.append(listener);
                sb.append(" is already registered");
                Log.w("GmsClientEvents", sb.toString());
            }
            else {
                this.connectionFailedListeners.add(listener);
            }
        }
    }
    
    public final void unregisterConnectionFailedListener2(final GoogleApiClient.OnConnectionFailedListener listener) {
        Preconditions.checkNotNullValue(listener);
        synchronized (this.lock) {
            // Removing a listener that was never registered only logs a warning.
            if (!this.connectionFailedListeners.remove(listener)) {
                final StringBuilder sb = new StringBuilder("unregisterConnectionFailedListener(): listener ");
                sb.append(listener);
                sb.append(" not found");
                Log.w("GmsClientEvents", sb.toString());
            }
        }
    }
    
    @Override
    public final boolean handleMessage(final Message message) {
        final int what = message.what;
        if (what == 1) {
            final GoogleApiClient.ConnectionCallbacks callbacks = (GoogleApiClient.ConnectionCallbacks)message.obj;
            synchronized (this.lock) {
                // Checked again at delivery time because the message can arrive after disabling, a
                // disconnect or removal; in those cases it is dropped but still counted as
                // handled.
                if (this.enabled && this.connectionChecker.isConnected() && this.connectionCallbacks.contains(callbacks)) {
                    callbacks.onConnected(null);
                }
                return true;
            }
        }
        // Any other what value is logged with a stack trace and reported as unhandled.
        final StringBuilder sb = new StringBuilder("Don't know how to handle message: ");
        sb.append(what);
        Log.wtf("GmsClientEvents", sb.toString(), (Throwable)new Exception());
        return false;
    }
}
