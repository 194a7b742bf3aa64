/*
 * Singleton ObjectEncoder holding one descriptor, "userSelectedArea" with protobuf tag 1, created
 * at class load. Its encode method never returns normally and writes no field.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for the user selected area field.
 */
final class UserSelectedAreaSchema implements ObjectEncoder {

    private static final FieldDescriptor userSelectedArea;
    static final UserSelectedAreaSchema INSTANCE;

    static {
        // Creating INSTANCE first does no harm because the private constructor touches no static
        // fields.
        INSTANCE = new UserSelectedAreaSchema();

        final FieldDescriptor.Builder userSelectedAreaFieldDescriptorBuilder = FieldDescriptor.builder("userSelectedArea");
        final AtProtobuf userSelectedAreaFieldTagBuilder = new AtProtobuf();
        userSelectedAreaFieldTagBuilder.tag(1);
        userSelectedArea = userSelectedAreaFieldDescriptorBuilder.withProperty(userSelectedAreaFieldTagBuilder.build()).build();
    }

    private UserSelectedAreaSchema() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Passes obj to UncreatedTypeCast.check before the throw.
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // A second argument that is not an ObjectEncoderContext fails here with
        // ClassCastException, before the throw below.
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding of this type is not supported and always fails.
        throw null;
    }
}
