/*
 * Attaches app and device metadata to log records and hands them to a LogSender off the calling
 * thread. The constructor captures the package name, app version and optional module version, and
 * starts two background tasks for the library version and instance id. The log methods use those
 * task results once the tasks have succeeded and otherwise compute the values synchronously.
 * logAsync does the work on MlHandler's executor: it sets the event, fills a DetectorEventBuilder
 * and sends the record. logThrottled puts a per-event time gate in front of logAsync.
 */
package app.logging.encode;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.google.android.gms.common.internal.LibraryVersion;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.core.CommonUtils;
import app.core.InstanceIdStore;
import app.core.MlHandler;

public final class LanguageIdLogger {
    /**
     * Maps a model name to the package of its dynamite module; only the key
     * "optional-module-barcode" has an entry.
     */
    private static final ImmutableMap OPTIONAL_MODULES;
    private final String packageName;
    private final String appVersion;
    private final InstanceIdStore instanceIdSource;
    private final LogSender logger;
    private final String modelName;
    private final Task libraryVersionTask;
    private final Task instanceIdTask;
    private final int dynamiteModuleVersion;
    /**
     * Last send time per LogEvent, in elapsedRealtime milliseconds; it is read and written only by
     * logThrottled.
     */
    private final Map lastLogTimes;
    private final Map eventCache;
    /**
     * Filled on the first getCachedLocales call and reused for the life of the process.
     */
    private static ImmutableList cachedLocales;

    static {
        OPTIONAL_MODULES = ImmutableMap.of("optional-module-barcode", "com.google.android.gms.vision.barcode");
    }

    public LanguageIdLogger(Context context, InstanceIdStore instanceIdSource, LogSender logger, String modelName) {
        this.lastLogTimes = new HashMap();
        this.eventCache = new HashMap();
        this.packageName = context.getPackageName();
        this.appVersion = CommonUtils.getAppVersion(context);
        this.instanceIdSource = instanceIdSource;
        this.logger = logger;
        LazySingleton.getInstance();
        this.modelName = modelName;
        // Runs off the calling thread so the constructor does not block; getLibraryVersion falls
        // back to the same call if the task has not succeeded yet.
        this.libraryVersionTask = MlHandler.getInstance().callAsync(() -> LibraryVersion.getInstance().getVersion(this.modelName));
        this.instanceIdTask = MlHandler.getInstance().callAsync(instanceIdSource::getInstanceId);
        ImmutableMap optionalModules = OPTIONAL_MODULES;
        // Example: modelName "optional-module-barcode" gives the remote version of its mapped
        // module; any other name gives -1.
        this.dynamiteModuleVersion = optionalModules.containsKey(modelName) ? DynamiteModule.getRemoteVersion(context, (String)optionalModules.get(modelName)) : -1;
    }

    /**
     * Builds the list of system locale tags once, under the class lock, from the system Resources
     * configuration. Later locale changes are not picked up because the cached list is always
     * returned once set.
     */
    private static synchronized ImmutableList getCachedLocales() {
        if (cachedLocales != null) {
            return cachedLocales;
        }
        LocaleListCompat supportLocales = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        ImmutableList.Builder localeListBuilder = new ImmutableList.Builder();
        int index = 0;
        while (index < supportLocales.size()) {
            localeListBuilder.add(CommonUtils.localeTag(supportLocales.get(index)));
            ++index;
        }
        cachedLocales = localeListBuilder.build();
        return cachedLocales;
    }

    private final String getLibraryVersion() {
        // A task that is still running or has failed counts as unsuccessful, so the version is
        // then computed synchronously on the caller's thread.
        if (this.libraryVersionTask.isSuccessful()) {
            return (String)this.libraryVersionTask.getResult();
        }
        return LibraryVersion.getInstance().getVersion(this.modelName);
    }

    public final void log(LogRecord logRecord, LogEvent logEvent) {
        // The version is resolved on the caller's thread before the work is queued.
        this.logAsync(logRecord, logEvent, this.getLibraryVersion());
    }

    public final void logAsync(LogRecord logRecord, LogEvent logEvent, String mlSdkVersion) {
        MlHandler.getExecutor().execute(() -> {
            // The event is set before getModelName is read, and the metadata is attached just
            // before send so the sender sees a complete record.
            logRecord.setLogEvent(logEvent);
            String modelName = logRecord.getModelName();
            DetectorEventBuilder detectorEventBuilder = new DetectorEventBuilder();
            detectorEventBuilder.setAppId(this.packageName);
            detectorEventBuilder.setAppVersion(this.appVersion);
            detectorEventBuilder.setLanguages(LanguageIdLogger.getCachedLocales());
            detectorEventBuilder.setIsStandaloneMlkit(Boolean.TRUE);
            detectorEventBuilder.setTfliteSchemaVersion(modelName);
            detectorEventBuilder.setMlSdkVersion(mlSdkVersion);
            // Same pattern as the library version: use the background result if ready, else query
            // the store directly on the executor thread.
            detectorEventBuilder.setMlSdkInstanceId(this.instanceIdTask.isSuccessful() ? (String)this.instanceIdTask.getResult() : this.instanceIdSource.getInstanceId());
            detectorEventBuilder.setBuildLevel(10);
            detectorEventBuilder.setOptionalModuleVersion(this.dynamiteModuleVersion);
            logRecord.setMetadata(detectorEventBuilder);
            this.logger.send(logRecord);
        });
    }

    // Logs a given event at most once every 30 seconds.
    public final void logThrottled(com.google.mlkit.nl.languageid.internal.LogRecordSource logger, LogEvent logEvent) {
        // Example: an event logged at 5,000 ms and called again at 35,000 ms gives a 30,000 ms
        // gap, which is not over the limit, so the call is dropped; at 35,001 ms it is sent. An
        // event with no map entry reads as -1 and is always sent.
        long currentTime = SystemClock.elapsedRealtime();
        long lastLogTime = this.lastLogTimes.get(logEvent) == null ? -1L : (Long)this.lastLogTimes.get(logEvent);
        if (lastLogTime != -1L && currentTime - lastLogTime <= TimeUnit.SECONDS.toMillis(30L)) {
            return;
        }
        // The time is stored before the async send, so a second call made during that send is
        // already throttled.
        this.lastLogTimes.put(logEvent, currentTime);
        // The record is obtained from the source only when the call is not throttled.
        this.logAsync(logger.getRecord(), logEvent, this.getLibraryVersion());
    }
}
