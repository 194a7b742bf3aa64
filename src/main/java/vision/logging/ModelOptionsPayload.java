/*
 * Empty abstract type; ProtoEncodingConfig.configure registers ModelOptionsEncoder.INSTANCE for
 * this class.
 */
package vision.logging;

public abstract class ModelOptionsPayload {
}
