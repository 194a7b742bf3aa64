/*
 * An empty abstract class; ModelOptionsBuilder.build passes a null of this type.
 */
package acceleration.benchmark;

public abstract class BaseValidator {
}
