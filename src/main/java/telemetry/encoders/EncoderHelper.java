/*
 * Package-private holder whose constructor takes a TelemetryEvent and keeps no state.
 */
package telemetry.encoders;

final class EncoderHelper {
    EncoderHelper(TelemetryEvent telemetryEvent) {
    }
}
