/*
 * Keeps one shared ObjectEncoder and five protobuf field descriptors built when the class
 * initializes: errorCode 1, isColdCall 2, inputsFormats 3, outputFormats 4 and options 5. Every
 * descriptor is static and final and built exactly once.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelDescriptor implements ObjectEncoder {

    /**
     * Runs ahead of the static block, so the constructor sees the five descriptor fields as null.
     */
    static final ModelDescriptor instance = new ModelDescriptor();
    private static final FieldDescriptor optionsDescriptor;
    private static final FieldDescriptor errorCodeDescriptor;
    private static final FieldDescriptor isColdCallDescriptor;
    private static final FieldDescriptor outputFormatsDescriptor;
    private static final FieldDescriptor inputsFormatsDescriptor;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        AtProtobuf protoTagBuilder = AtProtobuf.builder();
        protoTagBuilder.tag(1);
        errorCodeDescriptor = builder.withProperty(protoTagBuilder.build()).build();

        builder = FieldDescriptor.builder("isColdCall");
        protoTagBuilder = AtProtobuf.builder();
        protoTagBuilder.tag(2);
        isColdCallDescriptor = builder.withProperty(protoTagBuilder.build()).build();

        // Field number 3 identifies this property in encoded data; renaming the property alone
        // keeps that number.
        builder = FieldDescriptor.builder("inputsFormats");
        protoTagBuilder = AtProtobuf.builder();
        protoTagBuilder.tag(3);
        inputsFormatsDescriptor = builder.withProperty(protoTagBuilder.build()).build();

        builder = FieldDescriptor.builder("outputFormats");
        protoTagBuilder = AtProtobuf.builder();
        protoTagBuilder.tag(4);
        outputFormatsDescriptor = builder.withProperty(protoTagBuilder.build()).build();

        builder = FieldDescriptor.builder("options");
        protoTagBuilder = AtProtobuf.builder();
        // For a length-delimited value, field 5 produces the key byte (5 << 3) | 2 = 42.
        protoTagBuilder.tag(5);
        optionsDescriptor = builder.withProperty(protoTagBuilder.build()).build();
    }

    private ModelDescriptor() {
        // Private constructor for singleton instance
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // Throws ClassCastException at this cast when the second argument is not an
        // ObjectEncoderContext.
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
