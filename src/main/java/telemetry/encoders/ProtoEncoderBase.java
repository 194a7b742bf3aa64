/*
 * An empty abstract class with no members, so it cannot be instantiated directly.
 */
package telemetry.encoders;

public abstract class ProtoEncoderBase {}
