/*
 * Singleton encoder whose static block gives two protobuf field descriptors, errorCode and
 * durationMs, the tags 1 and 2; encode reads its arguments as a value and an ObjectEncoderContext.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class DurationErrorLogEvent implements ObjectEncoder {
    /**
     * Built before the static block runs, so the empty constructor must stay free of descriptor
     * reads, which would see null.
     */
    static final DurationErrorLogEvent INSTANCE = new DurationErrorLogEvent();
    private static final FieldDescriptor errorCode;
    private static final FieldDescriptor durationMs;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        AtProtobuf tagBuilder = new AtProtobuf();
        tagBuilder.tag(1);
        errorCode = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("durationMs");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(2);
        durationMs = builder.withProperty(tagBuilder.build()).build();
    }

    private DurationErrorLogEvent() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        UncreatedTypeCast.check(obj);
        // Raw parameter types mean a wrong context type surfaces only here, as ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding always fails here.
        throw null;
    }
}
