package android.support.v4.media;

/**
 * The shared cast check of the encoders whose event type the program never creates: such a value
 * can only be null, and anything else is not of that type.
 */
public final class OooO00o_2 {
    private OooO00o_2() {
    }

    public static void OooO00o(Object obj) {
        if (obj != null) {
            throw new ClassCastException(obj.getClass().getName());
        }
    }
}
