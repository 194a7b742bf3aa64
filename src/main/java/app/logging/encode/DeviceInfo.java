/*
 * Sets up the encoding layout for device info as one shared ObjectEncoder reached through
 * INSTANCE, since the constructor is private. Ten field names are bound to protobuf tags 1 through
 * 10 in declaration order, built once in the static block when the class loads. The encode method
 * adds none of these fields to the context and ends by throwing.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/** ObjectEncoder holding the field descriptors of device info. */
final class DeviceInfo implements ObjectEncoder {

    /**
     * Static initializers run in textual order, so this instance exists before any descriptor
     * below is assigned. The constructor must not read the descriptors, because they are still
     * null while it runs.
     */
    static final DeviceInfo INSTANCE = new DeviceInfo();

    /**
     * Tag 1 goes to sdkVersion. On the protobuf wire the tag number identifies the field, not the
     * name, so renumbering it changes what a decoder reads.
     */
    private static final FieldDescriptor sdkVersionDescriptor;

    private static final FieldDescriptor osBuildDescriptor;

    /**
     * The descriptors from brand through socMetaBuildId take tags 3 to 10 in the order they are
     * declared here.
     */
    private static final FieldDescriptor brandDescriptor;
    private static final FieldDescriptor deviceDescriptor;
    private static final FieldDescriptor hardwareDescriptor;
    private static final FieldDescriptor manufacturerDescriptor;
    private static final FieldDescriptor modelDescriptor;
    private static final FieldDescriptor productDescriptor;
    private static final FieldDescriptor socDescriptor;
    private static final FieldDescriptor socMetaBuildIdDescriptor;

    static {
        // Every block follows one chain: a builder for the name, an AtProtobuf set to the tag, the
        // annotation attached with withProperty, then build. A field added this way needs a tag
        // not yet used in this class, such as 11.
        FieldDescriptor.Builder sdkVersionBuilder =
                FieldDescriptor.builder("sdkVersion");
        AtProtobuf sdkVersionTag = new AtProtobuf();
        sdkVersionTag.tag(1);
        sdkVersionDescriptor =
                sdkVersionBuilder.withProperty(sdkVersionTag.build()).build();

        FieldDescriptor.Builder osBuildBuilder =
                FieldDescriptor.builder("osBuild");
        AtProtobuf osBuildTag = new AtProtobuf();
        osBuildTag.tag(2);
        osBuildDescriptor =
                osBuildBuilder.withProperty(osBuildTag.build()).build();

        FieldDescriptor.Builder brandBuilder =
                FieldDescriptor.builder("brand");
        AtProtobuf brandTag = new AtProtobuf();
        brandTag.tag(3);
        brandDescriptor =
                brandBuilder.withProperty(brandTag.build()).build();

        FieldDescriptor.Builder deviceBuilder =
                FieldDescriptor.builder("device");
        AtProtobuf deviceTag = new AtProtobuf();
        deviceTag.tag(4);
        deviceDescriptor =
                deviceBuilder.withProperty(deviceTag.build()).build();

        FieldDescriptor.Builder hardwareBuilder =
                FieldDescriptor.builder("hardware");
        AtProtobuf hardwareTag = new AtProtobuf();
        hardwareTag.tag(5);
        hardwareDescriptor =
                hardwareBuilder.withProperty(hardwareTag.build()).build();

        FieldDescriptor.Builder manufacturerBuilder =
                FieldDescriptor.builder("manufacturer");
        AtProtobuf manufacturerTag = new AtProtobuf();
        manufacturerTag.tag(6);
        manufacturerDescriptor =
                manufacturerBuilder.withProperty(manufacturerTag.build()).build();

        FieldDescriptor.Builder modelBuilder =
                FieldDescriptor.builder("model");
        AtProtobuf modelTag = new AtProtobuf();
        modelTag.tag(7);
        modelDescriptor =
                modelBuilder.withProperty(modelTag.build()).build();

        FieldDescriptor.Builder productBuilder =
                FieldDescriptor.builder("product");
        AtProtobuf productTag = new AtProtobuf();
        productTag.tag(8);
        productDescriptor =
                productBuilder.withProperty(productTag.build()).build();

        FieldDescriptor.Builder socBuilder =
                FieldDescriptor.builder("soc");
        AtProtobuf socTag = new AtProtobuf();
        socTag.tag(9);
        socDescriptor =
                socBuilder.withProperty(socTag.build()).build();

        // socMetaBuildId closes the sequence at tag 10, the highest number in this class.
        FieldDescriptor.Builder socMetaBuildIdBuilder =
                FieldDescriptor.builder("socMetaBuildId");
        AtProtobuf socMetaBuildIdTag = new AtProtobuf();
        socMetaBuildIdTag.tag(10);
        socMetaBuildIdDescriptor =
                socMetaBuildIdBuilder.withProperty(socMetaBuildIdTag.build()).build();
    }

    private DeviceInfo() {}

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // A context that is not an ObjectEncoderContext fails here with ClassCastException.
        // Otherwise the throw below raises a NullPointerException, which is what Java does when
        // null is thrown.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Encoding this type is not supported; it always throws.
        throw null;
    }

}
