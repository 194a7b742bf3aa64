/*
 * Declares an empty abstract base type with no members of its own.
 */
package vision.logging;

public abstract class ListenerBase {
}
