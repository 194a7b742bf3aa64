/*
 * Singleton encoder holding one protobuf field descriptor, options, tagged 1 and built in the
 * static block.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class OptionsLogEvent implements ObjectEncoder {
    /**
     * Created before the static block runs, so the constructor must not depend on the options
     * descriptor.
     */
    static final OptionsLogEvent INSTANCE = new OptionsLogEvent();
    private static final FieldDescriptor options;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("options");
        AtProtobuf tagBuilder = new AtProtobuf();
        tagBuilder.tag(1);
        options = builder.withProperty(tagBuilder.build()).build();
    }

    private OptionsLogEvent() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        UncreatedTypeCast.check(obj);
        // The raw interface delivers the context as Object, and this cast throws
        // ClassCastException for any other non-null type.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding always fails here.
        throw null;
    }
}
