/*
 * Single-method callback that returns a Throwable when asked for one.
 */
package app.error;

public interface ThrowableSupplier {
    Throwable getThrowable();
}
