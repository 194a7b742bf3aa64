package vision.logging;

import android.os.SystemClock;

public abstract class EventLogger {
    /**
     * The long argument is a start time from SystemClock.elapsedRealtime(); the elapsed time is
     * computed when the event is created.
     */
    public static void logEvent(MlKitLogger mlKitLogger, int width, int height, long startTime, int rotation, int stride, int format, int quality) {
        mlKitLogger.log(createEvent(width, height, startTime, rotation, stride, format, quality), DetectorKey.INPUT_IMAGE_CONSTRUCTION);
    }

    private static ImageConstructionEvent createEvent(int width, int height, long startTime, int rotation, int stride, int format, int quality) {
        // The argument order differs from the parameter order: the fifth parameter becomes format,
        // the third rotation and the fourth stride.
        return new ImageConstructionEvent(width, height, format, rotation, stride, SystemClock.elapsedRealtime() - startTime, quality);
    }
}
