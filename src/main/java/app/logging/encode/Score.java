package app.logging.encode;

/**
 * The options a language identification ran with: its confidence threshold.
 */
public final class Score {
    private final Float score;

    public Score(Float score) {
        this.score = score;
    }

    public Float getScore() {
        return score;
    }
}
