/*
 * toString reports getValue's string; a null value throws NullPointerException.
 */
package app.cache;

public abstract class CacheValue {
    protected abstract Object getValue();

    protected CacheValue() {
    }

    public final String toString() {
        return getValue().toString();
    }
}
