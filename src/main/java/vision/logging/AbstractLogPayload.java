/*
 * Declares an abstract class that has no fields, constructors or methods.
 */
package vision.logging;

public abstract class AbstractLogPayload {
}
