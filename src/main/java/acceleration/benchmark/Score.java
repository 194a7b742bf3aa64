/*
 * Immutable score wrapper built from a ScoreBuilder, with equals and hashCode based on its values.
 * The count field is fixed to null at declaration. Two Score objects are therefore equal exactly
 * when their score values are equal or both null.
 */
package acceleration.benchmark;

import com.google.android.gms.common.internal.Objects;

/**
 * 强度
 */
public final class Score {
    private final Float score;
    private final Integer count = null;

    Score(ScoreBuilder builder, SpecBaseA base) {
        this.score = ScoreBuilder.getScore(builder);
    }

    public final Float getScore() {
        return score;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Score)) {
            return false;
        }
        Score score = (Score) other;
        return Objects.equal(this.count, score.count) &&
                Objects.equal(this.score, score.score) &&
                Objects.equal(this.count, score.count);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.count, this.score, this.count);
    }
}
