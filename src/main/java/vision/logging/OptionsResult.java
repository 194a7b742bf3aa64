/*
 * Empty abstract type; ProtoEncodingConfig.configure registers OptionsResultCodec.instance for
 * this class.
 */
package vision.logging;

public abstract class OptionsResult {
}
