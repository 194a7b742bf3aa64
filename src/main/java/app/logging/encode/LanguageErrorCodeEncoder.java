/*
 * Defines a two-field protobuf message through the encoders library, with language at tag 1 and
 * errorCode at tag 2, and exposes one shared ObjectEncoder instance for it.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LanguageErrorCodeEncoder implements ObjectEncoder {
    static final LanguageErrorCodeEncoder instance = new LanguageErrorCodeEncoder();
    private static final FieldDescriptor languageDescriptor;
    private static final FieldDescriptor errorCodeDescriptor;

    private LanguageErrorCodeEncoder() {
    }

    static {
        // Each descriptor is built from its name plus a fresh AtProtobuf carrying the tag, so tags
        // stay unique within the message; renumbering one changes how readers decode earlier
        // output.
        FieldDescriptor.Builder descriptorBuilder;
        FieldDescriptor.Builder ofResult = FieldDescriptor.builder("language");
        AtProtobuf fieldDescriptorBuilder = new AtProtobuf();
        fieldDescriptorBuilder.tag(1);
        descriptorBuilder = ofResult.withProperty(fieldDescriptorBuilder.build());
        languageDescriptor = descriptorBuilder.build();
        FieldDescriptor.Builder ofResult2 = FieldDescriptor.builder("errorCode");
        AtProtobuf fieldDescriptorBuilder2 = new AtProtobuf();
        fieldDescriptorBuilder2.tag(2);
        descriptorBuilder = ofResult2.withProperty(fieldDescriptorBuilder2.build());
        errorCodeDescriptor = descriptorBuilder.build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // Throws ClassCastException when the second argument is not an ObjectEncoderContext.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Always fails with a NullPointerException.
        throw null;
    }
}
