/*
 * Abstract class with no fields or methods; it cannot be instantiated directly.
 */
package app.logging.encode;

public abstract class ImmutableMapBase {
}
