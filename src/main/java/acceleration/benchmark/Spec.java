/*
 * Immutable spec holding a Score and an ImmutableList of frame formats. Both are taken by
 * reference from a SpecBuilder at construction and read back as null if never set.
 */
package acceleration.benchmark;

import com.google.common.collect.ImmutableList;

/**
 * 规格定义
 */
public final class Spec {
    private final Score score;
    private final ImmutableList frameFormat;

    Spec(SpecBuilder builder, MarkerBase base) {
        this.score = SpecBuilder.getScore(builder);
        this.frameFormat = SpecBuilder.getFrameFormat(builder);
    }

    public final ImmutableList getFrameFormat() {
        return frameFormat;
    }

    public final Score getScore() {
        return score;
    }

}
