/*
 * Declares an empty abstract type that has no members of its own.
 */
package vision.logging;

public abstract class InputInfo {
}
