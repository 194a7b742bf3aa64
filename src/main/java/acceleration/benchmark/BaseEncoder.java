/*
 * Declares an empty abstract class with no fields, constructors or methods.
 */
package acceleration.benchmark;

public abstract class BaseEncoder {
}
