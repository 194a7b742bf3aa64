/*
 * Empty abstract type that declares no members and cannot be instantiated.
 */
package telemetry.encoders;

abstract class EncoderBase {}
