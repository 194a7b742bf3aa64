/*
 * Defines one shared ObjectEncoder whose static setup builds two descriptors: options with
 * protobuf tag 1 and errorCode with tag 2. The private constructor keeps INSTANCE as the sole
 * instance.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class OptionsEncoder implements ObjectEncoder {
    /**
     * INSTANCE is built before either descriptor is assigned, because static fields initialize in
     * textual order.
     */
    static final OptionsEncoder INSTANCE = new OptionsEncoder();

    private static final FieldDescriptor optionsDescriptor;

    private static final FieldDescriptor errorCodeDescriptor;

    static {
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        AtProtobuf optionsTag = new AtProtobuf();
        optionsTag.tag(1);
        optionsDescriptor = optionsBuilder.withProperty(optionsTag.build()).build();

        // Here errorCode takes tag 2, while the single-field error encoders give it tag 1. Tags
        // are scoped to one message, so the two do not clash.
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = new AtProtobuf();
        errorCodeTag.tag(2);
        errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    private OptionsEncoder() {}

    @Override
    public final void encode(Object obj, Object objCtx) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext ctx = (ObjectEncoderContext) objCtx;
        throw null;
    }
}
