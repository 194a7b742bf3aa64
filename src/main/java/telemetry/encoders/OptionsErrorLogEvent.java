/*
 * Singleton encoder with two protobuf field descriptors, options at tag 1 and errorCode at tag 2,
 * created once during class initialization.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class OptionsErrorLogEvent implements ObjectEncoder {
    static final OptionsErrorLogEvent INSTANCE = new OptionsErrorLogEvent();
    private static final FieldDescriptor options;
    private static final FieldDescriptor errorCode;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("options");
        AtProtobuf tagBuilder = new AtProtobuf();
        tagBuilder.tag(1);
        // Here options is tag 1, while other encoders in this package give options tag 2 or 3, so
        // each class's numbering stands on its own.
        options = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("errorCode");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(2);
        errorCode = builder.withProperty(tagBuilder.build()).build();
    }

    private OptionsErrorLogEvent() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        UncreatedTypeCast.check(obj);
        // The cast is needed because the interface is implemented without type arguments.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding always fails here.
        throw null;
    }
}
