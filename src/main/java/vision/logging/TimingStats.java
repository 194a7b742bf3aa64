/*
 * Collects running timing statistics, in microseconds, for a section measured between start() and
 * close(). When developer profiling is on, forName returns a shared instance; otherwise it returns
 * NoopEventTimer's instance. Each recorded duration updates the count, total, minimum and maximum.
 * The figures restart after a second without samples and after every 500th sample.
 */
package vision.logging;

import android.os.SystemClock;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TimingStats implements Closeable, AutoCloseable {
    private static final Map INSTANCES = new HashMap();
    private int count;
    private final String name;
    private long startTimeUs;
    private long lastRecordUs;
    private double totalUs;
    /**
     * These sentinels sit at the int limits so the first sample replaces both.
     */
    private long minUs = 2147483647L;
    private long maxUs = -2147483648L;

    private TimingStats(String str) {
        this.name = str;
    }

    // Used by subclasses; they always get the fixed tag.
    TimingStats(String str, Object marker) {
        this("unusedTag");
    }

    /**
     * lastRecordUs is left alone so the idle-gap check keeps its reference point. Because
     * startTimeUs is cleared, close() then needs a fresh start().
     */
    private final void reset() {
        this.count = 0;
        this.totalUs = 0.0d;
        this.startTimeUs = 0L;
        this.minUs = 2147483647L;
        this.maxUs = -2147483648L;
    }

    // Instances are always keyed by the detector run tag; the argument is not used.
    public static TimingStats forName(String str) {
        ProfilingConfig.getInstance();
        if (!ProfilingConfig.isDevProfilingEnabled()) {
            return NoopEventTimer.getInstance();
        }
        Map map = INSTANCES;
        if (map.get("detectorTaskWithResource#run") == null) {
            map.put("detectorTaskWithResource#run", new TimingStats("detectorTaskWithResource#run"));
        }
        return (TimingStats) map.get("detectorTaskWithResource#run");
    }

    public TimingStats start() {
        this.startTimeUs = SystemClock.elapsedRealtimeNanos() / 1000;
        return this;
    }

    public void stop(long j) {
        // j is the start timestamp: starting at 5,000,000 us and stopping at 5,002,500 us records
        // 2,500 us.
        recordEnd((SystemClock.elapsedRealtimeNanos() / 1000) - j);
    }

    public void recordEnd(long j) {
        long jElapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() / 1000;
        long j2 = this.lastRecordUs;
        // A gap of one second (1,000,000 us) or more since the previous sample starts the
        // statistics afresh before this sample is added.
        if (j2 != 0 && jElapsedRealtimeNanos - j2 >= 1000000) {
            reset();
        }
        this.lastRecordUs = jElapsedRealtimeNanos;
        this.count++;
        this.totalUs += j;
        this.minUs = Math.min(this.minUs, j);
        this.maxUs = Math.max(this.maxUs, j);
        // On every 50th sample a summary line with the integer average is formatted.
        if (this.count % 50 == 0) {
            String.format(Locale.US, "[%s] cur=%dus, counts=%d, min=%dus, max=%dus, avg=%dus", this.name, Long.valueOf(j), Integer.valueOf(this.count), Long.valueOf(this.minUs), Long.valueOf(this.maxUs), Integer.valueOf((int) (this.totalUs / this.count)));
            ProfilingConfig.getInstance();
        }
        if (this.count % 500 == 0) {
            reset();
        }
    }

    @Override
    public void close() {
        long j = this.startTimeUs;
        // Zero means start() has not run since the object was created or last reset.
        if (j == 0) {
            throw new IllegalStateException("Did you forget to call start()?");
        }
        stop(j);
    }
}
