/*
 * Sends method-invocation telemetry for the mlkit:vision API through a TelemetryLoggingClient.
 * lastReportTime starts at -1 and is set only when a log call fails. While it is -1 every call
 * sends; after a failure, calls are skipped until more than 30 minutes have passed since that
 * failed attempt. Successful sends never move the timestamp.
 */
package telemetry.encoders;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;

import com.google.android.gms.common.internal.TelemetryLogging;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class TelemetryLogger {

  /**
   * -1 means no failure has been recorded; any other value is an elapsedRealtime in milliseconds.
   */
  private final AtomicLong lastReportTime = new AtomicLong(-1L);
  private final TelemetryLoggingClient telemetryClient;

  public static TelemetryLogger getInstance(Context context) {
      String api = "mlkit:vision";
      return new TelemetryLogger(context, api);
  }

  /**
   * apiName is not used; the client is always configured for mlkit:vision.
   */
  TelemetryLogger(Context context, String apiName) {
    this.telemetryClient =
        TelemetryLogging.getClient(
            context,
            TelemetryLoggingOptions.builder().setApi("mlkit:vision").build());
  }

  public final synchronized void sendTelemetry(
      int apiName, int apiStatusCode, long startTime, long endTime) {
    long millis = SystemClock.elapsedRealtime();
    // For example, a failure recorded at 1,000,000 ms suppresses sends until elapsed time exceeds
    // 2,800,000 ms, because 30 minutes is 1,800,000 ms.
    if (lastReportTime.get() == -1
        || millis - lastReportTime.get() > TimeUnit.MINUTES.toMillis(30L)) {
      MethodInvocation record =
          new MethodInvocation(
              apiName,
              apiStatusCode,
              0,
              startTime,
              endTime,
              null,
              null,
              0);
      // The time taken at the start of this call is what gets stored if the log task fails.
      telemetryClient
          .log(new TelemetryData(0, Arrays.asList(record)))
          .addOnFailureListener(e -> lastReportTime.set(millis));
    }
  }
}
