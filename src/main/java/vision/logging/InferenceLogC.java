/*
 * Empty abstract type; ProtoEncodingConfig.configure registers InferenceLogSpecC.instance for this
 * class.
 */
package vision.logging;

public abstract class InferenceLogC {
}
