package com.google.mlkit.vision.label;

/**
 * Stand-in for ML Kit's ImageLabel (its image-labeling library is not served): one label that a
 * labeler found in an image, with its confidence.
 */
public class ImageLabel {
    private final String text;
    private final float confidence;

    public ImageLabel(String text, float confidence) {
        this.text = text;
        this.confidence = confidence;
    }

    public String getText() {
        return text;
    }

    public float getConfidence() {
        return confidence;
    }
}
