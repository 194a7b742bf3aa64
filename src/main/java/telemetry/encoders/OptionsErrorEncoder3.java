/*
 * Holds one shared Firebase ObjectEncoder with three FieldDescriptors built at class load:
 * options, errorCode and durationMs, given protobuf tags 1, 2 and 3 through AtProtobuf.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class OptionsErrorEncoder3 implements ObjectEncoder {
    /**
     * INSTANCE is initialised before the static block assigns the descriptors, which are null
     * during construction.
     */
    static final OptionsErrorEncoder3 INSTANCE = new OptionsErrorEncoder3();
    private static final FieldDescriptor options;
    private static final FieldDescriptor errorCode;
    private static final FieldDescriptor durationMs;

    private OptionsErrorEncoder3() {
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // The cast throws ClassCastException for any context that is not an ObjectEncoderContext.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        // options holds tag 1 in this message, the same number detectorOptions uses in
        // DetectorDurationEncoder; tags are per message, so the two do not clash.
        FieldDescriptor.Builder descriptorBuilder = FieldDescriptor.builder("options");
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        options = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("errorCode");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(2);
        errorCode = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("durationMs");
        fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(3);
        durationMs = descriptorBuilder.withProperty(fieldTagBuilder.build()).build();
    }
}
