package app.gms.identity;

import android.os.IBinder;

import ipc.base.RemoteProxy;

/** The ICredentialsService binder of Google Play services, as CredentialsClient connects to it. */
public final class CredentialsService extends RemoteProxy {
    CredentialsService(IBinder binder) {
        super(binder, "com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
    }
}
