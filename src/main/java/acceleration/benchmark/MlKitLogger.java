/*
 * Collects ML Kit logging data, adds app and device metadata, and hands events to a LogEmitter on
 * the MlHandler executor. log, logLatencySummary and logRateLimited all go through dispatchLog,
 * which attaches the request key and a filled ModelOptionsBuilder before emitting. The constructor
 * starts asynchronous lookups of the library version and instance id; each send uses a lookup's
 * result once it has succeeded and otherwise fetches the value directly. recordSample buffers
 * latencies per key, and lastSentTimes gives recordSample and logRateLimited a shared 30-second
 * window per key.
 */
package acceleration.benchmark;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import app.core.InstanceIdStore;
import app.core.CommonUtils;
import app.core.MlHandler;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ArrayListMultimap;
import com.google.android.gms.common.internal.LibraryVersion;
import imagelabeling.ImageLabelerHolder;
import imagelabeling.ImageLabelRequest;

public final class MlKitLogger {

  /**
   * Maps a library name to the module whose remote version is recorded; any other library gets -1.
   */
  private static final ImmutableMap optionalModuleVersions =
      ImmutableMap.of("optional-module-barcode", "com.google.android.gms.vision.barcode");

  /**
   * Last send time per request key, in elapsedRealtime milliseconds, shared by recordSample and
   * logRateLimited.
   */
  private final Map lastSentTimes = new HashMap<>();
  /**
   * Per request key, a multimap from grouping option to the elapsed times recorded under it.
   */
  private final Map samples = new HashMap<>();
  private final String packageName;
  private final String appVersion;
  private final InstanceIdStore instanceIdStore;
  private final int dynamiteVersion;
  private final Task libraryVersionTask;
  private final Task instanceIdTask;
  private final LogEmitter logEmitter;
  private static ImmutableList localeCache;
  private final String libraryName;

  public MlKitLogger(
      Context context, InstanceIdStore instanceIdStore, LogEmitter emitter, String libraryName) {
    packageName = context.getPackageName();
    appVersion = CommonUtils.getAppVersion(context);
    this.instanceIdStore = instanceIdStore;
    logEmitter = emitter;
    this.libraryName = libraryName;
    // Both lookups start here so their results may already be available when the first event is
    // dispatched.
    libraryVersionTask = MlHandler.getInstance().callAsync(
        () -> LibraryVersion.getInstance().getVersion(libraryName));
    instanceIdTask =
        MlHandler.getInstance().callAsync(instanceIdStore::getInstanceId);
    dynamiteVersion =
        optionalModuleVersions.containsKey(libraryName)
            ? DynamiteModule.getRemoteVersion(
                context, (String) optionalModuleVersions.get(libraryName))
            : -1;
  }

  /**
   * Synchronized so concurrent first callers build and publish the list once; later calls return
   * the cached list even if the system locales change.
   */
  private static synchronized ImmutableList getLocaleInfo() {
    ImmutableList localeData1 = localeCache;
    if (localeData1 != null) {
      return localeData1;
    }
    LocaleListCompat systemLocales =
        ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
    ImmutableList.Builder localeData =
        ImmutableList.builder();
    for (int index = 0; index < systemLocales.size(); index++) {
      localeData.add(
          CommonUtils.localeTag(systemLocales.get(index)));
    }
    ImmutableList built = localeData.build();
    localeCache = built;
    return built;
  }

  static long percentile(List sortedValues, double fraction) {
    // Nearest-rank index into an ascending list: for 4 values, 75 gives ceil(3.0) = 3, minus 1 is
    // index 2; 100 picks the last value and 0 the first. An empty list throws
    // IndexOutOfBoundsException.
    int index = (int) Math.ceil((fraction / 100.0d) * sortedValues.size());
    if (index > 0) {
      index--;
    }
    return (Long) sortedValues.get(Math.max(index, 0));
  }

  private final String getLibraryVersion() {
    // Uses the async result only after it has succeeded; otherwise looks the version up on the
    // calling thread.
    if (libraryVersionTask.isSuccessful()) {
      return (String) libraryVersionTask.getResult();
    }
    return LibraryVersion.getInstance().getVersion(libraryName);
  }

  // Allows at most one log per request every 30 seconds.
  private final boolean isTimeToLog(LabelRequest2 request, long currentTime, long thresholdMs) {
    // A key with no earlier send may always log; otherwise the gap must exceed 30000 ms, so a send
    // at 10000 blocks the key until 40001.
    if (lastSentTimes.get(request) == null) return true;
    long elapsed = currentTime - (Long) lastSentTimes.get(request);
    return elapsed > TimeUnit.SECONDS.toMillis(30L);
  }

  public final void log(LabelerClient event, LabelRequest2 requestRecord) {
    dispatchLog(event, requestRecord, getLibraryVersion());
  }

