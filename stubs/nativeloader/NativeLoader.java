// Stands for the native-library loader that the app's libraries share (outside code, not in the tree):
// it loads a library of the app's native folder by its short name, as System.loadLibrary does.
package nativeloader;

import android.content.Context;

public final class NativeLoader {
    private NativeLoader() {
    }

    public static void loadLibrary(Context context, String name) {
        System.loadLibrary(name);
    }
}
