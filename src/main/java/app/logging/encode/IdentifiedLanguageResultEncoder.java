package app.logging.encode;

import app.logging.encode.Encoder;
import app.logging.encode.EncodingContext;
import encoding.FieldDescriptor;
import java.io.IOException;

/**
 * Single-field encoder: identifiedLanguage at tag 1.
 */
final class IdentifiedLanguageResultEncoder implements Encoder {
    static final IdentifiedLanguageResultEncoder INSTANCE;
    private static final FieldDescriptor identifiedLanguageDescriptor;

    static {
        INSTANCE = new IdentifiedLanguageResultEncoder();
        identifiedLanguageDescriptor = FieldDescriptor.builder("identifiedLanguage").withAttributes(new FieldDescriptorBuilder().tag(1).build()).build();
    }

    private IdentifiedLanguageResultEncoder() {
    }

    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        // The value written is whatever getImageInfo returns, which may be a nested object encoded
        // by its own encoder.
        final ImageInfoHolder imageInfoHolder = (ImageInfoHolder)o;
        ((EncodingContext)o2).add(IdentifiedLanguageResultEncoder.identifiedLanguageDescriptor, imageInfoHolder.getImageInfo());
    }
}
