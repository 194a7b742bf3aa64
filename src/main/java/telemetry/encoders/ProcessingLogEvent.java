/*
 * Singleton encoder whose static block builds four protobuf field descriptors, durationMs,
 * errorCode, options and pageCount, tagged 1 to 4. It declares the same names and tags as
 * ProcessingResultLogEvent.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class ProcessingLogEvent implements ObjectEncoder {
    /**
     * Built during class initialization ahead of the descriptor assignments, which stays harmless
     * only while the constructor is empty.
     */
    static final ProcessingLogEvent INSTANCE = new ProcessingLogEvent();
    private static final FieldDescriptor durationMs;
    private static final FieldDescriptor errorCode;
    private static final FieldDescriptor options;
    private static final FieldDescriptor pageCount;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("durationMs");
        AtProtobuf tagBuilder = new AtProtobuf();
        tagBuilder.tag(1);
        // durationMs takes tag 1 here but tag 2 in DurationErrorLogEvent, so tags are fixed per
        // class and must not be copied between encoders.
        durationMs = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("errorCode");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(2);
        errorCode = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("options");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(3);
        options = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("pageCount");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(4);
        pageCount = builder.withProperty(tagBuilder.build()).build();
    }

    private ProcessingLogEvent() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        UncreatedTypeCast.check(obj);
        // Only this cast checks the context type, since encode takes raw Objects.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding always fails here.
        throw null;
    }
}
