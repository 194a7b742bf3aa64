package acceleration.benchmark;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder singleton for four fields: errorCode=1, isColdCall=2, imageInfo=3, options=4.
 */
final class LabelDescriptor implements ObjectEncoder {

    static final LabelDescriptor instance = new LabelDescriptor();
    private static final FieldDescriptor imageInfoDescriptor;
    private static final FieldDescriptor isColdCallDescriptor;
    private static final FieldDescriptor errorCodeDescriptor;
    private static final FieldDescriptor optionsDescriptor;

    static {
        FieldDescriptor.FieldDescriptorBuilder builder = FieldDescriptor.of("errorCode");
        ProtoTagBuilder protoTagBuilder = new ProtoTagBuilder();
        protoTagBuilder.setTag(1);
        errorCodeDescriptor = builder.withProtoTag(protoTagBuilder.build()).build();

        builder = FieldDescriptor.of("isColdCall");
        protoTagBuilder = new ProtoTagBuilder();
        protoTagBuilder.setTag(2);
        isColdCallDescriptor = builder.withProtoTag(protoTagBuilder.build()).build();

        builder = FieldDescriptor.of("imageInfo");
        protoTagBuilder = new ProtoTagBuilder();
        protoTagBuilder.setTag(3);
        imageInfoDescriptor = builder.withProtoTag(protoTagBuilder.build()).build();

        builder = FieldDescriptor.of("options");
        protoTagBuilder = new ProtoTagBuilder();
        protoTagBuilder.setTag(4);
        optionsDescriptor = builder.withProtoTag(protoTagBuilder.build()).build();
    }

    private LabelDescriptor() {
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
