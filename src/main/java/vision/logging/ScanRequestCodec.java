package vision.logging;

import o00OO0OO.OooO0O0_2;
import o00OO0OO.OooO0OO_2;
import o00OO0OO.OooO0Oo_2;

/**
 * Encoder for a record with four keyed fields; one shared instance serves every caller, so the
 * class holds no per-call state.
 */
final class ScanRequestCodec implements OooO0OO_2 {
    static final ScanRequestCodec instance = new ScanRequestCodec();
    private static final OooO0O0_2 callingSourceKey;

    private static final OooO0O0_2 supportedFormatsKey;

    private static final OooO0O0_2 durationMsKey;

    private static final OooO0O0_2 errorCodeKey;

    private ScanRequestCodec() {
    }

    @Override
    public final void OooO00o(Object obj,Object context) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        OooO0Oo_2 objectEncoderContext = (OooO0Oo_2) context;
        // Every call ends by throwing a NullPointerException after the cast, so no field is
        // written through this encoder as it stands.
        throw null;
    }

    static {
        // Each key pairs a field name with a numeric tag; tags 1 to 4 must stay unique within this
        // record, or two fields would share one slot.
        FieldTagBuilder callingSourceTag = new FieldTagBuilder();
        callingSourceTag.tag(1);
        callingSourceKey =
                OooO0O0_2.OooO00o("callingSource")
                        .OooO0O0(callingSourceTag.build())
                        .OooO00o();
        FieldTagBuilder supportedFormatsTag = new FieldTagBuilder();
        supportedFormatsTag.tag(2);
        supportedFormatsKey =
                OooO0O0_2.OooO00o("supportedFormats")
                        .OooO0O0(supportedFormatsTag.build())
                        .OooO00o();
        FieldTagBuilder durationMsTag = new FieldTagBuilder();
        durationMsTag.tag(3);
        durationMsKey =
                OooO0O0_2.OooO00o("durationMs")
                        .OooO0O0(durationMsTag.build())
                        .OooO00o();
        FieldTagBuilder errorCodeTag = new FieldTagBuilder();
        errorCodeTag.tag(4);
        errorCodeKey =
                OooO0O0_2.OooO00o("errorCode")
                        .OooO0O0(errorCodeTag.build())
                        .OooO00o();
    }
}
