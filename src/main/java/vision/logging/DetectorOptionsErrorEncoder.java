/*
 * Defines a singleton ObjectEncoder with FieldDescriptors "detectorOptions" at protobuf tag 1 and
 * "errorCode" at tag 2. Both are assigned in the static block, which runs once when the class is
 * first initialized.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DetectorOptionsErrorEncoder implements ObjectEncoder {
    /**
     * This is built before the static block runs, so both descriptors are still null during
     * construction, and the empty constructor reads neither.
     */
    static final DetectorOptionsErrorEncoder INSTANCE = new DetectorOptionsErrorEncoder();
private static final FieldDescriptor detectorOptionsDescriptor;
private static final FieldDescriptor errorCodeDescriptor;

static {
FieldDescriptor.Builder fieldBuilder = FieldDescriptor.builder("detectorOptions");
AtProtobuf fieldOptions = AtProtobuf.builder();
fieldOptions.tag(1);
detectorOptionsDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        // errorCode takes tag 2 because detectorOptions already holds tag 1, and tags must stay
        // distinct within one encoder.
        fieldBuilder = FieldDescriptor.builder("errorCode");
fieldOptions = AtProtobuf.builder();
fieldOptions.tag(2);
errorCodeDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
}

    private DetectorOptionsErrorEncoder() {

    }

    @Override // ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
