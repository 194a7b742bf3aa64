/*
 * Fluent builder holding one Float score; build creates a new Score that reads the value through
 * getScore.
 */
package acceleration.benchmark;

/**
 * 强度构建器
 */
public final class ScoreBuilder {
    private Float score;

    static Float getScore(ScoreBuilder builder) {
        return builder.score;
    }

    public final ScoreBuilder setScore(Float score) {
        this.score = score;
        return this;
    }

    public final Score build() {
        return new Score(this, null);
    }
}
