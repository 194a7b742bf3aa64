package vision.logging;

import o00OO0OO.OooO0O0_2;
import o00OO0OO.OooO0OO_2;
import o00OO0OO.OooO0Oo_2;

/**
 * Encoder for a record holding a single errorCode field, tagged 1.
 */
final class ErrorCodeCodec implements OooO0OO_2 {
    static final ErrorCodeCodec instance = new ErrorCodeCodec();
    private static final OooO0O0_2 errorCodeKey;

    private ErrorCodeCodec() {
    }

    @Override
    public final void OooO00o( Object obj,Object context) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        OooO0Oo_2 objectEncoderContext = (OooO0Oo_2) context;
        // The call always ends in a NullPointerException at this throw.
        throw null;
    }

    static {
        FieldTagBuilder errorCodeTag = new FieldTagBuilder();
        errorCodeTag.tag(1);
        errorCodeKey =
                OooO0O0_2.OooO00o("errorCode")
                        .OooO0O0(errorCodeTag.build())
                        .OooO00o();
    }
}
