/*
 * Maps a Score onto a three-field protobuf message and shares one encoder instance with no
 * per-call state; the field numbers are fixed in a static initializer. encode passes null for tags
 * 1 and 2 and puts the score's value under tag 3, so only that field takes its content from the
 * input.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import java.io.IOException;

/**
 * ObjectEncoder for confidence thresholds with three fields, tagged 1 through 3. It is the only encoder
 * here that actually writes fields.
 */
final class ConfidenceThresholdEncoder implements ObjectEncoder {
    /**
     * Created before the static block runs, so the constructor must not touch the descriptor
     * fields, which are still null at that point.
     */
    static final ConfidenceThresholdEncoder instance = new ConfidenceThresholdEncoder();
    private static final FieldDescriptor identifyLanguageConfidenceThresholdField;
    private static final FieldDescriptor identifyAllLanguagesConfidenceThresholdField;
    private static final FieldDescriptor confidenceThresholdField;

    static {
        FieldDescriptor.Builder identifyLanguageBuilder = FieldDescriptor.builder("identifyLanguageConfidenceThreshold");
        AtProtobuf identifyLanguageProtobuf = new AtProtobuf();
        // Tags 1 to 3 are the protobuf field numbers written with each value; changing one stops
        // existing readers from matching the field.
        identifyLanguageProtobuf.tag(1);
        identifyLanguageConfidenceThresholdField = identifyLanguageBuilder.withProperty(identifyLanguageProtobuf.build()).build();
        FieldDescriptor.Builder identifyAllLanguagesBuilder = FieldDescriptor.builder("identifyAllLanguagesConfidenceThreshold");
        AtProtobuf identifyAllLanguagesProtobuf = new AtProtobuf();
        identifyAllLanguagesProtobuf.tag(2);
        identifyAllLanguagesConfidenceThresholdField = identifyAllLanguagesBuilder.withProperty(identifyAllLanguagesProtobuf.build()).build();
        FieldDescriptor.Builder confidenceThresholdBuilder = FieldDescriptor.builder("confidenceThreshold");
        AtProtobuf confidenceThresholdProtobuf = new AtProtobuf();
        confidenceThresholdProtobuf.tag(3);
        confidenceThresholdField = confidenceThresholdBuilder.withProperty(confidenceThresholdProtobuf.build()).build();
    }

    private ConfidenceThresholdEncoder() {
        super();
    }

    @Override
    public final void encode(Object value, Object contextObject) throws IOException {
        // A value that is neither a Score nor null fails here with ClassCastException; a null
        // value passes the cast and then fails at score.getScore().
        Score score = (Score) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) contextObject;
        objectEncoderContext.add(ConfidenceThresholdEncoder.identifyLanguageConfidenceThresholdField, null);
        objectEncoderContext.add(ConfidenceThresholdEncoder.identifyAllLanguagesConfidenceThresholdField, null);
        objectEncoderContext.add(ConfidenceThresholdEncoder.confidenceThresholdField, score.getScore());
    }
}
