/*
 * Defines a singleton protobuf ObjectEncoder with six count descriptors, built in a static
 * initializer and tagged 1 to 6 in declaration order. Totals come first (strokes then points),
 * followed by added and then removed counts, each again as strokes then points. The private
 * constructor makes INSTANCE the only instance.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class StrokeCountSchema
implements ObjectEncoder {
    /**
     * This is initialized ahead of the static block, so the constructor runs while all six
     * descriptors are null and must not read them.
     */
    static final StrokeCountSchema INSTANCE = new StrokeCountSchema();
    private static final FieldDescriptor totalStrokeCountField;
    private static final FieldDescriptor totalPointCountField;
    private static final FieldDescriptor addedStrokeCountField;
    private static final FieldDescriptor addedPointCountField;
    private static final FieldDescriptor removedStrokeCountField;
    private static final FieldDescriptor removedPointCountField;

    static {
        FieldDescriptor.Builder fieldDescriptorBuilder = FieldDescriptor.builder("totalStrokeCount");
        // AtProtobuf fixes the protobuf field number for each descriptor, and the six numbers must
        // be distinct within the message.
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        totalStrokeCountField = fieldDescriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        AtProtobuf fieldTagBuilder2 = new AtProtobuf();
        fieldTagBuilder2.tag(2);
        totalPointCountField = FieldDescriptor.builder("totalPointCount").withProperty(fieldTagBuilder2.build()).build();
        AtProtobuf fieldTagBuilder3 = new AtProtobuf();
        fieldTagBuilder3.tag(3);
        addedStrokeCountField = FieldDescriptor.builder("addedStrokeCount").withProperty(fieldTagBuilder3.build()).build();
        AtProtobuf fieldTagBuilder4 = new AtProtobuf();
        fieldTagBuilder4.tag(4);
        addedPointCountField = FieldDescriptor.builder("addedPointCount").withProperty(fieldTagBuilder4.build()).build();
        AtProtobuf fieldTagBuilder5 = new AtProtobuf();
        fieldTagBuilder5.tag(5);
        removedStrokeCountField = FieldDescriptor.builder("removedStrokeCount").withProperty(fieldTagBuilder5.build()).build();
        AtProtobuf fieldTagBuilder6 = new AtProtobuf();
        fieldTagBuilder6.tag(6);
        // removedPointCount closes the sequence at tag 6. Adding a descriptor means choosing an
        // unused tag, such as 7.
        removedPointCountField = FieldDescriptor.builder("removedPointCount").withProperty(fieldTagBuilder6.build()).build();
    }

    private StrokeCountSchema() {
    }

    @Override
    public final void encode(Object object, Object object2) {
        android.support.v4.media.UncreatedTypeCast.check(object);
        // A second argument of any other type makes this cast throw a ClassCastException.
        ObjectEncoderContext context = (ObjectEncoderContext)object2;
        // No field is written; encoding always ends in a NullPointerException.
        throw null;
    }
}
