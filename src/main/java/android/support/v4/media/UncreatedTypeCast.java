package android.support.v4.media;

/**
 * The cast check that the log-event encoders run on their event before they read it: an event type
 * that the program never creates can only be null, so any other value fails the cast.
 */
public final class UncreatedTypeCast {
    private UncreatedTypeCast() {
    }

    public static void check(Object value) {
        if (value != null) {
            throw new ClassCastException(value.getClass().getName());
        }
    }
}
