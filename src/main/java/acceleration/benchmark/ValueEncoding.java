package acceleration.benchmark;

/**
 * Format of a labeled input image as logged.
 */
public enum ValueEncoding {
    UNKNOWN_FORMAT,
    NV16,
    NV21,
    YV12,
    YUV_420_888,
    BITMAP
}
