/*
 * Declares an empty abstract class with no fields or methods.
 */
package common.internal.api;

public abstract class PlaceholderBaseB {

}
