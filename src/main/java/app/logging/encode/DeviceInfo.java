package app.logging.encode;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/** Encoder holding the field descriptors of device info. */
final class DeviceInfo implements ObjectEncoder {

    /**
     * Shared single instance; the private constructor means no other instance is created.
     */
    static final DeviceInfo INSTANCE = new DeviceInfo();

    /**
     * Each descriptor pairs a field name with a protobuf tag; tags run 1 to 10 in declaration
     * order and must stay unique within this encoder.
     */
    private static final FieldDescriptor sdkVersionDescriptor;

    private static final FieldDescriptor osBuildDescriptor;

    private static final FieldDescriptor brandDescriptor;
    private static final FieldDescriptor deviceDescriptor;
    private static final FieldDescriptor hardwareDescriptor;
    private static final FieldDescriptor manufacturerDescriptor;
    private static final FieldDescriptor modelDescriptor;
    private static final FieldDescriptor productDescriptor;
    private static final FieldDescriptor socDescriptor;
    private static final FieldDescriptor socMetaBuildIdDescriptor;

    static {
        // Every descriptor follows the same three steps: name the field, set its tag, attach the
        // tag as a property and build.
        FieldDescriptor.FieldDescriptorBuilder sdkVersionBuilder =
                FieldDescriptor.builder("sdkVersion");
        ProtobufTagBuilder sdkVersionTag = new ProtobufTagBuilder();
        sdkVersionTag.tag(1);
        sdkVersionDescriptor =
                sdkVersionBuilder.withProperty(sdkVersionTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder osBuildBuilder =
                FieldDescriptor.builder("osBuild");
        ProtobufTagBuilder osBuildTag = new ProtobufTagBuilder();
        osBuildTag.tag(2);
        osBuildDescriptor =
                osBuildBuilder.withProperty(osBuildTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder brandBuilder =
                FieldDescriptor.builder("brand");
        ProtobufTagBuilder brandTag = new ProtobufTagBuilder();
        brandTag.tag(3);
        brandDescriptor =
                brandBuilder.withProperty(brandTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder deviceBuilder =
                FieldDescriptor.builder("device");
        ProtobufTagBuilder deviceTag = new ProtobufTagBuilder();
        deviceTag.tag(4);
        deviceDescriptor =
                deviceBuilder.withProperty(deviceTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder hardwareBuilder =
                FieldDescriptor.builder("hardware");
        ProtobufTagBuilder hardwareTag = new ProtobufTagBuilder();
        hardwareTag.tag(5);
        hardwareDescriptor =
                hardwareBuilder.withProperty(hardwareTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder manufacturerBuilder =
                FieldDescriptor.builder("manufacturer");
        ProtobufTagBuilder manufacturerTag = new ProtobufTagBuilder();
        manufacturerTag.tag(6);
        manufacturerDescriptor =
                manufacturerBuilder.withProperty(manufacturerTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder modelBuilder =
                FieldDescriptor.builder("model");
        ProtobufTagBuilder modelTag = new ProtobufTagBuilder();
        modelTag.tag(7);
        modelDescriptor =
                modelBuilder.withProperty(modelTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder productBuilder =
                FieldDescriptor.builder("product");
        ProtobufTagBuilder productTag = new ProtobufTagBuilder();
        productTag.tag(8);
        productDescriptor =
                productBuilder.withProperty(productTag.build()).build();

        FieldDescriptor.FieldDescriptorBuilder socBuilder =
                FieldDescriptor.builder("soc");
        ProtobufTagBuilder socTag = new ProtobufTagBuilder();
        socTag.tag(9);
        socDescriptor =
                socBuilder.withProperty(socTag.build()).build();

        // Tag 10 is the last; a new field needs a tag not already used here, such as 11.
        FieldDescriptor.FieldDescriptorBuilder socMetaBuildIdBuilder =
                FieldDescriptor.builder("socMetaBuildId");
        ProtobufTagBuilder socMetaBuildIdTag = new ProtobufTagBuilder();
        socMetaBuildIdTag.tag(10);
        socMetaBuildIdDescriptor =
                socMetaBuildIdBuilder.withProperty(socMetaBuildIdTag.build()).build();
    }

    /**
     * Private so that INSTANCE stays the only encoder of this kind.
     */
    private DeviceInfo() {}

    @Override
    public final void encode(Object value, Object context) {
        // The value is passed to this call before the throw, so any effect it has still happens
        // even though nothing is encoded.
        android.support.v4.media.OooO00o_2.OooO00o(value);
        // The cast runs before the throw, so a context that is not an ObjectEncoderContext fails
        // with ClassCastException instead of NullPointerException.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Encoding this type is not supported; it always throws.
        throw null;
    }


}
