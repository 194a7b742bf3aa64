/*
 * Obtains the registered SubjectSegmenterClientFactory from the MlKitContext singleton and
 * delegates creation of a segmenter to it.
 */
package app.segment;

import app.core.MlKitContext;

public abstract class SegmenterFactory {
    public static SubjectSegmenter create(SubjectSegmenterOptions options) {
        return ((com.google.mlkit.vision.segmentation.subject.internal.SubjectSegmenterClientFactory) MlKitContext.getInstance().getComponent(com.google.mlkit.vision.segmentation.subject.internal.SubjectSegmenterClientFactory.class)).create(options);
    }
}
