/*
 * Fluent builder for Spec. Setters store the Score and the raw ImmutableList and return this, and
 * build creates a new Spec that reads them through the static accessors. Nothing is checked, so
 * null values pass straight through.
 */
package acceleration.benchmark;

import com.google.common.collect.ImmutableList;

/**
 * 规格构建器
 */
public final class SpecBuilder {
    private Score score;
    private ImmutableList frameFormat;

    static ImmutableList getFrameFormat(SpecBuilder builder) {
        return builder.frameFormat;
    }

    static Score getScore(SpecBuilder builder) {
        return builder.score;
    }

    public final SpecBuilder setScore(Score score) {
        this.score = score;
        return this;
    }

    public final SpecBuilder setFrameFormat(ImmutableList frameFormat) {
        this.frameFormat = frameFormat;
        return this;
    }

    public final Spec build() {
        return new Spec(this, null);
    }
}
