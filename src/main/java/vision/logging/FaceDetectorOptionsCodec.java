package vision.logging;

import o00OO0OO.OooO0O0_2;
import o00OO0OO.OooO0OO_2;
import o00OO0OO.OooO0Oo_2;

/**
 * Encoder for face detector options with six keyed fields; the private constructor keeps the
 * single shared instance the only one.
 */
final class FaceDetectorOptionsCodec implements OooO0OO_2 {
    static final FaceDetectorOptionsCodec instance = new FaceDetectorOptionsCodec();
    private static final OooO0O0_2 landmarkModeKey;

    private static final OooO0O0_2 classificationModeKey;


    private static final OooO0O0_2 performanceModeKey;


    private static final OooO0O0_2 contourModeKey;


    private static final OooO0O0_2 trackingEnabledKey;


    private static final OooO0O0_2 minFaceSizeKey;

    private FaceDetectorOptionsCodec() {
    }

    @Override
    public final void OooO00o(Object obj , Object context) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        OooO0Oo_2 objectEncoderContext = (OooO0Oo_2) context;
        // Each call reaches this throw, so encoding through this instance always fails with a
        // NullPointerException.
        throw null;
    }

    static {
        // Tags run 1 to 6 in declaration order; renumbering any of them changes how already
        // encoded data maps back to field names.
        FieldTagBuilder landmarkModeTag = new FieldTagBuilder();
        landmarkModeTag.tag(1);
        landmarkModeKey =
                OooO0O0_2.OooO00o("landmarkMode")
                        .OooO0O0(landmarkModeTag.build())
                        .OooO00o();
        FieldTagBuilder classificationModeTag = new FieldTagBuilder();
        classificationModeTag.tag(2);
        classificationModeKey =
                OooO0O0_2.OooO00o("classificationMode")
                        .OooO0O0(classificationModeTag.build())
                        .OooO00o();
        FieldTagBuilder performanceModeTag = new FieldTagBuilder();
        performanceModeTag.tag(3);
        performanceModeKey =
                OooO0O0_2.OooO00o("performanceMode")
                        .OooO0O0(performanceModeTag.build())
                        .OooO00o();
        FieldTagBuilder contourModeTag = new FieldTagBuilder();
        contourModeTag.tag(4);
        contourModeKey =
                OooO0O0_2.OooO00o("contourMode")
                        .OooO0O0(contourModeTag.build())
                        .OooO00o();
        FieldTagBuilder trackingEnabledTag = new FieldTagBuilder();
        trackingEnabledTag.tag(5);
        // The stored name is "isTrackingEnabled" while the field is trackingEnabledKey; encoded
        // output carries the string, not the Java name.
        trackingEnabledKey =
                OooO0O0_2.OooO00o("isTrackingEnabled")
                        .OooO0O0(trackingEnabledTag.build())
                        .OooO00o();
        FieldTagBuilder minFaceSizeTag = new FieldTagBuilder();
        minFaceSizeTag.tag(6);
        minFaceSizeKey =
                OooO0O0_2.OooO00o("minFaceSize")
                        .OooO0O0(minFaceSizeTag.build())
                        .OooO00o();
    }
}
