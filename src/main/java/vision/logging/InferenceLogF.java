/*
 * Empty abstract type; ProtoEncodingConfig.configure registers InferenceLogSpecF.instance for this
 * class.
 */
package vision.logging;

public abstract class InferenceLogF {
}
