/*
 * Defines one shared ObjectEncoder for the Firebase encoders library. Its static setup builds five
 * field descriptors, and each one pairs a field name with a protobuf tag from 1 to 5. The
 * descriptors are private constants kept for the class's encode method. Callers reach the encoder
 * only through INSTANCE, because the constructor is private.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class BoundingBoxEncoder implements ObjectEncoder {
    /**
     * Java runs static initializers in textual order, so INSTANCE is created before the static
     * block assigns any descriptor. The constructor must therefore never read a descriptor,
     * because each would still be null at that point.
     */
    static final BoundingBoxEncoder INSTANCE = new BoundingBoxEncoder();

    private static final FieldDescriptor xMinDescriptor;

    private static final FieldDescriptor yMinDescriptor;

    private static final FieldDescriptor xMaxDescriptor;

    private static final FieldDescriptor yMaxDescriptor;

    private static final FieldDescriptor confidenceScoreDescriptor;

    static {
        // The four edge fields take tags 1 to 4 and confidenceScore takes tag 5. Each tag must
        // stay distinct within this message, so a new field needs an unused number.
        FieldDescriptor.Builder xMinBuilder = FieldDescriptor.builder("xMin");
        AtProtobuf xMinTag = new AtProtobuf();
        xMinTag.tag(1);
        xMinDescriptor = xMinBuilder.withProperty(xMinTag.build()).build();

        FieldDescriptor.Builder yMinBuilder = FieldDescriptor.builder("yMin");
        AtProtobuf yMinTag = new AtProtobuf();
        yMinTag.tag(2);
        yMinDescriptor = yMinBuilder.withProperty(yMinTag.build()).build();

        FieldDescriptor.Builder xMaxBuilder = FieldDescriptor.builder("xMax");
        AtProtobuf xMaxTag = new AtProtobuf();
        xMaxTag.tag(3);
        xMaxDescriptor = xMaxBuilder.withProperty(xMaxTag.build()).build();

        FieldDescriptor.Builder yMaxBuilder = FieldDescriptor.builder("yMax");
        AtProtobuf yMaxTag = new AtProtobuf();
        yMaxTag.tag(4);
        yMaxDescriptor = yMaxBuilder.withProperty(yMaxTag.build()).build();

        FieldDescriptor.Builder confidenceScoreBuilder = FieldDescriptor.builder("confidenceScore");
        AtProtobuf confidenceScoreTag = new AtProtobuf();
        confidenceScoreTag.tag(5);
        confidenceScoreDescriptor = confidenceScoreBuilder.withProperty(confidenceScoreTag.build()).build();
    }

    private BoundingBoxEncoder() {}

    @Override
    public final void encode(Object obj, Object objCtx) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext ctx = (ObjectEncoderContext) objCtx;
        throw null;
    }
}
