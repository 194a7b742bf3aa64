/*
 * Builds a singleton encoder with one descriptor, api at protobuf tag 1, which its encode method
 * does not write.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ApiEncoder implements ObjectEncoder {
    static final ApiEncoder INSTANCE = new ApiEncoder();
    private static final FieldDescriptor API;

    private ApiEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // This encoder always throws.
        throw null;
    }

    static {
        // With a single field, tag 1 is the only number this message uses.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("api");
        AtProtobuf fieldTagBuilder = AtProtobuf.builder();
        fieldTagBuilder.tag(1);
        API = builder.withProperty(fieldTagBuilder.build()).build();
    }
}
