/*
 * Declares an empty abstract type with no fields or methods.
 */
package vision.logging;

public abstract class ModelOptionsPayload2 {
}
