/*
 * Shared encoder for face detection log events with six protobuf descriptors, tags 1 to 6 in
 * declaration order, all created once together with the instance in the static block. Encode
 * type-checks the value and casts the second argument to the encoding context.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class FaceDetectionLogEventEncoder implements ObjectEncoder {
    static final FaceDetectionLogEventEncoder INSTANCE;
    /**
     * Descriptors are private and static, so only this class can pair them with values.
     */
    private static final FieldDescriptor inferenceCommonLogEventDescriptor;
    private static final FieldDescriptor optionsDescriptor;
    private static final FieldDescriptor imageInfoDescriptor;
    private static final FieldDescriptor detectorOptionsDescriptor;
    private static final FieldDescriptor contourDetectedFacesDescriptor;
    private static final FieldDescriptor nonContourDetectedFacesDescriptor;

    static {
        INSTANCE = new FaceDetectionLogEventEncoder();
        // The builder name labels the field for name-based encodings, while the AtProtobuf tag
        // decides its number in protobuf output.
        inferenceCommonLogEventDescriptor = FieldDescriptor.builder("inferenceCommonLogEvent").withProperty(new AtProtobuf().tag(1).build()).build();
        optionsDescriptor = FieldDescriptor.builder("options").withProperty(new AtProtobuf().tag(2).build()).build();
        imageInfoDescriptor = FieldDescriptor.builder("imageInfo").withProperty(new AtProtobuf().tag(3).build()).build();
        detectorOptionsDescriptor = FieldDescriptor.builder("detectorOptions").withProperty(new AtProtobuf().tag(4).build()).build();
        // Contour and non-contour detected faces get separate tags, 5 and 6, so the two groups
        // stay distinguishable in the encoded message.
        contourDetectedFacesDescriptor = FieldDescriptor.builder("contourDetectedFaces").withProperty(new AtProtobuf().tag(5).build()).build();
        nonContourDetectedFacesDescriptor = FieldDescriptor.builder("nonContourDetectedFaces").withProperty(new AtProtobuf().tag(6).build()).build();
    }
    
    private FaceDetectionLogEventEncoder() {
    }
    
    @Override
    public final void encode(final Object o, final Object o2) {
        android.support.v4.media.UncreatedTypeCast.check(o);
        final ObjectEncoderContext encodingContext = (ObjectEncoderContext)o2;
        // No fields are written; encoding always throws.
        throw null;
    }
}
