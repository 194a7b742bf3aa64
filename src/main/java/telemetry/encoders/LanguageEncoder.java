/*
 * Defines one shared ObjectEncoder whose static setup builds one descriptor, named modelLanguage,
 * with protobuf tag 1. The private constructor limits the class to INSTANCE.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LanguageEncoder implements ObjectEncoder {
    /**
     * INSTANCE is initialized before modelLanguageDescriptor, following textual order, so the
     * constructor must not touch that descriptor.
     */
    static final LanguageEncoder INSTANCE = new LanguageEncoder();

    private static final FieldDescriptor modelLanguageDescriptor;

    static {
        FieldDescriptor.Builder modelLanguageBuilder = FieldDescriptor.builder("modelLanguage");
        AtProtobuf modelLanguageTag = new AtProtobuf();
        modelLanguageTag.tag(1);
        modelLanguageDescriptor = modelLanguageBuilder.withProperty(modelLanguageTag.build()).build();
    }

    private LanguageEncoder() {}

    @Override
    public final void encode(Object obj, Object objCtx) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext ctx = (ObjectEncoderContext) objCtx;
        throw null;
    }
}
