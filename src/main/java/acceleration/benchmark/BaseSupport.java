/*
 * An empty package-private abstract class, visible only within acceleration.benchmark.
 */
package acceleration.benchmark;

abstract class BaseSupport {
}
