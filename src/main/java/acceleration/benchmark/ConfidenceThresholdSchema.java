/*
 * Singleton Firebase ObjectEncoder that describes a three-field protobuf message:
 * identifyLanguageConfidenceThreshold at tag 1, identifyAllLanguagesConfidenceThreshold at tag 2
 * and confidenceThreshold at tag 3. The static block builds each FieldDescriptor by attaching an
 * AtProtobuf tag property to a field name. Callers reach the encoder only through INSTANCE because
 * the constructor is private.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ConfidenceThresholdSchema implements ObjectEncoder {
    static final ConfidenceThresholdSchema INSTANCE = new ConfidenceThresholdSchema();
    private static final FieldDescriptor identifyLanguageConfidenceThreshold;
    private static final FieldDescriptor identifyAllLanguagesConfidenceThreshold;
    private static final FieldDescriptor confidenceThreshold;

    static {
        AtProtobuf identifyLanguageTag = AtProtobuf.builder();
        identifyLanguageTag.tag(1);
        identifyLanguageConfidenceThreshold = FieldDescriptor.builder("identifyLanguageConfidenceThreshold").withProperty(identifyLanguageTag.build()).build();
        AtProtobuf identifyAllLanguagesTag = AtProtobuf.builder();
        identifyAllLanguagesTag.tag(2);
        identifyAllLanguagesConfidenceThreshold = FieldDescriptor.builder("identifyAllLanguagesConfidenceThreshold").withProperty(identifyAllLanguagesTag.build()).build();
        AtProtobuf confidenceThresholdTag = AtProtobuf.builder();
        confidenceThresholdTag.tag(3);
        confidenceThreshold = FieldDescriptor.builder("confidenceThreshold").withProperty(confidenceThresholdTag.build()).build();
    }

    private ConfidenceThresholdSchema() {
    }

    @Override
    public final void encode(final Object obj, final Object o) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o;
        // Always fails with a NullPointerException.
        throw null;
    }
}
