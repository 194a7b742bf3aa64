package app.logging.encode;

import app.logging.encode.Encoder;
import app.logging.encode.EncodingContext;
import encoding.FieldDescriptor;

/**
 * Singleton encoder for the face detection event, with six tagged fields, tags 1 to 6. The contour
 * and non-contour face counts use separate tags, 5 and 6.
 */
final class FaceDetectionLogEventEncoder implements Encoder {
    static final FaceDetectionLogEventEncoder INSTANCE;
    private static final FieldDescriptor inferenceCommonLogEventDescriptor;
    private static final FieldDescriptor optionsDescriptor;
    private static final FieldDescriptor imageInfoDescriptor;
    private static final FieldDescriptor detectorOptionsDescriptor;
    private static final FieldDescriptor contourDetectedFacesDescriptor;
    private static final FieldDescriptor nonContourDetectedFacesDescriptor;

    static {
        // The instance is created before the six descriptors are built. The constructor does
        // nothing, so this ordering is harmless as long as the constructor stays empty.
        INSTANCE = new FaceDetectionLogEventEncoder();
        inferenceCommonLogEventDescriptor = FieldDescriptor.builder("inferenceCommonLogEvent").withAttributes(new FieldDescriptorBuilder().tag(1).build()).build();
        optionsDescriptor = FieldDescriptor.builder("options").withAttributes(new FieldDescriptorBuilder().tag(2).build()).build();
        imageInfoDescriptor = FieldDescriptor.builder("imageInfo").withAttributes(new FieldDescriptorBuilder().tag(3).build()).build();
        detectorOptionsDescriptor = FieldDescriptor.builder("detectorOptions").withAttributes(new FieldDescriptorBuilder().tag(4).build()).build();
        contourDetectedFacesDescriptor = FieldDescriptor.builder("contourDetectedFaces").withAttributes(new FieldDescriptorBuilder().tag(5).build()).build();
        nonContourDetectedFacesDescriptor = FieldDescriptor.builder("nonContourDetectedFaces").withAttributes(new FieldDescriptorBuilder().tag(6).build()).build();
    }
    
    private FaceDetectionLogEventEncoder() {
    }
    
    @Override
    public final void encode(final Object o, final Object o2) {
        // The event argument is passed to this call before anything else. The context cast that
        // follows can still throw on a wrong type.
        android.support.v4.media.OooO00o_2.OooO00o(o);
        final EncodingContext encodingContext = (EncodingContext)o2;
        // No fields are written; encoding always throws.
        throw null;
    }
}
