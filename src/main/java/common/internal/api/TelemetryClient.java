/*
 * Sends TelemetryData and returns a Task that tracks the send.
 */
package common.internal.api;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;

public interface TelemetryClient
{
    Task send(final TelemetryData telemetryData);
}
