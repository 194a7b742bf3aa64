package vision.logging;

import android.os.SystemClock;

public abstract class EventLogger {
    /**
     * The long argument is a start time from SystemClock.elapsedRealtime(); the elapsed time is
     * computed when the event is created.
     */
    public static void logEvent(MlKitLogger mlKitLogger, int imageFormat, int imageSource, long startTime, int imageWidth, int imageHeight, int imageByteSize, int rotationDegrees) {
        mlKitLogger.log(createEvent(imageFormat, imageSource, startTime, imageWidth, imageHeight, imageByteSize, rotationDegrees), DetectorKey.INPUT_IMAGE_CONSTRUCTION);
    }

    private static ImageConstructionEvent createEvent(int imageFormat, int imageSource, long startTime, int imageWidth, int imageHeight, int imageByteSize, int rotationDegrees) {
        // The argument order differs from the parameter order: the fifth parameter becomes imageByteSize,
        // the third imageWidth and the fourth imageHeight.
        return new ImageConstructionEvent(imageFormat, imageSource, imageByteSize, imageWidth, imageHeight, SystemClock.elapsedRealtime() - startTime, rotationDegrees);
    }
}
