package vision.logging;

import o00OO0OO.OooO0O0_2;
import o00OO0OO.OooO0OO_2;
import o00OO0OO.OooO0Oo_2;

/**
 * Encoder with the same names and tags as OptionsResultCodec: options at 1, errorCode at 2.
 */
final class OptionsErrorCodec implements OooO0OO_2{
    static final OptionsErrorCodec instance = new OptionsErrorCodec();
    private static final OooO0O0_2 optionsKey;
    private static final OooO0O0_2 errorCodeKey;

    private OptionsErrorCodec() {
    }

    @Override
    public final void OooO00o( Object obj,Object context) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        OooO0Oo_2 objectEncoderContext = (OooO0Oo_2) context;
        // Each call reaches this throw, so no options or error code is written.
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
