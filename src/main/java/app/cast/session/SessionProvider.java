/*
 * Base for providers that create sessions for one application id. The constructor validates and
 * stores the context and id, and builds a binder stub from this instance that getBinder returns.
 */
package app.cast.session;

import android.content.Context;
import android.os.IBinder;
import common.internal.api.Preconditions;

abstract public class SessionProvider {
    private final String appId;
    private final Context context;
    private final SessionProviderAdapter stub;

    public abstract CastSession2 createSession(String str);

    public abstract boolean isSessionRecoverable();

    protected SessionProvider(Context context, String str) {
        // The stub gets this instance before the context and id fields are set, so it must not
        // read them during its own construction.
        this.stub = new SessionProviderAdapter(this, null);
        // Keeps the application context rather than the given one, so the provider does not hold a
        // shorter-lived context. A null context is rejected first.
        this.context = ((Context) Preconditions.checkNotNullValue(context)).getApplicationContext();
        // The id must be non-empty.
        this.appId = Preconditions.checkNotEmpty(str);
    }

    public final String getAppId() {
        return this.appId;
    }

    public final Context getContext() {
        return this.context;
    }

    public final IBinder getBinder() {
        return this.stub;
    }
}
