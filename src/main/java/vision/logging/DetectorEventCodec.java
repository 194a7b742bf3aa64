package vision.logging;

import o00OO0OO.OooO0O0_2;
import o00OO0OO.OooO0OO_2;
import o00OO0OO.OooO0Oo_2;

/**
 * Encoder for detector events with three fields: options, event type and error code, tagged 1 to
 * 3.
 */
final class DetectorEventCodec implements OooO0OO_2 {
    static final DetectorEventCodec instance = new DetectorEventCodec();

    private static final OooO0O0_2 detectorOptionsKey;

    private static final OooO0O0_2 eventTypeKey;

    private static final OooO0O0_2 errorCodeKey;

    private DetectorEventCodec() {
    }

    @Override
    public final void OooO00o(Object obj, Object context) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        OooO0Oo_2 objectEncoderContext = (OooO0Oo_2) context;
        // Each call throws at this point, so no event field is ever written.
        throw null;
    }

    static {
        FieldTagBuilder detectorOptionsTag = new FieldTagBuilder();
        detectorOptionsTag.tag(1);
        detectorOptionsKey =
                OooO0O0_2.OooO00o("detectorOptions")
                        .OooO0O0(detectorOptionsTag.build())
                        .OooO00o();
        FieldTagBuilder eventTypeTag = new FieldTagBuilder();
        eventTypeTag.tag(2);
        eventTypeKey =
                OooO0O0_2.OooO00o("eventType")
                        .OooO0O0(eventTypeTag.build())
                        .OooO00o();
        // errorCode takes tag 3 here but tag 1 or 2 in other codecs; tags are only compared within
        // one record.
        FieldTagBuilder errorCodeTag = new FieldTagBuilder();
        errorCodeTag.tag(3);
        errorCodeKey =
                OooO0O0_2.OooO00o("errorCode")
                        .OooO0O0(errorCodeTag.build())
                        .OooO00o();
    }
}
