package nativeloader;

import android.content.Context;

/**
 * Loads a native library of the app by its bare name ("mmkv" for libmmkv.so).
 */
public final class NativeLoader {
    private NativeLoader() {
    }

    public static void loadLibrary(Context context, String libName) {
        System.loadLibrary(libName);
    }
}
