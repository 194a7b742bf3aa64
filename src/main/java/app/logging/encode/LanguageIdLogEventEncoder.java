/*
 * Encodes a language identification log event by casting the value to EventPayload and adding four
 * of its getter results to the context, one per descriptor at tags 1 to 4. The descriptors and the
 * shared instance are built once in the static block, and fields are written in tag order.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import java.io.IOException;

final class LanguageIdLogEventEncoder implements ObjectEncoder {
    static final LanguageIdLogEventEncoder INSTANCE;
    private static final FieldDescriptor inferenceCommonLogEventDescriptor;
    private static final FieldDescriptor optionsDescriptor;
    private static final FieldDescriptor identifyLanguageResultDescriptor;
    private static final FieldDescriptor identifyPossibleLanguagesResultDescriptor;

    static {
        INSTANCE = new LanguageIdLogEventEncoder();
        inferenceCommonLogEventDescriptor = FieldDescriptor.builder("inferenceCommonLogEvent").withProperty(new AtProtobuf().tag(1).build()).build();
        optionsDescriptor = FieldDescriptor.builder("options").withProperty(new AtProtobuf().tag(2).build()).build();
        identifyLanguageResultDescriptor = FieldDescriptor.builder("identifyLanguageResult").withProperty(new AtProtobuf().tag(3).build()).build();
        identifyPossibleLanguagesResultDescriptor = FieldDescriptor.builder("identifyPossibleLanguagesResult").withProperty(new AtProtobuf().tag(4).build()).build();
    }

    private LanguageIdLogEventEncoder() {
    }

    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        // A value that is not an EventPayload fails this cast with ClassCastException, so nothing
        // is added.
        final EventPayload eventPayload = (EventPayload)o;

        final ObjectEncoderContext encodingContext = (ObjectEncoderContext)o2;
        // If an add throws IOException, the fields after it are not written.
        encodingContext.add(LanguageIdLogEventEncoder.inferenceCommonLogEventDescriptor, eventPayload.getMetrics());
        // The options field takes getScore and identifyLanguageResult takes getImageInfoHolder;
        // the context chooses how to write each returned value.
        encodingContext.add(LanguageIdLogEventEncoder.optionsDescriptor, eventPayload.getScore());
        encodingContext.add(LanguageIdLogEventEncoder.identifyLanguageResultDescriptor, eventPayload.getImageInfoHolder());
        // Tag 4 is added with the getter's return value,
        // whatever the payload holds.
        encodingContext.add(LanguageIdLogEventEncoder.identifyPossibleLanguagesResultDescriptor, eventPayload.getLogSink());
    }
}
