/*
 * Declares a two-field protobuf message, with scoreType as field 1 and score as field 2, builds it
 * once when the class initialises and shares it through INSTANCE; encode runs the check on the
 * event and casts the context.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * A {@link ObjectEncoder} for {@code ClassifierScoreEvent}s.
 */
final class ClassifierScoreEventEncoder implements ObjectEncoder {
    static final ClassifierScoreEventEncoder INSTANCE = new ClassifierScoreEventEncoder();

    private static final FieldDescriptor scoreTypeDescriptor;
    private static final FieldDescriptor scoreDescriptor;

    static {
        FieldDescriptor.Builder scoreTypeBuilder = FieldDescriptor.builder("scoreType");
        AtProtobuf scoreTypeTag = new AtProtobuf();
        // Setting the tag before build() fixes scoreType at number 1, and score follows at 2, so
        // the two numbers never clash.
        scoreTypeTag.tag(1);
        scoreTypeDescriptor = scoreTypeBuilder.withProperty(scoreTypeTag.build()).build();
        FieldDescriptor.Builder scoreBuilder = FieldDescriptor.builder("score");
        AtProtobuf scoreTag = new AtProtobuf();
        scoreTag.tag(2);
        scoreDescriptor = scoreBuilder.withProperty(scoreTag.build()).build();
    }

    private ClassifierScoreEventEncoder() {}

    @Override
    public void encode(Object event, Object ctx) {
        android.support.v4.media.UncreatedTypeCast.check(event);
        // This cast throws ClassCastException when ctx is not a context.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
        // This encoder never completes; it always throws.
        throw null;
    }
}
