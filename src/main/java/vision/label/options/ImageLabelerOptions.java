/*
 * Image labeling options built through Builder, whose constructor sets a confidence threshold of
 * 0.5 that withConfidenceThreshold can replace before build. DEFAULT_OPTIONS is built once, at
 * class initialization, with that threshold.
 */
package vision.label.options;

import labelbase.ConfidenceOptions;

public class ImageLabelerOptions extends ConfidenceOptions {
    public static final ImageLabelerOptions DEFAULT_OPTIONS = new Builder().build();

    ImageLabelerOptions(Builder builder, LabelerOptionsBase labelerOptionsBase) {
        super(builder);
    }

    public static class Builder extends ConfidenceOptions.Builder {
        public Builder() {
            withConfidenceThreshold(0.5f);
        }

        public ImageLabelerOptions build() {
            return new ImageLabelerOptions(this, null);
        }

        public Builder withConfidenceThreshold(float f) {
            return (Builder) super.setConfidenceThreshold(f);
        }
    }
}
