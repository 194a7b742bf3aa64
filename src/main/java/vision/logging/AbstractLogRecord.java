/*
 * Declares an empty abstract class with no state and no behaviour.
 */
package vision.logging;

public abstract class AbstractLogRecord {
}
