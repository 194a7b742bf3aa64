/*
 * Empty abstract type; ProtoEncodingConfig.configure registers InferenceLogSpecB.instance for this
 * class.
 */
package vision.logging;

public abstract class InferenceLogB {
}
