/*
 * Declares an empty abstract base class with no fields or methods.
 */
package data.buffer;

public abstract class AbstractBuffer{}
