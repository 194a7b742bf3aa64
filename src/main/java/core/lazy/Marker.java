/*
 * Empty abstract type, taken but ignored by SharedCloseable.of.
 */
package core.lazy;

public abstract class Marker {
}
