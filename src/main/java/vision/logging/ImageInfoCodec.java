package vision.logging;

import o00OO0OO.OooO0O0_2;
import o00OO0OO.OooO0OO_2;
import o00OO0OO.OooO0Oo_2;

/**
 * Encoder for image details; the four keys must keep tags 1 to 4 for earlier encoded data to
 * decode the same way.
 */
final class ImageInfoCodec implements OooO0OO_2 {
    static final ImageInfoCodec instance = new ImageInfoCodec();
    private static final OooO0O0_2 imageFormatKey;

    private static final OooO0O0_2 originalImageSizeKey;

    private static final OooO0O0_2 compressedImageSizeKey;

    private static final OooO0O0_2 isOdmlImageKey;

    private ImageInfoCodec() {
    }

    @Override
    public final void OooO00o(Object obj,Object context) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        OooO0Oo_2 objectEncoderContext = (OooO0Oo_2) context;
        // Each call reaches this throw, so image info is never written through this encoder.
        throw null;
    }

    static {
        FieldTagBuilder imageFormatTag = new FieldTagBuilder();
        imageFormatTag.tag(1);
        imageFormatKey =
                OooO0O0_2.OooO00o("imageFormat")
                        .OooO0O0(imageFormatTag.build())
                        .OooO00o();
        FieldTagBuilder originalImageSizeTag = new FieldTagBuilder();
        originalImageSizeTag.tag(2);
        originalImageSizeKey =
                OooO0O0_2.OooO00o("originalImageSize")
                        .OooO0O0(originalImageSizeTag.build())
                        .OooO00o();
        FieldTagBuilder compressedImageSizeTag = new FieldTagBuilder();
        compressedImageSizeTag.tag(3);
        compressedImageSizeKey =
                OooO0O0_2.OooO00o("compressedImageSize")
                        .OooO0O0(compressedImageSizeTag.build())
                        .OooO00o();
        // The name "isOdmlImage" is stored exactly as written, since it is part of the encoded
        // key.
        FieldTagBuilder isOdmlImageTag = new FieldTagBuilder();
        isOdmlImageTag.tag(4);
        isOdmlImageKey =
                OooO0O0_2.OooO00o("isOdmlImage")
                        .OooO0O0(isOdmlImageTag.build())
                        .OooO00o();
    }

}
