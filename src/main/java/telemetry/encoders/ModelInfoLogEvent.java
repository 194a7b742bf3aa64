/*
 * Singleton encoder that builds four protobuf field descriptors, name, type, version and
 * featureLevel, tagged 1 through 4 in the order the static block creates them; encode takes the
 * value and an ObjectEncoderContext as Objects.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class ModelInfoLogEvent implements ObjectEncoder {
    /**
     * Initialized first in textual order, so at construction time all four descriptors are still
     * null.
     */
    static final ModelInfoLogEvent INSTANCE = new ModelInfoLogEvent();
    private static final FieldDescriptor name;
    private static final FieldDescriptor type;
    private static final FieldDescriptor version;
    private static final FieldDescriptor featureLevel;

    static {
        // The builder and tagBuilder locals are reused as names only; each step assigns a new
        // object, so one field's settings never reach the next.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("name");
        AtProtobuf tagBuilder = new AtProtobuf();
        tagBuilder.tag(1);
        name = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("type");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(2);
        type = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("version");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(3);
        version = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("featureLevel");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(4);
        featureLevel = builder.withProperty(tagBuilder.build()).build();
    }

    private ModelInfoLogEvent() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        UncreatedTypeCast.check(obj);
        // Null passes this cast; any other non-context object throws ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding always fails here.
        throw null;
    }
}
