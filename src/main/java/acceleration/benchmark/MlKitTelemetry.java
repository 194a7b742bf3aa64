/*
 * Sends a single method-invocation record through the Play services telemetry client under the
 * mlkit:vision API. maybeSendTelemetry throttles with lastSentTime, which starts at -1 and is set
 * only when a send fails. Calls therefore send freely until a failure, then wait more than 30
 * minutes.
 */
package acceleration.benchmark;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import com.google.android.gms.common.internal.TelemetryLogging;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

public final class MlKitTelemetry {

  private final TelemetryLoggingClient transport;
  /**
   * Elapsed-realtime milliseconds of the last failed send, or -1 while none has failed.
   */
  private final AtomicLong lastSentTime = new AtomicLong(-1L);

  MlKitTelemetry(Context context, String apiName) {
    TelemetryLoggingOptions telemetryRequest =
        TelemetryLoggingOptions.builder()
            .setApi("mlkit:vision")
            .build();
    transport = TelemetryLogging.getClient(
        context, telemetryRequest);
  }

  public static MlKitTelemetry getInstance(Context context) {
    return new MlKitTelemetry(context, "mlkit:vision");
  }

  public final synchronized void maybeSendTelemetry(
      int apiName, int eventType, long requestStartMs, long requestEndMs) {
    // Captured once so the failure listener records the time of this call, not of the callback.
    final long currentTime = SystemClock.elapsedRealtime();
    // After a failure stamped at 1000000 ms, a call at 2800000 is exactly 30 minutes later and is
    // skipped; one at 2800001 sends.
    if (lastSentTime.get() == -1L
        || currentTime - lastSentTime.get()
            > TimeUnit.MINUTES.toMillis(30L)) {
      transport
          .log(
              new TelemetryData(
                  0,
                  Arrays.asList(
                      new MethodInvocation(
                          apiName,
                          eventType,
                          0,
                          requestStartMs,
                          requestEndMs,
                          null,
                          null,
                          0))))
          .addOnFailureListener(v -> lastSentTime.set(currentTime));
    }
  }
}
