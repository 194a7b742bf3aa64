/*
 * Implements the OoooOoO_2 callbacks over one shared Ooooo0o_2 manager and tracks a single
 * retrying flag. OooO0oO finishes at once when the manager has no pending scopes; otherwise it
 * sets retrying. OooO0OO later clears that flag and posts a ClearClientTask through
 * manager.OooOOO. OooO0oo hands each request to the client registered under the request's key. On
 * DeadObjectException it posts a SuspendTask, which calls back into OooO0o0 with cause 1.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import common.internal.api.Preconditions;

import java.util.Iterator;
import java.util.Set;

public final class ConnectionCallbacks implements OoooOoO_2 {
    private boolean retrying;
    private final Ooooo0o_2 manager;

    public ConnectionCallbacks(Ooooo0o_2 stateManager) {
        this.retrying = false;
        manager = stateManager;
    }

    /**
     * Static accessor so ClearClientTask can reach the private manager field.
     */
    static Ooooo0o_2 getManager(ConnectionCallbacks callbacks) {
        return callbacks.manager;
    }

    @Override
    public final void OooO00o(Bundle bundle) {
    }

    @Override
    public final void OooO0O0() {
    }

    @Override
    public final void OooO0OO() {
        // The flag is cleared before the task is posted. A second call therefore does nothing
        // until OooO0oO sets retrying again.
        if (retrying) {
            retrying = false;
            ClearClientTask action = new ClearClientTask(this, this);
            manager.OooOOO(action);
        }
    }

    @Override
    public final void OooO0Oo(ConnectionResult result, com.google.android.gms.common.api.OooO00o_2 api, boolean isClient) {
    }

    @Override
    public final OooO0Oo_2 OooO0o(OooO0Oo_2 request) {
        // Both entry points share one path: the request is passed to OooO0oo and the same object
        // is returned.
        this.OooO0oo(request);
        return request;
    }

    @Override
    public final void OooO0o0(int cause) {
        // The manager is reset first, and the retrying value is read afterwards. The cause and
        // that flag then go to OooOOo0.OooO0O0. SuspendTask calls this with cause 1.
        manager.OooOOO0(null);
        boolean wasRetrying = retrying;
        manager.OooOOo0.OooO0O0(cause, wasRetrying);
    }

    @Override
    public final boolean OooO0oO() {
        // While a retry is pending, returns false without touching the manager.
        if (retrying) return false;
        Set pendingScopes = manager.OooOOOo.OooOo0o;
        // A null or empty scope set counts as nothing to wait for: the manager is reset through
        // OooOOO0(null) and true is returned.
        if (pendingScopes == null || pendingScopes.isEmpty()) {
            manager.OooOOO0(null);
            return true;
        }
        retrying = true;
        Iterator iterator = pendingScopes.iterator();
        if (iterator.hasNext()) {
            android.support.v4.media.UncreatedTypeCast.check(iterator.next());
            throw null;
        }
        return false;
    }

    @Override
    public final OooO0Oo_2 OooO0oo(OooO0Oo_2 request) {
        try {
            // The request is handed to OooOo before the client lookup, so it is recorded even when
            // the lookup below stops the call.
            manager.OooOOOo.OooOo.OooO00o(request);
            OoooOo0_2 core = manager.OooOOOo;
            com.google.android.gms.common.api.OooO00o_2.OooO0OO_2 clientKey = request.OooOo00();
            com.google.android.gms.common.api.OooO00o_2.OooO0o_2 client = (com.google.android.gms.common.api.OooO00o_2.OooO0o_2) core.OooOOOO.get(clientKey);
            // Guards against a request whose key has no entry in the core's client map, using the
            // given message.
            Preconditions.checkNotNull(client, "Appropriate Api was not requested.");
            // When the client's OooO0O0 check is false and the key is in manager.OooO_3, the
            // request is failed with status 17 and returned without reaching the client.
            if (!client.OooO0O0() && manager.OooO_3.containsKey(request.OooOo00())) {
                request.OooOo(new Status(17));
                return request;
            }

            request.OooOo0O(client);
        } catch (DeadObjectException e) {
            SuspendTask task = new SuspendTask(this, this);
            Ooooo0o_2 stateManager = this.manager;
            stateManager.OooOOO(task);
        }

        return request;
    }
}
