/*
 * Creates a new telemetry.TelemetryClientImpl for the given context and key on every call.
 */
package common.internal.api;

import android.content.Context;

public abstract class TelemetryClients
{
    public static TelemetryClient getDefaultClient(final Context context) {
        // Uses the nameless default key.
        return getClient(context, ClientApiKey.DEFAULT_FEATURE);
    }
    
    public static TelemetryClient getClient(final Context context, final ClientApiKey clientApiKey) {
        return new telemetry.TelemetryClientImpl(context, clientApiKey);
    }
}
