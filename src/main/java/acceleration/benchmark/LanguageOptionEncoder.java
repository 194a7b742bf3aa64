/*
 * Describes a three-field proto message with static descriptors: languageOption with tag 3,
 * isUsingLegacyApi with tag 4 and sdkVersion with tag 5. The descriptors are built once at class
 * load, and INSTANCE is the only encoder object.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LanguageOptionEncoder implements ObjectEncoder {
    static final LanguageOptionEncoder INSTANCE = new LanguageOptionEncoder();
    private LanguageOptionEncoder() {}

    private static final FieldDescriptor languageOptionDescriptor;
    private static final FieldDescriptor isUsingLegacyApiDescriptor;
    private static final FieldDescriptor sdkVersionDescriptor;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("languageOption");
        AtProtobuf tag = AtProtobuf.builder();
        // Numbering here begins at 3, not 1; changing any of these tag numbers changes which wire
        // field each name maps to.
        tag.tag(3);
        languageOptionDescriptor = builder.withProperty(tag.build()).build();
        builder = FieldDescriptor.builder("isUsingLegacyApi");
        tag = AtProtobuf.builder();
        tag.tag(4);
        isUsingLegacyApiDescriptor = builder.withProperty(tag.build()).build();
        // sdkVersion takes tag 5, the highest tag in this message.
        builder = FieldDescriptor.builder("sdkVersion");
        tag = AtProtobuf.builder();
        tag.tag(5);
        sdkVersionDescriptor = builder.withProperty(tag.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