  final void logLatencySummary(LabelRequest2 key, ImageLabelerHolder marker) {
    ArrayListMultimap sampleBuffer = (ArrayListMultimap) samples.get(key);
    // Nothing is logged when no samples were recorded for this key.
    if (sampleBuffer != null) {
      for (Object groupKey : sampleBuffer.keySet()) {
        List sortedTimes = new ArrayList<>(sampleBuffer.get(groupKey));
        // Percentiles need ascending order; with 4 samples the 75th percentile is the third
        // smallest.
        Collections.sort(sortedTimes);
        TimingStatsBuilder timingBuilder =
            new TimingStatsBuilder();
        long aggregate = 0L;
        for (Object time : sortedTimes) {
          aggregate += (Long) time;
        }
        // Integer mean of the samples; the groups come from recordSample, so none is empty here.
        timingBuilder.setMinTimeUs(aggregate / sortedTimes.size());
        // Start time receives the largest sample, mean time the 75th percentile, median the 50th,
        // max time the 25th and end time the smallest.
        timingBuilder.setStartTimeUs(
            percentile(sortedTimes, 100.0d));
        timingBuilder.setMeanTimeUs(percentile(sortedTimes, 75.0d));
        timingBuilder.setMedianTimeUs(percentile(sortedTimes, 50.0d));
        timingBuilder.setMaxTimeUs(percentile(sortedTimes, 25.0d));
        timingBuilder.setEndTimeUs(percentile(sortedTimes, 0.0d));
        TimingData summary = timingBuilder.build();
        int sampleCount = sortedTimes.size();
        RequestOptions options = (RequestOptions) groupKey;
        ConfigBuilder configWriter =
            new ConfigBuilder();
        configWriter.setModelType(ModelType.TYPE_THIN);
        LabelRequestBuilder paramsWriter =
            new LabelRequestBuilder();
        paramsWriter.setEventCount(sampleCount);
        paramsWriter.setOptions(options);
        paramsWriter.setDurationStats(summary);
        configWriter.setOutputFilter(paramsWriter.build());
        dispatchLog(LogEventEncoder2
            .ofEvent(configWriter), key, getLibraryVersion());
      }
      // Removing the buffer means each sample is summarized only once; later samples start a fresh
      // multimap.
      samples.remove(key);
    }
  }

  public final void dispatchLog(
      LabelerClient event, LabelRequest2 key, String libraryVersion) {
    MlHandler.getExecutor()
        .execute(
            () -> {
              event.withConfig(key);
              // Read after withConfig and before withOptions, so the name reflects the event's
              // state before this call's options are attached.
              String versionName = event.getName();
              ModelOptionsBuilder optionsWriter =
                  new ModelOptionsBuilder();
              optionsWriter.setFileName(packageName);
              optionsWriter.setModelHash(appVersion);
              optionsWriter.setFrameType(getLocaleInfo());
              optionsWriter.setEnableCache(Boolean.TRUE);
              optionsWriter.setAppVersion(versionName);
              optionsWriter.setPackageName(libraryVersion);
              // Falls back to asking the store directly when the async lookup has not succeeded.
              optionsWriter.setImagePath(
                  instanceIdTask.isSuccessful()
                      ? (String) instanceIdTask.getResult()
                      : instanceIdStore.getInstanceId());
              optionsWriter.setMaxLabels(10);
              optionsWriter.setThreshold(dynamiteVersion);
              event.withOptions(optionsWriter);
              logEmitter.emit(event);
            });
  }

  final void recordSample(
      LabelRequest2 key,
      Object sample,
      long elapsedTime,
      ImageLabelerHolder marker) {
    // The sample itself is the group key; logLatencySummary casts it to RequestOptions, so callers
    // must pass one.
    if (!samples.containsKey(key)) {
      samples.put(key, ArrayListMultimap.create());
    }
    ((ArrayListMultimap) samples.get(key))
        .put(sample, elapsedTime);
    long currentTime = SystemClock.elapsedRealtime();
    if (!isTimeToLog(key, currentTime, 30L)) {
      return;
    }
    // Stamped before the task is queued, so samples in the next 30 seconds only accumulate.
    lastSentTimes.put(key, currentTime);
    MlHandler.getExecutor()
        .execute(new LabelCallbackTask(this, key, marker, null));
  }

  public final void logRateLimited(
      ImageLabelRequest labelingRequest, LabelRequest2 requestRecord) {
    long currentTime = SystemClock.elapsedRealtime();
    // execute is called only after the check passes, so throttled calls never build an event.
    if (!isTimeToLog(requestRecord, currentTime, 30L)) return;
    lastSentTimes.put(requestRecord, currentTime);
    dispatchLog(labelingRequest.execute(), requestRecord, getLibraryVersion());
  }
}
