/*
 * Update callback that resumes a ClientCore when notified. It holds the client only weakly so it
 * does not keep it alive; once the client is collected, updates do nothing.
 */
package com.google.android.gms.common.api.internal;

import java.lang.ref.WeakReference;

final class WeakResumeTask extends UpdateCallback {

    private final WeakReference<ClientCore> clientReference;

    WeakResumeTask(ClientCore googleApiClientImpl) {
        this.clientReference = new WeakReference<>(googleApiClientImpl);
    }

    @Override
    public final void onUpdate() {
        ClientCore googleApiClientImpl = this.clientReference.get();
        if (googleApiClientImpl != null) {
            ClientCore.resume(googleApiClientImpl);
        }
    }
}
