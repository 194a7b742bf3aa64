/*
 * Declares an empty interface that adds no methods to the classes implementing it.
 */
package common.internal.api;

public interface MarkerInterface {
}
