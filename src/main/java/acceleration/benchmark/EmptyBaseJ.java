/*
 * Declares an empty abstract base class with no fields or methods.
 */
package acceleration.benchmark;

public abstract class EmptyBaseJ {}
