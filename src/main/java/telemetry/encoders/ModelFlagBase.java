/*
 * Declares an empty abstract class with no fields or methods.
 */
package telemetry.encoders;

public abstract class ModelFlagBase {}
