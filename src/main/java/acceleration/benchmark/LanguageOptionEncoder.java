package acceleration.benchmark;

import acceleration.encoding.FieldDescriptor;
import acceleration.encoding.ObjectEncoder;
import acceleration.encoding.ObjectEncoderContext;

/**
 * Encodes language option data as three tagged fields.
 */
final class LanguageOptionEncoder implements ObjectEncoder {
    static final LanguageOptionEncoder INSTANCE = new LanguageOptionEncoder();
    private LanguageOptionEncoder() {}

    private static final FieldDescriptor languageOptionDescriptor;
    private static final FieldDescriptor isUsingLegacyApiDescriptor;
    private static final FieldDescriptor sdkVersionDescriptor;

    static {
        // Numbering starts at 3, not 1, so tags 1 and 2 are unused here; reusing them would make
        // these fields read differently.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("languageOption");
        ProtoTagBuilder tag = new ProtoTagBuilder();
        tag.setTag(3);
        languageOptionDescriptor = builder.withProperty(tag.build()).build();
        builder = FieldDescriptor.builder("isUsingLegacyApi");
        tag = new ProtoTagBuilder();
        tag.setTag(4);
        isUsingLegacyApiDescriptor = builder.withProperty(tag.build()).build();
        builder = FieldDescriptor.builder("sdkVersion");
        tag = new ProtoTagBuilder();
        tag.setTag(5);
        sdkVersionDescriptor = builder.withProperty(tag.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Every call throws a NullPointerException after the context cast, so nothing is written.
        throw null;
    }
}
