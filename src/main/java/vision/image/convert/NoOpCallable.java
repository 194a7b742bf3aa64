package vision.image.convert;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.concurrent.Callable;

/**
 * Callable that returns null; its only side effect is reading MobileVisionBase.OooOo0.
 */
public final class NoOpCallable implements Callable {
    public static final NoOpCallable INSTANCE = new NoOpCallable();

    private NoOpCallable() {
    }

    @Override
    public final Object call() {
        int i = MobileVisionBase.OooOo0;
        return null;
    }
}
