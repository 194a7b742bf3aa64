package app.logging.encode;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/** Encoder holding the field descriptors of GPU info. */
final class GpuInfo implements ObjectEncoder {

    /**
     * Shared single instance; the private constructor keeps it the only one.
     */
    static final GpuInfo INSTANCE = new GpuInfo();

    /**
     * Tags 1 to 7 follow declaration order; errorCode here is tag 7, unlike tag 3 in
     * DetectorEvent, since tags are scoped to each encoder.
     */
    private static final FieldDescriptor rendererDescriptor;

    private static final FieldDescriptor vendorDescriptor;

    private static final FieldDescriptor versionDescriptor;

    private static final FieldDescriptor maxImagesDescriptor;

    private static final FieldDescriptor maxSsboDescriptor;

    private static final FieldDescriptor workGroupSizesDescriptor;

    private static final FieldDescriptor errorCodeDescriptor;

    static {
        FieldDescriptor.FieldDescriptorBuilder rendererBuilder =
                FieldDescriptor.builder("renderer");
        ProtobufTagBuilder rendererTag = new ProtobufTagBuilder();
        rendererTag.tag(1);
        rendererDescriptor =
                rendererBuilder.withProperty(rendererTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder vendorBuilder =
                FieldDescriptor.builder("vendor");
        ProtobufTagBuilder vendorTag = new ProtobufTagBuilder();
        vendorTag.tag(2);
        vendorDescriptor =
                vendorBuilder.withProperty(vendorTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder versionBuilder =
                FieldDescriptor.builder("version");
        ProtobufTagBuilder versionTag = new ProtobufTagBuilder();
        versionTag.tag(3);
        versionDescriptor =
                versionBuilder.withProperty(versionTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder maxImagesBuilder =
                FieldDescriptor.builder("maxImages");
        ProtobufTagBuilder maxImagesTag = new ProtobufTagBuilder();
        maxImagesTag.tag(4);
        maxImagesDescriptor =
                maxImagesBuilder.withProperty(maxImagesTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder maxSsboBuilder =
                FieldDescriptor.builder("maxSsbo");
        ProtobufTagBuilder maxSsboTag = new ProtobufTagBuilder();
        maxSsboTag.tag(5);
        maxSsboDescriptor =
                maxSsboBuilder.withProperty(maxSsboTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder workGroupSizesBuilder =
                FieldDescriptor.builder("workGroupSizes");
        ProtobufTagBuilder workGroupSizesTag = new ProtobufTagBuilder();
        workGroupSizesTag.tag(6);
        workGroupSizesDescriptor =
                workGroupSizesBuilder.withProperty(workGroupSizesTag.build()).build();

        // Tag 7 is the highest in use; a new field would take 8.
        FieldDescriptor.FieldDescriptorBuilder errorCodeBuilder =
                FieldDescriptor.builder("errorCode");
        ProtobufTagBuilder errorCodeTag = new ProtobufTagBuilder();
        errorCodeTag.tag(7);
        errorCodeDescriptor =
                errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    private GpuInfo() {}

    @Override
    public final void encode(Object value, Object context) {
        // The value goes through this call before the method throws.
        android.support.v4.media.OooO00o_2.OooO00o(value);
        // A context of the wrong type fails here with ClassCastException before the throw.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Encoding this type is not supported; it always throws.
        throw null;
    }


}
