/*
 * Builds telemetry about ML model use and hands it to a LoggingListener on the MlHandler executor.
 * Every log path ends in logWithLibraryVersion, which fills an OptionsBuilder with app, locale,
 * SDK version and instance ID before passing the event to the sink. Throttling is per ModelKey:
 * lastLogTimes records the last send, and a key logs again only after more than 30 seconds.
 * recordLatency gathers latencies per key in eventsByKey under that map's lock; an executor task
 * later drains the batch and logs summary statistics per model.
 */
package telemetry.encoders;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.google.android.gms.common.internal.LibraryVersion;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ListMultimap;

import app.core.CommonUtils;
import app.core.InstanceIdStore;
import app.core.MlHandler;
import privivia.SubjectSegmenterHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class ModelLogger {
  /**
   * Only libraries listed here report a remote module version; all others get -1.
   */
  private static final ImmutableMap optionalModules =
      ImmutableMap.of("optional-module-barcode", "com.google.android.gms.vision.barcode");
  private static ImmutableList cachedLocales;
  /**
   * Per-key elapsedRealtime milliseconds of the last throttled send, used by shouldLog.
   */
  private final Map<ModelKey, Long> lastLogTimes = new HashMap<>();
  /**
   * Per-key multimap from model to raw latency samples. Access is synchronized on this map because
   * the executor task drains it while callers add to it.
   */
  private final Map eventsByKey = new HashMap<>();

  private final String packageName;
  private final String appVersion;
  private final InstanceIdStore instanceIdStore;
  private final LoggingListener sink;
  private final Task libraryVersionTask;
  private final Task instanceIdTask;
  private final String libraryName;
  private final int dynamiteVersion;

  public ModelLogger(
      Context context,
      InstanceIdStore instanceIdStore,
      LoggingListener sink,
      String libraryName) {
    this.packageName = context.getPackageName();
    this.appVersion = CommonUtils.getAppVersion(context);
    this.instanceIdStore = instanceIdStore;
    this.sink = sink;
    LoggerSingleton.getInstance();
    this.libraryName = libraryName;
    // Version and instance ID lookups start asynchronously here. Readers fall back to synchronous
    // lookups while the tasks have not succeeded.
    this.libraryVersionTask = MlHandler.getInstance()
        .callAsync(() -> LibraryVersion.getInstance().getVersion(libraryName));
    this.instanceIdTask = MlHandler.getInstance()
        .callAsync(instanceIdStore::getInstanceId);
    this.dynamiteVersion =
        optionalModules.containsKey(libraryName)
            ? DynamiteModule.getRemoteVersion(
                context, (String) optionalModules.get(libraryName))
            : -1;
  }

  /**
   * Computed once from the system configuration and then reused; synchronized so the first
   * computation is not run twice at once.
   */
  private static synchronized ImmutableList getCachedLocales() {
    ImmutableList prev = cachedLocales;

    if (prev != null) {
      return prev;
    }

    LocaleListCompat locales =
        ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
    ImmutableList.Builder result = new ImmutableList.Builder();

    for (int i = 0; i < locales.size(); i++) {
      result.add(CommonUtils.localeTag(locales.get(i)));
    }

    return cachedLocales = result.build();
  }

  /**
   * Nearest-rank percentile over a sorted list: index = ceil(p/100 × size) − 1, floored at 0. For
   * 4 items, 75 gives ceil(3) − 1 = 2, 100 gives 3, and 0 gives max(−1, 0) = 0. An empty list
   * throws.
   */
  static long percentile(List list, double percentile) {
      return (Long) list.get(Math.max((int) Math.ceil((percentile / 100.0d) * ((double) list.size())) - 1, 0));
  }

  private final String getLibraryVersion() {
    return libraryVersionTask.isSuccessful()
        ? (String) libraryVersionTask.getResult()
        : LibraryVersion.getInstance().getVersion(libraryName);
  }

  /**
   * A key passes on its first call, or when more than 30,000 ms have passed since its recorded
   * time. For example, a key last sent at 10,000 passes at 40,001 but not at 40,000.
   */
  private final boolean shouldLog(ModelKey options, long millis, long windowSeconds) {
    return lastLogTimes.get(options) == null
        || millis - (Long) lastLogTimes.get(options)
            > TimeUnit.SECONDS.toMillis(30L);
  }

  public final void logEvent(LogEvent event, ModelKey options) {
    logWithLibraryVersion(event, options, getLibraryVersion());
  }

  public final void logThrottled(LogEventSource source, ModelKey options) {
    long millis = SystemClock.elapsedRealtime();
    // The event is built from the source only when the throttle allows, and the timestamp is
    // recorded before dispatch.
    if (shouldLog(options, millis, 30L)) {
      lastLogTimes.put(options, millis);
      logWithLibraryVersion(source.getEvent(), options, getLibraryVersion());
    }
  }

  /**
   * All work runs on the executor, so the caller returns at once. setModelKey must come before
   * getModelName because the name is read from the options it sets.
   */
  public final void logWithLibraryVersion(LogEvent event, ModelKey options, String libraryVersion) {
    MlHandler.getExecutor().execute(() -> {
        event.setModelKey(options);
        final String name = event.getModelName();
        OptionsBuilder clientInfo = new OptionsBuilder();
        clientInfo.setAppId(packageName);
        clientInfo.setAppVersion(appVersion);
        clientInfo.setLanguages(getCachedLocales());
        clientInfo.setIsStandaloneMlkit(true);
        clientInfo.setTfliteSchemaVersion(name);
        clientInfo.setMlSdkVersion(libraryVersion);
        // Uses the prefetched instance ID; if that task has not succeeded, the ID is read
        // synchronously on the executor thread.
        clientInfo.setMlSdkInstanceId(instanceIdTask.isSuccessful()
                ? (String) instanceIdTask.getResult()
                : instanceIdStore.getInstanceId());   // instanceId
        clientInfo.setBuildLevel(10);
        clientInfo.setOptionalModuleVersion(dynamiteVersion);
        event.setClientInfo(clientInfo);
        sink.onEvent(event);
    });
  }

  /**
   * Samples are stored before the throttle check, so samples arriving inside the window accumulate
   * and go out with the next allowed flush.
   */
  public final void recordLatency(ModelKey options, Object modelKey, long latencyMicros,  SubjectSegmenterHolder _iGoogleApiClient) {
    synchronized (eventsByKey) {
      if (!eventsByKey.containsKey(options)) {
        eventsByKey.put(options, ArrayListMultimap.create());
      }

      ListMultimap events = (ListMultimap) eventsByKey.get(options);

      events.put(modelKey, latencyMicros);
    }
    long millis = SystemClock.elapsedRealtime();
    if (shouldLog(options, millis, 30L)) {
      lastLogTimes.put(options, millis);
      MlHandler.getExecutor()
          .execute(
              () -> {
                ListMultimap batch;
                synchronized (eventsByKey) {
                  // Removing the batch under the lock gives it to this task alone; samples
                  // recorded afterwards start a new multimap.
                  batch = (ListMultimap) eventsByKey.remove(options);
                }
                if (batch == null) { return; }

                for (Object model : batch.keySet()) {
                  List latencies = new ArrayList(batch.get(model));
                  Collections.sort(latencies);
                  SixRangeBuilder values = new SixRangeBuilder();

                  long totalLatency = 0;
                  for (Object latency : latencies) { totalLatency += (Long) latency; }

                  // The mean uses integer division: 10, 20 and 40 give 70 / 3 = 23. The
                  // percentiles then fill the other five slots from max (100) down to min (0).
                  values.setMinHeight(totalLatency / latencies.size());
                  values.setMinWidth(percentile(latencies, 100.0D));
                  values.setMinArea(percentile(latencies, 75.0D));
                  values.setMaxHeight(percentile(latencies, 50.0D));
                  values.setMaxWidth(percentile(latencies, 25.0D));
                  values.setMaxArea(percentile(latencies, 0.0D));

                  LongValuesHolder summaryValues = values.build();
                  int size = latencies.size();
                  // Keys are cast here, so callers of recordLatency must pass a ModelLatencyKey as
                  // modelKey.
                  ModelLatencyKey modelLatencyKey = (ModelLatencyKey) model;

                  ResultRequestBuilder result = new ResultRequestBuilder();
                  result.setHeader(Header.TYPE_THIN);

                  EventBatchBuilder eventBatch = new EventBatchBuilder();
                  eventBatch.setSize(size);
                  eventBatch.setKey(modelLatencyKey);
                  eventBatch.setValues(summaryValues);
                  result.setResponse(eventBatch.build());

                  // Each model's summary goes out as its own proto-built event of type 0 through
                  // the common logging path.
                  logWithLibraryVersion(LogEventImpl.proto(result), options, getLibraryVersion());
                }
              });
    }
  }
}
