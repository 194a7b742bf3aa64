/*
 * Defines a singleton ObjectEncoder with three protobuf field descriptors: options at tag 1,
 * eventType at tag 2 and errorCode at tag 3. The static block builds each from its name and an
 * AtProtobuf tag. encode passes its argument to UncreatedTypeCast.check and casts the target to an
 * ObjectEncoderContext.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class OptionsEventEncoder implements ObjectEncoder {
    /**
     * Created once, through the private constructor.
     */
    static final OptionsEventEncoder INSTANCE = new OptionsEventEncoder();
    private static final FieldDescriptor optionsKey;
    private static final FieldDescriptor eventTypeKey;
    private static final FieldDescriptor errorCodeKey;

    private OptionsEventEncoder() {
    }

    @Override
    public final void encode(Object value, Object target) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        FieldDescriptor.Builder fieldBuilder = FieldDescriptor.builder("options");
        AtProtobuf propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(1);
        optionsKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        // eventType sits between options and errorCode, which pushes errorCode to tag 3 here
        // instead of 2 as in OptionsErrorEncoder.
        fieldBuilder = FieldDescriptor.builder("eventType");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(2);
        eventTypeKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("errorCode");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(3);
        errorCodeKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
    }
}
