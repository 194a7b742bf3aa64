/*
 * Describes six protobuf fields for face detector options, landmarkMode, classificationMode,
 * performanceMode, contourMode, isTrackingEnabled and minFaceSize, numbered 1 to 6 in that order.
 * The static initializer builds each descriptor once, the single INSTANCE is then shared, and
 * encode runs the check on the event before casting the context.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * A {@link ObjectEncoder} for {@code FaceDetectorOptions}s.
 */
final class FaceDetectorOptionsEncoder implements ObjectEncoder {
    /**
     * This is the only instance, and it holds no per-call state because every field is static.
     */
    static final FaceDetectorOptionsEncoder INSTANCE = new FaceDetectorOptionsEncoder();

    /**
     * This is the descriptor for field 1, and the five after it take numbers 2 to 6 in declaration
     * order.
     */
    private static final FieldDescriptor landmarkModeDescriptor;
    private static final FieldDescriptor classificationModeDescriptor;
    private static final FieldDescriptor performanceModeDescriptor;
    private static final FieldDescriptor contourModeDescriptor;
    private static final FieldDescriptor isTrackingEnabledDescriptor;
    private static final FieldDescriptor minFaceSizeDescriptor;

    static {
        // Every field follows the same pattern: start a builder with the name, set the protobuf
        // number on an AtProtobuf, then attach the built annotation as a property. The number must
        // be set before build() because the annotation is made from the builder's state at that
        // call.
        FieldDescriptor.Builder landmarkModeBuilder = FieldDescriptor.builder("landmarkMode");
        AtProtobuf landmarkModeTag = new AtProtobuf();
        landmarkModeTag.tag(1);
        landmarkModeDescriptor = landmarkModeBuilder.withProperty(landmarkModeTag.build()).build();
        FieldDescriptor.Builder classificationModeBuilder =
                FieldDescriptor.builder("classificationMode");
        AtProtobuf classificationModeTag = new AtProtobuf();
        classificationModeTag.tag(2);
        classificationModeDescriptor =
                classificationModeBuilder.withProperty(classificationModeTag.build()).build();
        FieldDescriptor.Builder performanceModeBuilder = FieldDescriptor.builder("performanceMode");
        AtProtobuf performanceModeTag = new AtProtobuf();
        performanceModeTag.tag(3);
        performanceModeDescriptor =
                performanceModeBuilder.withProperty(performanceModeTag.build()).build();
        FieldDescriptor.Builder contourModeBuilder = FieldDescriptor.builder("contourMode");
        AtProtobuf contourModeTag = new AtProtobuf();
        contourModeTag.tag(4);
        contourModeDescriptor = contourModeBuilder.withProperty(contourModeTag.build()).build();
        FieldDescriptor.Builder isTrackingEnabledBuilder =
                FieldDescriptor.builder("isTrackingEnabled");
        AtProtobuf isTrackingEnabledTag = new AtProtobuf();
        isTrackingEnabledTag.tag(5);
        isTrackingEnabledDescriptor =
                isTrackingEnabledBuilder.withProperty(isTrackingEnabledTag.build()).build();
        FieldDescriptor.Builder minFaceSizeBuilder = FieldDescriptor.builder("minFaceSize");
        AtProtobuf minFaceSizeTag = new AtProtobuf();
        minFaceSizeTag.tag(6);
        // minFaceSize takes 6, the highest number here, so a new field would take 7 to keep every
        // wire number unique.
        minFaceSizeDescriptor = minFaceSizeBuilder.withProperty(minFaceSizeTag.build()).build();
    }

    private FaceDetectorOptionsEncoder() {}

    @Override
    public void encode(Object event, Object ctx) {
        android.support.v4.media.UncreatedTypeCast.check(event);
        // A ctx of any other type throws ClassCastException at this cast.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
        // This encoder never completes; it always throws.
        throw null;
    }
}
