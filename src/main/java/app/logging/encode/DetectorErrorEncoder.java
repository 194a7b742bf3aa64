/*
 * Builds one shared encoder and two tagged field descriptors during class initialization; encode
 * runs a type check on the value and casts the second argument to the encoding context.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for detector errors. It declares two fields: detectorOptions at tag 1 and errorCode at
 * tag 2.
 */
final class DetectorErrorEncoder implements ObjectEncoder {
    /**
     * Sole instance, since the constructor is private and the class creates no other.
     */
    static final DetectorErrorEncoder INSTANCE;
    private static final FieldDescriptor detectorOptionsDescriptor;
    private static final FieldDescriptor errorCodeDescriptor;
    
    static {
        INSTANCE = new DetectorErrorEncoder();
        // Each tag becomes the protobuf field number, so renumbering changes the encoded layout.
        detectorOptionsDescriptor = FieldDescriptor.builder("detectorOptions").withProperty(new AtProtobuf().tag(1).build()).build();
        errorCodeDescriptor = FieldDescriptor.builder("errorCode").withProperty(new AtProtobuf().tag(2).build()).build();
    }
    
    private DetectorErrorEncoder() {
    }
    
    @Override
    public final void encode(final Object o, final Object o2) {
        android.support.v4.media.UncreatedTypeCast.check(o);
        final ObjectEncoderContext encodingContext = (ObjectEncoderContext)o2;
        // No fields are written; encoding always throws.
        throw null;
    }
}
