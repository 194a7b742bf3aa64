/*
 * Builds a singleton encoder for a conditions record with four boolean-named descriptors,
 * isChargingRequired, isWifiRequired, isDeviceIdleRequired and canDownloadInBackground, tagged 1
 * to 4 in the static initializer. Its encode method casts the context and never writes these
 * fields.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ConditionsEncoder implements ObjectEncoder {
    /**
     * The private constructor makes this the only instance, and it holds no per-call state.
     */
    static final ConditionsEncoder INSTANCE = new ConditionsEncoder();
    private static final FieldDescriptor IS_CHARGING_REQUIRED;

    private static final FieldDescriptor IS_WIFI_REQUIRED;

    private static final FieldDescriptor IS_DEVICE_IDLE_REQUIRED;

    private static final FieldDescriptor CAN_DOWNLOAD_IN_BACKGROUND;

    private ConditionsEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // This encoder always throws.
        throw null;
    }

    static {
        // Each tag is set on its own AtProtobuf builder and attached with withProperty, so no two
        // descriptors share an annotation object.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("isChargingRequired");
        AtProtobuf fieldTagBuilder = AtProtobuf.builder();
        fieldTagBuilder.tag(1);
        IS_CHARGING_REQUIRED = builder.withProperty(fieldTagBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("isWifiRequired");
        AtProtobuf fieldTagBuilder2 = AtProtobuf.builder();
        fieldTagBuilder2.tag(2);
        IS_WIFI_REQUIRED = builder2.withProperty(fieldTagBuilder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("isDeviceIdleRequired");
        AtProtobuf fieldTagBuilder3 = AtProtobuf.builder();
        fieldTagBuilder3.tag(3);
        IS_DEVICE_IDLE_REQUIRED = builder3.withProperty(fieldTagBuilder3.build()).build();
        // canDownloadInBackground closes the sequence at tag 4, so the next free number is 5.
        FieldDescriptor.Builder builder4 = FieldDescriptor.builder("canDownloadInBackground");
        AtProtobuf fieldTagBuilder4 = AtProtobuf.builder();
        fieldTagBuilder4.tag(4);
        CAN_DOWNLOAD_IN_BACKGROUND = builder4.withProperty(fieldTagBuilder4.build()).build();
    }
}
