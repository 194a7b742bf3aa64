/*
 * Holds five request settings copied from a ModelRequestOptionsBuilder: a log event limit, image
 * info, segmenter options and two immutable lists. Every field is final and is assigned once in
 * the constructor, and the getters only return it.
 */
package telemetry.encoders;

import com.google.common.collect.ImmutableList;

public final class ModelRequestOptions {
    private final PolicyLimit inferenceCommonLogEvent;
    private final KeyedCounter imageInfo;
    private final BoolFlags segmenterOptions;
    private final ImmutableList subjectInfos;
    private final ImmutableList qualityScores;

    /**
     * The builder's references are copied here, so a setter called on the builder afterwards does
     * not change an instance already built. Fields the builder never set are null.
     */
    ModelRequestOptions(final ModelRequestOptionsBuilder modelRequestOptionsBuilder) {
        inferenceCommonLogEvent = ModelRequestOptionsBuilder.getInferenceCommonLogEvent(modelRequestOptionsBuilder);
        imageInfo = ModelRequestOptionsBuilder.getImageInfo(modelRequestOptionsBuilder);
        segmenterOptions = ModelRequestOptionsBuilder.getSegmenterOptions(modelRequestOptionsBuilder);
        subjectInfos = ModelRequestOptionsBuilder.getSubjectInfos(modelRequestOptionsBuilder);
        qualityScores = ModelRequestOptionsBuilder.getQualityScores(modelRequestOptionsBuilder);
    }

    /**
     * The list cannot be modified, but the elements it refers to are not copied.
     */
    public final ImmutableList getQualityScores() {
        return qualityScores;
    }

    public final ImmutableList getSubjectInfos() {
        return subjectInfos;
    }

    public final KeyedCounter getImageInfo() {
        return imageInfo;
    }

    public final PolicyLimit getInferenceCommonLogEvent() {
        return inferenceCommonLogEvent;
    }

    public final BoolFlags getSegmenterOptions() {
        return segmenterOptions;
    }
}
