/*
 * Shared stateless Callable; the private constructor makes INSTANCE the one instance callers can
 * obtain.
 */
package vision.image.convert;

import java.util.concurrent.Callable;

/**
 * Callable that returns null.
 */
public final class NoOpCallable implements Callable {
    public static final NoOpCallable INSTANCE = new NoOpCallable();

    private NoOpCallable() {
    }

    @Override
    public final Object call() {
        return null;
    }
}
