package vision.logging;

import o00OO0OO.OooO0O0_2;
import o00OO0OO.OooO0OO_2;
import o00OO0OO.OooO0Oo_2;

/**
 * Encoder for renderer details; the seven keys use tags 1 to 7, and errorCode comes last at 7.
 */
final class RendererInfoCodec implements OooO0OO_2 {
    static final RendererInfoCodec instance = new RendererInfoCodec();
    private static final OooO0O0_2 rendererKey;

    private static final OooO0O0_2 vendorKey;

    private static final OooO0O0_2 versionKey;

    private static final OooO0O0_2 maxImagesKey;

    private static final OooO0O0_2 maxSsboKey;

    private static final OooO0O0_2 workGroupSizesKey;

    private static final OooO0O0_2 errorCodeKey;

    private RendererInfoCodec() {
    }

    @Override
    public final void OooO00o(Object obj, Object context) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        OooO0Oo_2 objectEncoderContext = (OooO0Oo_2) context;
        // Each call throws a NullPointerException here, after the cast, with no field written.
        throw null;
    }

    static {
        // Keys are built in tag order; a new field needs the next free tag, 8, so that no existing
        // number is reused.
        FieldTagBuilder rendererTag = new FieldTagBuilder();
        rendererTag.tag(1);
        rendererKey =
                OooO0O0_2.OooO00o("renderer")
                        .OooO0O0(rendererTag.build())
                        .OooO00o();
        FieldTagBuilder vendorTag = new FieldTagBuilder();
        vendorTag.tag(2);
        vendorKey =
                OooO0O0_2.OooO00o("vendor")
                        .OooO0O0(vendorTag.build())
                        .OooO00o();
        FieldTagBuilder versionTag = new FieldTagBuilder();
        versionTag.tag(3);
        versionKey =
                OooO0O0_2.OooO00o("version")
                        .OooO0O0(versionTag.build())
                        .OooO00o();
        FieldTagBuilder maxImagesTag = new FieldTagBuilder();
        maxImagesTag.tag(4);
        maxImagesKey =
                OooO0O0_2.OooO00o("maxImages")
                        .OooO0O0(maxImagesTag.build())
                        .OooO00o();
        FieldTagBuilder maxSsboTag = new FieldTagBuilder();
        maxSsboTag.tag(5);
        maxSsboKey =
                OooO0O0_2.OooO00o("maxSsbo")
                        .OooO0O0(maxSsboTag.build())
                        .OooO00o();
        FieldTagBuilder workGroupSizesTag = new FieldTagBuilder();
        workGroupSizesTag.tag(6);
        workGroupSizesKey =
                OooO0O0_2.OooO00o("workGroupSizes")
                        .OooO0O0(workGroupSizesTag.build())
                        .OooO00o();
        FieldTagBuilder errorCodeTag = new FieldTagBuilder();
        errorCodeTag.tag(7);
        errorCodeKey =
                OooO0O0_2.OooO00o("errorCode")
                        .OooO0O0(errorCodeTag.build())
                        .OooO00o();
    }
}
