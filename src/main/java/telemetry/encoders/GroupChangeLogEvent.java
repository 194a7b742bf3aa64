/*
 * Singleton encoder whose static block builds three protobuf field descriptors, totalGroups,
 * addedGroups and removedGroups, with tags 1, 2 and 3 in that order; INSTANCE is the only instance
 * because the constructor is private.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class GroupChangeLogEvent implements ObjectEncoder {
    static final GroupChangeLogEvent INSTANCE = new GroupChangeLogEvent();
    private static final FieldDescriptor totalGroups;
    private static final FieldDescriptor addedGroups;
    private static final FieldDescriptor removedGroups;

    static {
        // Each field gets its own builder and AtProtobuf; the locals are reassigned to new objects
        // rather than reused, so no tag setting carries over from one descriptor to the next.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("totalGroups");
        AtProtobuf tagBuilder = new AtProtobuf();
        tagBuilder.tag(1);
        totalGroups = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("addedGroups");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(2);
        addedGroups = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("removedGroups");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(3);
        removedGroups = builder.withProperty(tagBuilder.build()).build();
    }

    private GroupChangeLogEvent() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        UncreatedTypeCast.check(obj);
        // With raw ObjectEncoder parameters, only this cast enforces the context type.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding always fails here.
        throw null;
    }
}
