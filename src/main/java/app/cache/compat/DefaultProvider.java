/*
 * Exposes a volatile current Sink, which starts as a DefaultSink built with null.
 */
package app.cache.compat;

public abstract class DefaultProvider {
    private static final Sink defaultHolder = new DefaultSink(null);
    private static volatile Sink currentHolder = defaultHolder;

    public static Sink getCurrent() {
        return currentHolder;
    }
}
