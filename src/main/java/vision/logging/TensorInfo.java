/*
 * Empty abstract type; ProtoEncodingConfig.configure registers TensorInfoSchema.INSTANCE for this
 * class.
 */
package vision.logging;

public abstract class TensorInfo {
}
