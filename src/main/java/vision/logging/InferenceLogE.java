/*
 * Empty abstract type; ProtoEncodingConfig.configure registers InferenceLogSpecE.instance for this
 * class.
 */
package vision.logging;

public abstract class InferenceLogE {
}
