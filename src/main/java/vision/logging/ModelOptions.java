/*
 * Empty abstract type; ProtoEncodingConfig.configure registers ModelOptionsSpec.instance for this
 * class.
 */
package vision.logging;

public abstract class ModelOptions {
}
