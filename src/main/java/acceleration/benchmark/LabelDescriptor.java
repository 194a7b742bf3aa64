/*
 * Holds one shared ObjectEncoder and four protobuf field descriptors built at class
 * initialization: errorCode is field 1, isColdCall field 2, imageInfo field 3 and options field 4.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LabelDescriptor implements ObjectEncoder {

    /**
     * Runs before the static block, leaving the four descriptor fields null while the constructor
     * executes.
     */
    static final LabelDescriptor instance = new LabelDescriptor();
    private static final FieldDescriptor imageInfoDescriptor;
    private static final FieldDescriptor isColdCallDescriptor;
    private static final FieldDescriptor errorCodeDescriptor;
    private static final FieldDescriptor optionsDescriptor;

    static {
        // errorCode is declared third but tagged 1; only the tag number decides its field number.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        AtProtobuf protoTagBuilder = AtProtobuf.builder();
        protoTagBuilder.tag(1);
        errorCodeDescriptor = builder.withProperty(protoTagBuilder.build()).build();

        builder = FieldDescriptor.builder("isColdCall");
        protoTagBuilder = AtProtobuf.builder();
        protoTagBuilder.tag(2);
        isColdCallDescriptor = builder.withProperty(protoTagBuilder.build()).build();

        builder = FieldDescriptor.builder("imageInfo");
        protoTagBuilder = AtProtobuf.builder();
        protoTagBuilder.tag(3);
        imageInfoDescriptor = builder.withProperty(protoTagBuilder.build()).build();

        builder = FieldDescriptor.builder("options");
        protoTagBuilder = AtProtobuf.builder();
        // With a length-delimited value, field 4 has the key byte (4 << 3) | 2 = 34.
        protoTagBuilder.tag(4);
        optionsDescriptor = builder.withProperty(protoTagBuilder.build()).build();
    }

    private LabelDescriptor() {
        // Private constructor for singleton instance
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // Requires an ObjectEncoderContext as the second argument, or this cast throws
        // ClassCastException.
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;

        throw null;
    }
}
