/*
 * An empty abstract base type with no members, so it cannot be instantiated directly.
 */
package app.logging.encode;

public abstract class VisionDescriptor {
}
