package acceleration.benchmark;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder singleton for five fields: errorCode=1, isColdCall=2, inputsFormats=3, outputFormats=4,
 * options=5.
 */
final class ModelDescriptor implements ObjectEncoder {

    static final ModelDescriptor instance = new ModelDescriptor();
    private static final FieldDescriptor optionsDescriptor;
    private static final FieldDescriptor errorCodeDescriptor;
    private static final FieldDescriptor isColdCallDescriptor;
    private static final FieldDescriptor outputFormatsDescriptor;
    private static final FieldDescriptor inputsFormatsDescriptor;

    static {
        FieldDescriptor.FieldDescriptorBuilder builder = FieldDescriptor.of("errorCode");
        ProtoTagBuilder protoTagBuilder = new ProtoTagBuilder();
        protoTagBuilder.setTag(1);
        errorCodeDescriptor = builder.withProtoTag(protoTagBuilder.build()).build();

        builder = FieldDescriptor.of("isColdCall");
        protoTagBuilder = new ProtoTagBuilder();
        protoTagBuilder.setTag(2);
        isColdCallDescriptor = builder.withProtoTag(protoTagBuilder.build()).build();

        builder = FieldDescriptor.of("inputsFormats");
        protoTagBuilder = new ProtoTagBuilder();
        protoTagBuilder.setTag(3);
        inputsFormatsDescriptor = builder.withProtoTag(protoTagBuilder.build()).build();

        builder = FieldDescriptor.of("outputFormats");
        protoTagBuilder = new ProtoTagBuilder();
        protoTagBuilder.setTag(4);
        outputFormatsDescriptor = builder.withProtoTag(protoTagBuilder.build()).build();

        builder = FieldDescriptor.of("options");
        protoTagBuilder = new ProtoTagBuilder();
        protoTagBuilder.setTag(5);
        optionsDescriptor = builder.withProtoTag(protoTagBuilder.build()).build();
    }

    private ModelDescriptor() {
        // Private constructor for singleton instance
    }

    /**
     * Every call ends by throwing, so no field is ever written.
     */
    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
