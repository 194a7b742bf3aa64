/*
 * Declares an empty abstract type with no fields, methods or constructors.
 */
package vision.logging;

public abstract class HardwareInfo {
}
