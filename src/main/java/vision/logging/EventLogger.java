package vision.logging;

import android.os.SystemClock;

public abstract class EventLogger {
    /**
     * The long argument is a start time from SystemClock.elapsedRealtime(); the elapsed time is
     * computed when the event is created.
     */
    public static void logEvent(MlKitLogger mlKitLogger, int i, int i2, long j, int i3, int i4, int i5, int i6) {
        mlKitLogger.log(createEvent(i, i2, j, i3, i4, i5, i6), DetectorKey.INPUT_IMAGE_CONSTRUCTION);
    }

    private static ImageConstructionEvent createEvent(int i, int i2, long j, int i3, int i4, int i5, int i6) {
        // The argument order differs from the parameter order: the fifth parameter becomes format,
        // the third rotation and the fourth stride.
        return new ImageConstructionEvent(i, i2, i5, i3, i4, SystemClock.elapsedRealtime() - j, i6);
    }
}
