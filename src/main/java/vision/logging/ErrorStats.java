/*
 * Empty abstract type; ProtoEncodingConfig.configure registers ErrorStatsEncoder.INSTANCE for this
 * class.
 */
package vision.logging;

public abstract class ErrorStats {
}
