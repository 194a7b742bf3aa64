package app.payment;

/**
 * Card field values as the card parameters send them.
 */
public abstract class CardFields {
    /** A blank value counts as no value: null, so that CardParams drops its key. */
    public static String nonEmpty(String value) {
        return value == null || value.trim().isEmpty() ? null : value;
    }
}
