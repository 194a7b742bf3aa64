/*
 * Declares a three-field protobuf message via the encoders library and one shared ObjectEncoder
 * instance for it. Unlike the language and error-code pair message, durationMs sits between the
 * two fields, so errorCode moves from tag 2 to tag 3 here.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LanguageErrorEncoder implements ObjectEncoder {
    /**
     * This is the only instance, since the constructor is private and empty.
     */
    static final LanguageErrorEncoder instance = new LanguageErrorEncoder();
    private static final FieldDescriptor languageDescriptor;
    private static final FieldDescriptor durationMsDescriptor;
    private static final FieldDescriptor errorCodeDescriptor;

    private LanguageErrorEncoder() {
    }

    static {
        // Fields take tags in declaration order: language 1, durationMs 2, errorCode 3. Each uses
        // its own AtProtobuf builder, and the shared descriptorBuilder is overwritten before every
        // build.
        FieldDescriptor.Builder descriptorBuilder;
        FieldDescriptor.Builder ofResult = FieldDescriptor.builder("language");
        AtProtobuf fieldDescriptorBuilder = new AtProtobuf();
        fieldDescriptorBuilder.tag(1);
        descriptorBuilder = ofResult.withProperty(fieldDescriptorBuilder.build());
        languageDescriptor = descriptorBuilder.build();
        FieldDescriptor.Builder ofResult2 = FieldDescriptor.builder("durationMs");
        AtProtobuf fieldDescriptorBuilder2 = new AtProtobuf();
        fieldDescriptorBuilder2.tag(2);
        descriptorBuilder = ofResult2.withProperty(fieldDescriptorBuilder2.build());
        durationMsDescriptor = descriptorBuilder.build();
        FieldDescriptor.Builder ofResult3 = FieldDescriptor.builder("errorCode");
        AtProtobuf fieldDescriptorBuilder3 = new AtProtobuf();
        fieldDescriptorBuilder3.tag(3);
        descriptorBuilder = ofResult3.withProperty(fieldDescriptorBuilder3.build());
        errorCodeDescriptor = descriptorBuilder.build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // Casting a second argument of another type throws ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Always fails with a NullPointerException.
        throw null;
    }
}
