package vision.logging;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

/**
 * Stateless encoder shared through INSTANCE. It has three threshold fields with tags 1 to 3, in
 * declaration order.
 */
final class LanguageIdOptionsEncoder implements ObjectEncoder {
    static final LanguageIdOptionsEncoder INSTANCE = new LanguageIdOptionsEncoder();
private static final FieldDescriptor identifyLanguageConfidenceThresholdDescriptor;
private static final FieldDescriptor identifyAllLanguagesConfidenceThresholdDescriptor;
private static final FieldDescriptor confidenceThresholdDescriptor;

static {
// Each field uses a fresh FieldOptionsBuilder. The three names are similar, so check that each
// descriptor keeps its own tag when editing. Swapping two tags would swap those fields in the
// encoded output.
FieldDescriptor.FieldDescriptorBuilder fieldBuilder = FieldDescriptor.builder("identifyLanguageConfidenceThreshold");
FieldOptionsBuilder fieldOptions = new FieldOptionsBuilder();
fieldOptions.tag(1);
identifyLanguageConfidenceThresholdDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("identifyAllLanguagesConfidenceThreshold");
fieldOptions = new FieldOptionsBuilder();
fieldOptions.tag(2);
identifyAllLanguagesConfidenceThresholdDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("confidenceThreshold");
fieldOptions = new FieldOptionsBuilder();
fieldOptions.tag(3);
confidenceThresholdDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
}

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private LanguageIdOptionsEncoder() {

    }

    @Override // ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
