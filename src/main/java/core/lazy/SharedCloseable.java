/*
 * No-op Closeable: of ignores its arguments and returns one shared instance, and close does
 * nothing, so repeated closing has no effect.
 */
package core.lazy;

import java.io.Closeable;

public final class SharedCloseable implements Closeable, AutoCloseable {

    private static final SharedCloseable INSTANCE = new SharedCloseable(false, null);

    private SharedCloseable(boolean flag, CloseableBase closeableBase) {
    }

    public static SharedCloseable of(boolean flag, Marker marker) {
    	return INSTANCE;
    }

    @Override
    public final void close() {
    }
}
