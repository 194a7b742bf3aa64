package app.logging.encode;

import app.logging.encode.Encoder;
import app.logging.encode.EncodingContext;
import encoding.FieldDescriptor;
import java.io.IOException;

/**
 * Encodes a language candidate as two fields: confidence at tag 1 and languageCode at tag 2.
 */
final class LanguageCandidateEncoder implements Encoder {
    static final LanguageCandidateEncoder INSTANCE = new LanguageCandidateEncoder();
    private static final FieldDescriptor confidenceDescriptor;
    private static final FieldDescriptor languageCodeDescriptor;

    static {
        confidenceDescriptor = FieldDescriptor.builder("confidence").withAttributes(new FieldDescriptorBuilder().tag(1).build()).build();
        languageCodeDescriptor = FieldDescriptor.builder("languageCode").withAttributes(new FieldDescriptorBuilder().tag(2).build()).build();
    }

    private LanguageCandidateEncoder() {
    }

    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        final ImageInfo2 imageInfo2 = (ImageInfo2)o;
        final EncodingContext encodingContext = (EncodingContext)o2;
        // The confidence value is taken from getScale and the language code from getLabel. The
        // getter names differ from the field names.
        encodingContext.add(LanguageCandidateEncoder.confidenceDescriptor, imageInfo2.getScale());
        encodingContext.add(LanguageCandidateEncoder.languageCodeDescriptor, imageInfo2.getLabel());
    }
}
