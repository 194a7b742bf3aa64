/*
 * Empty abstract type; ProtoEncodingConfig.configure registers InferenceEventSchema.INSTANCE for
 * this class.
 */
package vision.logging;

public abstract class InferenceEvent {
}
