package vision.logging;

/**
 * Name of a logged event.
 */
public enum DetectorKey {
    INPUT_IMAGE_CONSTRUCTION
}
