package vision.logging;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

/**
 * Stateless encoder shared through INSTANCE. The static block below pairs each field name with a
 * tag number. Tags run 1 to 6 in declaration order, one per descriptor, and no tag repeats.
 */
final class CameraSourceEncoder implements ObjectEncoder {
    static final CameraSourceEncoder INSTANCE = new CameraSourceEncoder();
private static final FieldDescriptor cameraSourceDescriptor;
private static final FieldDescriptor eventTypeDescriptor;
private static final FieldDescriptor requestedPreviewHeightDescriptor;
private static final FieldDescriptor requestedPreviewWidthDescriptor;
private static final FieldDescriptor actualPreviewHeightDescriptor;
private static final FieldDescriptor actualPreviewWidthDescriptor;

static {
// Each descriptor is built from a fresh FieldOptionsBuilder, so one field's tag never carries over
// to the next. Keep every tag distinct within this class. Renumbering changes how a field is
// identified in encoded output.
FieldDescriptor.FieldDescriptorBuilder fieldBuilder = FieldDescriptor.builder("cameraSource");
FieldOptionsBuilder fieldOptions = new FieldOptionsBuilder();
fieldOptions.tag(1);
cameraSourceDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("eventType");
fieldOptions = new FieldOptionsBuilder();
fieldOptions.tag(2);
eventTypeDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("requestedPreviewHeight");
fieldOptions = new FieldOptionsBuilder();
fieldOptions.tag(3);
requestedPreviewHeightDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("requestedPreviewWidth");
fieldOptions = new FieldOptionsBuilder();
fieldOptions.tag(4);
requestedPreviewWidthDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("actualPreviewHeight");
fieldOptions = new FieldOptionsBuilder();
fieldOptions.tag(5);
actualPreviewHeightDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("actualPreviewWidth");
fieldOptions = new FieldOptionsBuilder();
fieldOptions.tag(6);
actualPreviewWidthDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
}

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private CameraSourceEncoder() {

    }

    @Override // ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
