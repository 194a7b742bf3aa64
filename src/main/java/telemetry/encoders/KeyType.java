package telemetry.encoders;

/**
 * The format of the image an inference ran on, as logged with the image size.
 */
public enum KeyType {
    UNKNOWN_FORMAT,
    BITMAP,
    YUV_420_888,
    YV12,
    NV16,
    NV21,
}
