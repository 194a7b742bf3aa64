/*
 * Empty abstract class; declares no fields or methods at all.
 */
package app.logging.encode;

public abstract class DetectionEventBase {
}
