/*
 * Abstract base whose only constructor is package-private, so only classes in this package can
 * extend it.
 */
package vision.logging;

public abstract class ArrayBase {
    ArrayBase() {
    }
}
