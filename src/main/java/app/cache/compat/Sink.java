package app.cache.compat;

/** Where DefaultProvider hands its current holder to; DefaultSink is the one used by default. */
public interface Sink {
}
