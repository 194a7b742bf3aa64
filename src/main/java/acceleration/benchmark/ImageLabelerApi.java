/*
 * Empty abstract base type with no members or behavior of its own.
 */
package acceleration.benchmark;

public abstract class ImageLabelerApi {
}
