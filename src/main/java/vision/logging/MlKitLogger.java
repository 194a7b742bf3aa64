/*
 * Turns image-construction events into logging events, rate-limited per detector, and hands them
 * to an EventListener on a background executor. The constructor starts background lookups of the
 * library version and the instance id, and resolves the optional module version once. log() maps
 * the image codes to enum values, builds the image event and wraps it with ProtoLoggableEvent. It
 * then fills in the client fields and calls the listener on MlHandler's executor. The device
 * locale list is cached for the whole process after its first read.
 */
package vision.logging;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import app.core.CommonUtils;
import app.core.InstanceIdStore;
import app.core.MlHandler;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import com.google.android.gms.common.internal.LibraryVersion;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import acceleration.benchmark.ValueEncoding;

public final class MlKitLogger {
    /**
     * Maps a library name to the Dynamite module whose remote version is reported; any name not
     * listed gets -1.
     */
    private static final ImmutableMap OPTIONAL_MODULES;
    private final EventListener eventListener;
    private final String modelName;
    /**
     * Holds the last send time for each DetectorKey, in elapsedRealtime milliseconds. Because it
     * is a HashMap, lookups rely on DetectorKey's equals and hashCode.
     */
    private final Map lastLogTimes;
    private final Map unusedCache;
    /**
     * Filled on first use and never refreshed, so locale changes later in the process are not
     * seen.
     */
    private static ImmutableList cachedLocales;
    private final String packageName;
    private final String appVersion;
    private final InstanceIdStore instanceIdProvider;
    /**
     * Started in the constructor so that log() can usually take a ready result. log() falls back
     * to a direct lookup when the task has not succeeded.
     */
    private final Task modelHashTask;
    private final Task instanceIdTask;
    private final int moduleVersion;

    public MlKitLogger(final Context context, final InstanceIdStore instanceIdProvider, final EventListener eventListener, final String s) {
        lastLogTimes = new HashMap();
        unusedCache = new HashMap();
        packageName = context.getPackageName();
        appVersion = CommonUtils.getAppVersion(context);
        this.instanceIdProvider = instanceIdProvider;
        this.eventListener = eventListener;
        modelName = s;
        modelHashTask = MlHandler.getInstance().callAsync((Callable) new Callable() {
            @Override
            public final Object call() {
                return LibraryVersion.getInstance().getVersion(s);
            }
        });
        instanceIdTask = MlHandler.getInstance().callAsync(instanceIdProvider::getInstanceId);
        final ImmutableMap modules = MlKitLogger.OPTIONAL_MODULES;
        int version;
        // For example, "optional-module-barcode" queries the remote version of its mapped module,
        // while any other name gets -1 without a query.
        if (modules.containsKey(s)) {
            version = DynamiteModule.getRemoteVersion(context, (String) modules.get(s));
        } else {
            version = -1;
        }
        moduleVersion = version;
    }

    /**
     * Synchronized so that concurrent first calls build the list once. An empty system locale list
     * is cached as an empty list and is also not rebuilt.
     */
    private static synchronized ImmutableList getCachedLocales() {
        final ImmutableList cachedLocales = MlKitLogger.cachedLocales;
        if (cachedLocales != null) {
            return MlKitLogger.cachedLocales;
        }
        final LocaleListCompat locales = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        final ImmutableList.Builder builder = ImmutableList.builder();
        for (int i = 0; i < locales.size(); ++i) {
            builder.add(CommonUtils.localeTag(locales.get(i)));
        }
        return MlKitLogger.cachedLocales = builder.build();
    }

