/*
 * Empty abstract type; ProtoEncodingConfig.configure registers ScanRequestCodec.instance for this
 * class.
 */
package vision.logging;

public abstract class ScanRequest {
}
