/*
 * An empty abstract class with no members or behaviour of its own.
 */
package app.blur.hash;

public abstract class Blur3Base {
}
