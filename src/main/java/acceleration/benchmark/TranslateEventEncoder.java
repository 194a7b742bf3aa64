/*
 * Describes an eight-field proto message with static descriptors tagged 1 to 8 in order:
 * inferenceCommonLogEvent, options, inputLength, outputLength, loadDictionaryErrorCode,
 * translateResultStatusCode, status and downloadHttpResponseCode. The static initializer repeats
 * the same three steps for each field: a new name builder, a new AtProtobuf tag and a built
 * descriptor that combines them. INSTANCE is the single encoder, because the constructor is
 * private.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class TranslateEventEncoder implements ObjectEncoder {
    static final TranslateEventEncoder INSTANCE = new TranslateEventEncoder();
    private TranslateEventEncoder() {}

    /**
     * Each descriptor field is final and assigned exactly once in the static block below; leaving
     * one unassigned would be a compile error.
     */
    private static final FieldDescriptor inferenceCommonLogEventDescriptor;
    private static final FieldDescriptor optionsDescriptor;
    private static final FieldDescriptor inputLengthDescriptor;
    private static final FieldDescriptor outputLengthDescriptor;
    private static final FieldDescriptor loadDictionaryErrorCodeDescriptor;
    private static final FieldDescriptor translateResultStatusCodeDescriptor;
    private static final FieldDescriptor statusDescriptor;
    private static final FieldDescriptor downloadHttpResponseCodeDescriptor;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        AtProtobuf tag = AtProtobuf.builder();
        tag.tag(1);
        inferenceCommonLogEventDescriptor = builder.withProperty(tag.build()).build();
        builder = FieldDescriptor.builder("options");
        tag = AtProtobuf.builder();
        tag.tag(2);
        optionsDescriptor = builder.withProperty(tag.build()).build();
        // inputLength and outputLength take tags 3 and 4, next to each other.
        builder = FieldDescriptor.builder("inputLength");
        tag = AtProtobuf.builder();
        tag.tag(3);
        inputLengthDescriptor = builder.withProperty(tag.build()).build();
        builder = FieldDescriptor.builder("outputLength");
        tag = AtProtobuf.builder();
        tag.tag(4);
        outputLengthDescriptor = builder.withProperty(tag.build()).build();
        // Two separate code fields follow: loadDictionaryErrorCode with tag 5 and
        // translateResultStatusCode with tag 6, so they are told apart on the wire by number.
        builder = FieldDescriptor.builder("loadDictionaryErrorCode");
        tag = AtProtobuf.builder();
        tag.tag(5);
        loadDictionaryErrorCodeDescriptor = builder.withProperty(tag.build()).build();
        builder = FieldDescriptor.builder("translateResultStatusCode");
        tag = AtProtobuf.builder();
        tag.tag(6);
        translateResultStatusCodeDescriptor = builder.withProperty(tag.build()).build();
        builder = FieldDescriptor.builder("status");
        tag = AtProtobuf.builder();
        tag.tag(7);
        statusDescriptor = builder.withProperty(tag.build()).build();
        // downloadHttpResponseCode closes the list at tag 8. Reordering these blocks changes no
        // tag, because each number is set explicitly and does not depend on position.
        builder = FieldDescriptor.builder("downloadHttpResponseCode");
        tag = AtProtobuf.builder();
        tag.tag(8);
        downloadHttpResponseCodeDescriptor = builder.withProperty(tag.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
