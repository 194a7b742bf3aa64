/*
 * Sets up a singleton ObjectEncoder and ten protobuf field descriptors for a device description:
 * sdkVersion, osBuild, brand, device, hardware, manufacturer, model, product, soc and
 * socMetaBuildId. The static block tags them 1 through 10 in that order, each through its own
 * AtProtobuf builder. encode passes its argument to UncreatedTypeCast.check and casts the target
 * to an ObjectEncoderContext.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class DeviceInfoEncoder implements ObjectEncoder {
    /**
     * Created through the private constructor before the static block fills the descriptor fields;
     * this is safe because the constructor does nothing.
     */
    static final DeviceInfoEncoder INSTANCE = new DeviceInfoEncoder();
    /**
     * The descriptor fields are declared in the same order as their tags, so sdkVersionKey is tag
     * 1 and socMetaBuildIdKey is tag 10.
     */
    private static final FieldDescriptor sdkVersionKey;
    private static final FieldDescriptor osBuildKey;
    private static final FieldDescriptor brandKey;
    private static final FieldDescriptor deviceKey;
    private static final FieldDescriptor hardwareKey;
    private static final FieldDescriptor manufacturerKey;
    private static final FieldDescriptor modelKey;
    private static final FieldDescriptor productKey;
    private static final FieldDescriptor socKey;
    private static final FieldDescriptor socMetaBuildIdKey;

    private DeviceInfoEncoder() {
    }

    @Override
    public final void encode(Object value, Object target) {
        // A value of the wrong type for the check is rejected here, before the target cast on the
        // next line runs.
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        // Every descriptor is a field name plus a protobuf tag; the tag, not the name, fixes the
        // field number on the wire.
        FieldDescriptor.Builder fieldBuilder = FieldDescriptor.builder("sdkVersion");
        AtProtobuf propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(1);
        sdkVersionKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("osBuild");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(2);
        osBuildKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("brand");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(3);
        brandKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("device");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(4);
        deviceKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("hardware");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(5);
        hardwareKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("manufacturer");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(6);
        manufacturerKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("model");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(7);
        modelKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("product");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(8);
        productKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        // soc and socMetaBuildId take tags 9 and 10, so the numbering runs from 1 to 10 with no
        // gaps or repeats.
        fieldBuilder = FieldDescriptor.builder("soc");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(9);
        socKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("socMetaBuildId");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(10);
        socMetaBuildIdKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
    }
}
