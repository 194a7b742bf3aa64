/*
 * Empty abstract type; ProtoEncodingConfig.configure registers InferenceLogSpecA.instance for this
 * class.
 */
package vision.logging;

public abstract class InferenceLogA {
}
