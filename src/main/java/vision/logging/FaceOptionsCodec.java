package vision.logging;

import o00OO0OO.OooO0O0_2;
import o00OO0OO.OooO0OO_2;
import o00OO0OO.OooO0Oo_2;

/**
 * Encoder for a second face options record, using its own field names and tags 1 to 6, separate
 * from FaceDetectorOptionsCodec.
 */
final class FaceOptionsCodec implements OooO0OO_2 {
    static final FaceOptionsCodec instance = new FaceOptionsCodec();
    private static final OooO0O0_2 modeKey;

    private static final OooO0O0_2 landmarkKey;

    private static final OooO0O0_2 classificationKey;


    private static final OooO0O0_2 prominentFaceOnlyKey;


    private static final OooO0O0_2 trackingKey;


    private static final OooO0O0_2 minFaceSizeKey;

    private FaceOptionsCodec() {
    }

    @Override
    public final void OooO00o(Object obj, Object context) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        OooO0Oo_2 objectEncoderContext = (OooO0Oo_2) context;
        // Each call throws a NullPointerException here after casting the context, so no field is
        // ever written.
        throw null;
    }

    static {
        // Tag numbers are unique per record only; reusing 1 to 6 here does not clash with other
        // codecs in this package.
        FieldTagBuilder modeTag = new FieldTagBuilder();
        modeTag.tag(1);
        modeKey =
                OooO0O0_2.OooO00o("mode")
                        .OooO0O0(modeTag.build())
                        .OooO00o();
        FieldTagBuilder landmarkTag = new FieldTagBuilder();
        landmarkTag.tag(2);
        landmarkKey =
                OooO0O0_2.OooO00o("landmark")
                        .OooO0O0(landmarkTag.build())
                        .OooO00o();
        FieldTagBuilder classificationTag = new FieldTagBuilder();
        classificationTag.tag(3);
        classificationKey =
                OooO0O0_2.OooO00o("classification")
                        .OooO0O0(classificationTag.build())
                        .OooO00o();
        FieldTagBuilder prominentFaceOnlyTag = new FieldTagBuilder();
        prominentFaceOnlyTag.tag(4);
        prominentFaceOnlyKey =
                OooO0O0_2.OooO00o("prominentFaceOnly")
                        .OooO0O0(prominentFaceOnlyTag.build())
                        .OooO00o();
        FieldTagBuilder trackingTag = new FieldTagBuilder();
        trackingTag.tag(5);
        trackingKey =
                OooO0O0_2.OooO00o("tracking")
                        .OooO0O0(trackingTag.build())
                        .OooO00o();
        FieldTagBuilder minFaceSizeTag = new FieldTagBuilder();
        minFaceSizeTag.tag(6);
        minFaceSizeKey =
                OooO0O0_2.OooO00o("minFaceSize")
                        .OooO0O0(minFaceSizeTag.build())
                        .OooO00o();
    }
}