    public final void log(final ImageConstructionEvent imageConstructionEvent, final DetectorKey detectorKey) {
        // For example, a log at 10,000 ms blocks the same key until after 40,000 ms, because the
        // gap must be greater than 30,000. A call at exactly 40,000 ms is still dropped.
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        // Each detector is logged at most once every 30 seconds
        if (lastLogTimes.get(detectorKey) == null || elapsedRealtime - (Long) lastLogTimes.get(detectorKey) > TimeUnit.SECONDS.toMillis(30L)) {
            // The time is stored before the event is built, so the key stays suppressed for the
            // window even if a later step throws.
            lastLogTimes.put(detectorKey, elapsedRealtime);
            final int imageFormat = imageConstructionEvent.imageFormat;
            final int inputType = imageConstructionEvent.imageSource;
            final int imageByteSize = imageConstructionEvent.imageByteSize;
            final int imageWidth = imageConstructionEvent.imageWidth;
            final int imageHeight = imageConstructionEvent.imageHeight;
            final long durationMs = imageConstructionEvent.durationMs;
            final int rotationDegrees = imageConstructionEvent.rotationDegrees;
            // The format mapping below sends 35 to YUV_420_888, 842094169 to YV12, 16 to NV16, 17
            // to NV21, and any other value to UNKNOWN_FORMAT.
            final PayloadBuilder imageEventBuilder = new PayloadBuilder();
            // Image format codes, with -1 standing for a bitmap
            imageEventBuilder.setImageFormat(imageFormat != -1
                    ? imageFormat != 35
                    ? imageFormat != 842094169 ? imageFormat != 16 ? imageFormat != 17 ? ValueEncoding.UNKNOWN_FORMAT : ValueEncoding.NV21 : ValueEncoding.NV16
                    : ValueEncoding.YV12 : ValueEncoding.YUV_420_888 : ValueEncoding.BITMAP);
            // Input source codes: 1 is bitmap, 2 byte array, 3 byte buffer and 4 file path. Any
            // other value, including 0, falls to ANDROID_MEDIA_IMAGE.
            imageEventBuilder.setImageSource(inputType != 1
                    ? inputType != 2
                    ? inputType != 3 ? inputType != 4 ? InputSourceType.ANDROID_MEDIA_IMAGE : InputSourceType.FILEPATH : InputSourceType.BYTEBUFFER
                    : InputSourceType.BYTEARRAY : InputSourceType.BITMAP);
            imageEventBuilder.setImageByteSize(imageByteSize);
            imageEventBuilder.setImageWidth(imageWidth);
            imageEventBuilder.setImageHeight(imageHeight);
            imageEventBuilder.setDurationMs(durationMs);
            imageEventBuilder.setRotationDegrees(rotationDegrees);
            final ImageEvent imageEvent = imageEventBuilder.build();
            final LogEventBuilder logEventBuilder = new LogEventBuilder();
            logEventBuilder.setImageEvent(imageEvent);
            final LoggableEvent loggableEvent = ProtoLoggableEvent.of(logEventBuilder);
            String s;
            // This runs on the calling thread: if the background lookup has not yet succeeded, the
            // version is fetched synchronously here.
            if (modelHashTask.isSuccessful()) {
                s = (String)modelHashTask.getResult();
            }
            else {
                s = LibraryVersion.getInstance().getVersion(modelName);
            }
            MlHandler.getExecutor().execute(() -> {
                loggableEvent.setEventName(detectorKey);
                final String detectorName = loggableEvent.getDetectorName();
                final ClientInfoBuilder event = new ClientInfoBuilder();
                event.setAppId(packageName);
                event.setVersion(appVersion);
                event.setDevice(MlKitLogger.getCachedLocales());
                event.setEnabled(true);
                event.setPlatform(detectorName);
                event.setLocale(s);
                String instanceId;
                // Same fallback as for the version: if the background task has not succeeded,
                // getInstanceId is called directly.
                if (instanceIdTask.isSuccessful()) {
                    instanceId = (String)instanceIdTask.getResult();
                }
                else {
                    instanceId = instanceIdProvider.getInstanceId();
                }
                event.setRegion(instanceId);
                event.setBuildNumber(10);
                event.setSdkLevel(moduleVersion);
                // setEvent must come before onEvent so that listeners serializing the event see
                // these client fields.
                loggableEvent.setEvent(event);
                eventListener.onEvent(loggableEvent);
            });
        }
    }

    static {
        OPTIONAL_MODULES = ImmutableMap.of("optional-module-barcode", "com.google.android.gms.vision.barcode");
    }
}
