/*
 * Empty abstract class; subclasses inherit nothing but the type itself.
 */
package vision.logging;

public abstract class ModelSchemaBase {
}
