/*
 * Sends one MethodInvocation telemetry record per call through a TelemetryClient built for the API
 * name "mlkit:natural_language". lastLogTime stays -1 until a send fails. After a failure it holds
 * that call's elapsed time, which gates later calls.
 */
package app.logging.encode;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import common.internal.api.ClientApiKey;
import common.internal.api.TelemetryClient;
import common.internal.api.TelemetryClients;

public final class TelemetryLogger {
    private final AtomicLong lastLogTime;
    private final TelemetryClient telemetryClient;

    // After a failed send, further telemetry is skipped for 30 minutes.
    public final synchronized void logTelemetry(int apiId, int apiKey, long timestamp, long duration) {
        // Example: a send fails at 1,000,000 ms. A call at 2,800,000 ms is exactly 30 minutes
        // later and is skipped because the check needs more than that; a call at 2,800,001 ms is
        // sent.
        long elapsed = SystemClock.elapsedRealtime();
        long lastTime;
        if (
            (lastTime = this.lastLogTime.get()) == -1
                || elapsed - lastTime > TimeUnit.MINUTES.toMillis(30L)
        ) {
            TelemetryClient telemetryClient = this.telemetryClient;
            // lastLogTime is updated only on failure, by the listener when the task fails, so
            // successful sends never delay later ones.
            telemetryClient.send(
                    new TelemetryData(
                        0, Arrays.asList(new MethodInvocation(apiId, apiKey, 0, timestamp, duration, null, null, 0))
                    )
                )
                .addOnFailureListener(e -> TelemetryLogger.this.lastLogTime.set(elapsed));
        }
    }

    TelemetryLogger(Context context, String key) {
        // -1 means no failure has been recorded, so the first call always sends.
        this.lastLogTime = new AtomicLong(-1L);
        TelemetryClient client = TelemetryClients.getClient(
            context, ClientApiKey.builder().setApiName("mlkit:natural_language").build()
        );
        this.telemetryClient = client;
    }

    public static TelemetryLogger create(Context context) {
        return new TelemetryLogger(context, "mlkit:natural_language");
    }
}
