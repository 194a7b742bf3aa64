/*
 * Declares three protobuf fields for language identification options,
 * identifyLanguageConfidenceThreshold, identifyAllLanguagesConfidenceThreshold and
 * confidenceThreshold, numbered 1 to 3. The static initializer builds each descriptor once and the
 * single INSTANCE is shared; encode runs the check on the event and casts the context.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * A {@link ObjectEncoder} for {@code LanguageIdentificationOptions}s.
 */
final class LanguageIdOptionsEncoder implements ObjectEncoder {
    /**
     * This is a stateless singleton, because every descriptor lives in a static final field.
     */
    static final LanguageIdOptionsEncoder INSTANCE = new LanguageIdOptionsEncoder();

    /**
     * This is field 1, and protobuf binary output refers to it by number, so the long name does
     * not appear on the wire.
     */
    private static final FieldDescriptor identifyLanguageConfidenceThresholdDescriptor;
    private static final FieldDescriptor identifyAllLanguagesConfidenceThresholdDescriptor;
    private static final FieldDescriptor confidenceThresholdDescriptor;

    static {
        FieldDescriptor.Builder identifyLanguageConfidenceThresholdBuilder =
                FieldDescriptor.builder("identifyLanguageConfidenceThreshold");
        AtProtobuf identifyLanguageConfidenceThresholdTag = new AtProtobuf();
        // The number is set before build() so that the built annotation carries it, since moving
        // this call later would not change an annotation that is already built.
        identifyLanguageConfidenceThresholdTag.tag(1);
        identifyLanguageConfidenceThresholdDescriptor =
                identifyLanguageConfidenceThresholdBuilder
                        .withProperty(identifyLanguageConfidenceThresholdTag.build())
                        .build();
        FieldDescriptor.Builder identifyAllLanguagesConfidenceThresholdBuilder =
                FieldDescriptor.builder("identifyAllLanguagesConfidenceThreshold");
        AtProtobuf identifyAllLanguagesConfidenceThresholdTag =
                new AtProtobuf();
        identifyAllLanguagesConfidenceThresholdTag.tag(2);
        identifyAllLanguagesConfidenceThresholdDescriptor =
                identifyAllLanguagesConfidenceThresholdBuilder
                        .withProperty(identifyAllLanguagesConfidenceThresholdTag.build())
                        .build();
        FieldDescriptor.Builder confidenceThresholdBuilder =
                FieldDescriptor.builder("confidenceThreshold");
        AtProtobuf confidenceThresholdTag = new AtProtobuf();
        // confidenceThreshold takes 3, and the three numbers stay distinct because protobuf needs
        // them to tell fields apart.
        confidenceThresholdTag.tag(3);
        confidenceThresholdDescriptor =
                confidenceThresholdBuilder.withProperty(confidenceThresholdTag.build()).build();
    }

    private LanguageIdOptionsEncoder() {}

    @Override
    public void encode(Object event, Object ctx) {
        android.support.v4.media.UncreatedTypeCast.check(event);
        // A ctx of any other type makes this cast throw ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
        // This encoder never completes; it always throws.
        throw null;
    }
}
