// Stand-in for the app's native helper library (nativebridge, a JNI library with no build for this
// machine): it keeps the application and settings that it is handed and writes its log lines to the
// app's log.
package nativebridge;

import android.app.Application;

import org.telegram.messenger.FileLog;

public final class NativeBridge {
    private static Application application;
    private static int[] settings = new int[0];

    private NativeBridge() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void configure(int... values) {
        settings = values.clone();
    }

    public static void log(String message) {
        FileLog.d(String.valueOf(message));
    }
}
