package telemetry.encoders;

/**
 * The name of a logged event; the logger also throttles per event name.
 */
public enum ModelKey {
    ON_DEVICE_SUBJECT_SEGMENTATION_LOAD,
    ON_DEVICE_SUBJECT_SEGMENTATION_INFERENCE,
    ON_DEVICE_SUBJECT_SEGMENTATION_CLOSE,
    AGGREGATED_ON_DEVICE_SUBJECT_SEGMENTATION_INFERENCE,
}
