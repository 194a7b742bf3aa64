/*
 * Empty abstract type; ProtoEncodingConfig.configure registers InferenceLogSpecG.instance for this
 * class.
 */
package vision.logging;

public abstract class InferenceLogG {
}
