package vision.logging;

import o00OO0OO.OooO0O0_2;
import o00OO0OO.OooO0OO_2;
import o00OO0OO.OooO0Oo_2;

/**
 * Encoder pairing an options value, tag 1, with an errorCode, tag 2.
 */
final class OptionsResultCodec implements OooO0OO_2 {
    static final OptionsResultCodec instance = new OptionsResultCodec();
    private static final OooO0O0_2 optionsKey;

    private static final OooO0O0_2 errorCodeKey;

    private OptionsResultCodec() {
    }

    @Override
    public final void OooO00o(Object obj,Object context) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        OooO0Oo_2 objectEncoderContext = (OooO0Oo_2) context;
        // Encoding here always stops with a NullPointerException.
        throw null;
    }

    static {
        FieldTagBuilder optionsTag = new FieldTagBuilder();
        optionsTag.tag(1);
        optionsKey =
                OooO0O0_2.OooO00o("options")
                        .OooO0O0(optionsTag.build())
                        .OooO00o();
        FieldTagBuilder errorCodeTag = new FieldTagBuilder();
        errorCodeTag.tag(2);
        errorCodeKey =
                OooO0O0_2.OooO00o("errorCode")
                        .OooO0O0(errorCodeTag.build())
                        .OooO00o();
    }

}
