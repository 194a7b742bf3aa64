package telemetry.encoders;

/**
 * The kind of client that sends a log event; the subject segmenter logs as a thin client.
 */
public enum Header {
    TYPE_UNKNOWN,
    TYPE_THIN,
    TYPE_THICK,
    TYPE_GMV,
}
