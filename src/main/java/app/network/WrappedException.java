/*
 * A checked throwable that carries a message together with its underlying cause.
 */
package app.network;

public final class WrappedException extends Throwable {
    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }
}
