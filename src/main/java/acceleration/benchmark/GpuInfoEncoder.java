package acceleration.benchmark;

final class GpuInfoEncoder implements EncoderCore.ObjectEncoder {
    /**
     * Shared stateless singleton. The private constructor keeps this the only instance.
     */
    static final GpuInfoEncoder INSTANCE = new GpuInfoEncoder();
    /**
     * Seven keys take tags 1 to 7 in declaration order. errorCode is the last, at tag 7.
     */
    private static final EncoderCore.FieldDescriptor rendererKey;
    private static final EncoderCore.FieldDescriptor vendorKey;
    private static final EncoderCore.FieldDescriptor versionKey;
    private static final EncoderCore.FieldDescriptor maxImagesKey;
    private static final EncoderCore.FieldDescriptor maxSsboKey;
    private static final EncoderCore.FieldDescriptor workGroupSizesKey;
    private static final EncoderCore.FieldDescriptor errorCodeKey;

    private GpuInfoEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        EncoderCore.ObjectEncoderContext objectEncoderContext = (EncoderCore.ObjectEncoderContext) obj2;
        throw null;
    }

    static {
        // Each descriptor pairs a field name with a ProtoTagBuilder tag. Tags must stay unique
        // within this encoder.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder rendererBuilder = EncoderCore.FieldDescriptor.builder("renderer");
        ProtoTagBuilder rendererTag = new ProtoTagBuilder();
        rendererTag.setTag(1);
        rendererKey = rendererBuilder.withProperty(rendererTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder vendorBuilder = EncoderCore.FieldDescriptor.builder("vendor");
        ProtoTagBuilder vendorTag = new ProtoTagBuilder();
        vendorTag.setTag(2);
        vendorKey = vendorBuilder.withProperty(vendorTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder versionBuilder = EncoderCore.FieldDescriptor.builder("version");
        ProtoTagBuilder versionTag = new ProtoTagBuilder();
        versionTag.setTag(3);
        versionKey = versionBuilder.withProperty(versionTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder maxImagesBuilder = EncoderCore.FieldDescriptor.builder("maxImages");
        ProtoTagBuilder maxImagesTag = new ProtoTagBuilder();
        maxImagesTag.setTag(4);
        maxImagesKey = maxImagesBuilder.withProperty(maxImagesTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder maxSsboBuilder = EncoderCore.FieldDescriptor.builder("maxSsbo");
        ProtoTagBuilder maxSsboTag = new ProtoTagBuilder();
        maxSsboTag.setTag(5);
        maxSsboKey = maxSsboBuilder.withProperty(maxSsboTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder workGroupSizesBuilder = EncoderCore.FieldDescriptor.builder("workGroupSizes");
        ProtoTagBuilder workGroupSizesTag = new ProtoTagBuilder();
        workGroupSizesTag.setTag(6);
        workGroupSizesKey = workGroupSizesBuilder.withProperty(workGroupSizesTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder errorCodeBuilder = EncoderCore.FieldDescriptor.builder("errorCode");
        ProtoTagBuilder errorCodeTag = new ProtoTagBuilder();
        errorCodeTag.setTag(7);
        errorCodeKey = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }
}
