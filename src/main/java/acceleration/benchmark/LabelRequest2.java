package acceleration.benchmark;

/**
 * The image labeler's logged events: load, one detection, the aggregated detections, close.
 */
public enum LabelRequest2 {
    ON_DEVICE_IMAGE_LABEL_LOAD,
    ON_DEVICE_IMAGE_LABEL_DETECT,
    AGGREGATED_ON_DEVICE_IMAGE_LABEL_DETECTION,
    ON_DEVICE_IMAGE_LABEL_CLOSE
}
