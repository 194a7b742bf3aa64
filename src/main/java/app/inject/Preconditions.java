/*
 * Static checks that throw when a reference is null; the three checkNotNull variants otherwise
 * return the reference unchanged so they can wrap an expression.
 */
package app.inject;

public abstract class  Preconditions {

    /**
     * Throws an {@link IllegalStateException} naming the class if the reference is not set.
     */
    public static void checkSet(Object reference, Class<?> className) {
        // The message is the class's canonical name followed by " must be set".
        if (reference == null) {
            throw new IllegalStateException(className.getCanonicalName() + " must be set");
        }
    }

    public static <T> T checkNotNullObject(T reference) {
        if (reference == null) {
            // Thrown with no message, unlike the other checks.
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, String parameterName) {
        if (reference == null) {
            // The message is only the text passed as parameterName.
            throw new NullPointerException(parameterName);
        }
        return reference;
    }

    public static <T> T checkNotNullReturn(T reference) {
        if (reference == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return reference;
    }

}
