/*
 * Empty abstract class whose instance DefaultSink's constructor accepts.
 */
package app.cache.compat;

public abstract class BaseHolder {
}
