/*
 * Sink implementation with no state whose constructor ignores its holder.
 */
package app.cache.compat;

final class DefaultSink implements Sink {
    DefaultSink(BaseHolder baseHolder) {
    }
}
