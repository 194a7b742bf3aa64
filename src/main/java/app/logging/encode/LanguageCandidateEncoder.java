/*
 * Writes a language candidate as two protobuf fields: it casts the value to ImageInfo2, adds
 * getScale under confidence at tag 1, then getLabel under languageCode at tag 2.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import java.io.IOException;

final class LanguageCandidateEncoder implements ObjectEncoder {
    /**
     * Initialized before the static block runs, since static initializers execute in textual
     * order; the constructor reads no descriptor, so this order is harmless.
     */
    static final LanguageCandidateEncoder INSTANCE = new LanguageCandidateEncoder();
    private static final FieldDescriptor confidenceDescriptor;
    private static final FieldDescriptor languageCodeDescriptor;

    static {
        confidenceDescriptor = FieldDescriptor.builder("confidence").withProperty(new AtProtobuf().tag(1).build()).build();
        languageCodeDescriptor = FieldDescriptor.builder("languageCode").withProperty(new AtProtobuf().tag(2).build()).build();
    }

    private LanguageCandidateEncoder() {
    }

    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        // Any other value type throws ClassCastException here, before either field is added.
        final ImageInfo2 imageInfo2 = (ImageInfo2)o;
        final ObjectEncoderContext encodingContext = (ObjectEncoderContext)o2;
        encodingContext.add(LanguageCandidateEncoder.confidenceDescriptor, imageInfo2.getScale());
        encodingContext.add(LanguageCandidateEncoder.languageCodeDescriptor, imageInfo2.getLabel());
    }
}
