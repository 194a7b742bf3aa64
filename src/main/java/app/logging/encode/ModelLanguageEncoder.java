/*
 * Describes a one-field protobuf message, modelLanguage at tag 1, for the encoders library, with a
 * single shared ObjectEncoder instance.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelLanguageEncoder implements ObjectEncoder {
    static final ModelLanguageEncoder instance = new ModelLanguageEncoder();
    private static final FieldDescriptor modelLanguageDescriptor;

    private ModelLanguageEncoder() {
    }

    static {
        // Uses the same build steps as the multi-field messages: name, tag on a fresh AtProtobuf,
        // withProperty, build. A second field would take tag 2.
        FieldDescriptor.Builder descriptorBuilder;
        FieldDescriptor.Builder ofResult = FieldDescriptor.builder("modelLanguage");
        AtProtobuf fieldDescriptorBuilder = new AtProtobuf();
        fieldDescriptorBuilder.tag(1);
        descriptorBuilder = ofResult.withProperty(fieldDescriptorBuilder.build());
        modelLanguageDescriptor = descriptorBuilder.build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // The cast throws ClassCastException for any other type of second argument.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Always fails with a NullPointerException.
        throw null;
    }
}
