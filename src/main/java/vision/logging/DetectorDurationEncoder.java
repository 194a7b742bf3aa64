/*
 * Defines a singleton ObjectEncoder whose three FieldDescriptors tie "detectorOptions",
 * "errorCode" and "durationMs" to protobuf tags 1, 2 and 3. The static block assigns each final
 * descriptor exactly once, and Java rejects the class if any is left unassigned.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DetectorDurationEncoder implements ObjectEncoder {
    static final DetectorDurationEncoder INSTANCE = new DetectorDurationEncoder();
private static final FieldDescriptor detectorOptionsDescriptor;
private static final FieldDescriptor errorCodeDescriptor;
private static final FieldDescriptor durationMsDescriptor;

static {
// fieldBuilder and fieldOptions are reused as locals, but each is reassigned to a new builder
// before the next field, so each descriptor's tag comes from its own builder.
FieldDescriptor.Builder fieldBuilder = FieldDescriptor.builder("detectorOptions");
AtProtobuf fieldOptions = AtProtobuf.builder();
fieldOptions.tag(1);
detectorOptionsDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("errorCode");
fieldOptions = AtProtobuf.builder();
fieldOptions.tag(2);
errorCodeDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("durationMs");
fieldOptions = AtProtobuf.builder();
fieldOptions.tag(3);
durationMsDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
}

    private DetectorDurationEncoder() {

    }

    @Override // ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
