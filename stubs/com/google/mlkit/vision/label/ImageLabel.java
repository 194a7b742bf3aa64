package com.google.mlkit.vision.label;

/**
 * Stand-in for ML Kit's ImageLabel (its image-labeling library is not served): one label that a
 * labeler found in an image, with its confidence and its index in the labeler's label list.
 */
public class ImageLabel {
    private final String text;
    private final float confidence;
    private final int index;

    public ImageLabel(String text, float confidence, int index) {
        this.text = text;
        this.confidence = confidence;
        this.index = index;
    }

    public String getText() {
        return text;
    }

    public float getConfidence() {
        return confidence;
    }

    public int getIndex() {
        return index;
    }
}
