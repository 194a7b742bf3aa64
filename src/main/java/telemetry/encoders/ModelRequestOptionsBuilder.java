/*
 * Gathers the values for ModelRequestOptions through chained setters, each storing its argument as
 * is and returning this builder. build passes the builder to the ModelRequestOptions constructor,
 * which reads each field through the package-private static getters. Nothing is validated: nulls
 * are accepted, and unset fields reach the built object as null.
 */
package telemetry.encoders;

import com.google.common.collect.ImmutableList;

public final class ModelRequestOptionsBuilder {
    private PolicyLimit inferenceCommonLogEvent;
    private KeyedCounter imageInfo;
    private BoolFlags segmenterOptions;
    private ImmutableList subjectInfos;
    private ImmutableList qualityScores;

    /**
     * The static accessors below let ModelRequestOptions read the private fields without exposing
     * them outside the package.
     */
    static ImmutableList getQualityScores(final ModelRequestOptionsBuilder modelRequestOptionsBuilder) {
        return modelRequestOptionsBuilder.qualityScores;
    }

    static ImmutableList getSubjectInfos(final ModelRequestOptionsBuilder modelRequestOptionsBuilder) {
        return modelRequestOptionsBuilder.subjectInfos;
    }

    static KeyedCounter getImageInfo(final ModelRequestOptionsBuilder modelRequestOptionsBuilder) {
        return modelRequestOptionsBuilder.imageInfo;
    }

    static PolicyLimit getInferenceCommonLogEvent(final ModelRequestOptionsBuilder modelRequestOptionsBuilder) {
        return modelRequestOptionsBuilder.inferenceCommonLogEvent;
    }

    static BoolFlags getSegmenterOptions(final ModelRequestOptionsBuilder modelRequestOptionsBuilder) {
        return modelRequestOptionsBuilder.segmenterOptions;
    }

    /**
     * Calling a setter again replaces the earlier value, and only the value present when build
     * runs is used.
     */
    public final ModelRequestOptionsBuilder setSegmenterOptions(final BoolFlags segmenterOptions) {
        this.segmenterOptions = segmenterOptions;
        return this;
    }

    public final ModelRequestOptionsBuilder setInferenceCommonLogEvent(final PolicyLimit inferenceCommonLogEvent) {
        this.inferenceCommonLogEvent = inferenceCommonLogEvent;
        return this;
    }

    public final ModelRequestOptionsBuilder setImageInfo(final KeyedCounter imageInfo) {
        this.imageInfo = imageInfo;
        return this;
    }

    public final ModelRequestOptionsBuilder setQualityScores(final ImmutableList qualityScores) {
        this.qualityScores = qualityScores;
        return this;
    }

    public final ModelRequestOptionsBuilder setSubjectInfos(final ImmutableList subjectInfos) {
        this.subjectInfos = subjectInfos;
        return this;
    }

    /**
     * Each call creates a new instance from the current values, so one builder can produce several
     * differing option objects if setters run between calls.
     */
    public final ModelRequestOptions build() {
        return new ModelRequestOptions(this);
    }
}
