/*
 * Defines a singleton ObjectEncoder with FieldDescriptors "isFaceMeshEnabled" at protobuf tag 1
 * and "useCase" at tag 2, built once in the static block.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class FaceMeshOptionsEncoder implements ObjectEncoder {
    /**
     * All callers share this instance, and the private constructor stops other classes from making
     * more.
     */
    static final FaceMeshOptionsEncoder INSTANCE = new FaceMeshOptionsEncoder();
private static final FieldDescriptor isFaceMeshEnabledDescriptor;
private static final FieldDescriptor useCaseDescriptor;

static {
FieldDescriptor.Builder fieldBuilder = FieldDescriptor.builder("isFaceMeshEnabled");
AtProtobuf fieldOptions = AtProtobuf.builder();
fieldOptions.tag(1);
isFaceMeshEnabledDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        // useCase takes the next free tag, 2, so a field added later needs a tag other than 1 or
        // 2.
        fieldBuilder = FieldDescriptor.builder("useCase");
fieldOptions = AtProtobuf.builder();
fieldOptions.tag(2);
useCaseDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
}

    private FaceMeshOptionsEncoder() {

    }

    @Override // ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
