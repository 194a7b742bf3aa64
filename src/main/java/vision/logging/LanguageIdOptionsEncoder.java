/*
 * Defines a singleton ObjectEncoder with three FieldDescriptors for confidence thresholds,
 * "identifyLanguageConfidenceThreshold", "identifyAllLanguagesConfidenceThreshold" and
 * "confidenceThreshold", at protobuf tags 1, 2 and 3. All three are assigned once in the static
 * block.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class LanguageIdOptionsEncoder implements ObjectEncoder {
    /**
     * The private constructor keeps this the only instance the class creates, and it is built
     * before the descriptors are assigned.
     */
    static final LanguageIdOptionsEncoder INSTANCE = new LanguageIdOptionsEncoder();
private static final FieldDescriptor identifyLanguageConfidenceThresholdDescriptor;
private static final FieldDescriptor identifyAllLanguagesConfidenceThresholdDescriptor;
private static final FieldDescriptor confidenceThresholdDescriptor;

static {
// The long descriptor names are only strings passed to FieldDescriptor.builder. The field number
// comes from the tag set on each fresh AtProtobuf builder, not from the name.
FieldDescriptor.Builder fieldBuilder = FieldDescriptor.builder("identifyLanguageConfidenceThreshold");
AtProtobuf fieldOptions = AtProtobuf.builder();
fieldOptions.tag(1);
identifyLanguageConfidenceThresholdDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("identifyAllLanguagesConfidenceThreshold");
fieldOptions = AtProtobuf.builder();
fieldOptions.tag(2);
identifyAllLanguagesConfidenceThresholdDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("confidenceThreshold");
fieldOptions = AtProtobuf.builder();
fieldOptions.tag(3);
confidenceThresholdDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
}

    private LanguageIdOptionsEncoder() {

    }

    @Override // ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
