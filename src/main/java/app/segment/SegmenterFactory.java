package app.segment;

import app.core.MlKitContext;

public abstract class SegmenterFactory {
    /**
     * Fetches the registered segmenter component from the shared MlKitContext and has it build a
     * segmenter for these options.
     */
    public static SubjectSegmenter create(SubjectSegmenterOptions options) {
        return ((com.google.mlkit.vision.segmentation.subject.internal.OooO0O0_2) MlKitContext.getInstance().getComponent(com.google.mlkit.vision.segmentation.subject.internal.OooO0O0_2.class)).OooO00o(options);
    }
}
