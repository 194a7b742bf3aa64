/*
 * Memberless interface, implemented by DefaultFactory and returned by Registry.
 */
package core.lazy;

public interface Factory {
}
