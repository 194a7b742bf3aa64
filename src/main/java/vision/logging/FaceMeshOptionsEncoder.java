package vision.logging;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

/**
 * Stateless encoder shared through INSTANCE. It has two fields: isFaceMeshEnabled under tag 1 and
 * useCase under tag 2.
 */
final class FaceMeshOptionsEncoder implements ObjectEncoder {
    static final FaceMeshOptionsEncoder INSTANCE = new FaceMeshOptionsEncoder();
private static final FieldDescriptor isFaceMeshEnabledDescriptor;
private static final FieldDescriptor useCaseDescriptor;

static {
// A new options builder for each field keeps the tags from carrying over between descriptors.
FieldDescriptor.FieldDescriptorBuilder fieldBuilder = FieldDescriptor.builder("isFaceMeshEnabled");
FieldOptionsBuilder fieldOptions = new FieldOptionsBuilder();
fieldOptions.tag(1);
isFaceMeshEnabledDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("useCase");
fieldOptions = new FieldOptionsBuilder();
fieldOptions.tag(2);
useCaseDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
}

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private FaceMeshOptionsEncoder() {

    }

    @Override // ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
