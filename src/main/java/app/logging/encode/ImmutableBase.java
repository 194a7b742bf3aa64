/*
 * Abstract root whose package-private constructor limits subclassing to this package.
 */
package app.logging.encode;

public abstract class ImmutableBase {
    ImmutableBase() {
    }
}
