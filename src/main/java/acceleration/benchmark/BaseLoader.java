/*
 * An empty abstract class that subclasses can extend; it declares nothing itself.
 */
package acceleration.benchmark;

public abstract class BaseLoader {
}
