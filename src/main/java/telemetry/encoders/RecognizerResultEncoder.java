/*
 * Sets up a shared ObjectEncoder with five descriptors: errorCode, hasResult, isColdCall,
 * imageInfo and recognizerOptions, tagged 1 to 5. Tags only need to be unique within one message,
 * so the same field name can carry different numbers in different encoders. Here imageInfo is tag
 * 4, while InvocationEncoder gives it tag 2. The descriptors are final statics, built once in the
 * static block at class load.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class RecognizerResultEncoder implements ObjectEncoder {
    static final RecognizerResultEncoder INSTANCE = new RecognizerResultEncoder();
    private static final FieldDescriptor errorCodeDescriptor;
    private static final FieldDescriptor hasResultDescriptor;
    /**
     * isColdCall is tag 3 here, the same number InvocationEncoder uses, but
     * SubjectSegmenterEncoder gives it tag 2.
     */
    private static final FieldDescriptor isColdCallDescriptor;
    private static final FieldDescriptor imageInfoDescriptor;
    private static final FieldDescriptor recognizerOptionsDescriptor;

    private RecognizerResultEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    static {
        // The five builder blocks run in order, each giving its field the next tag from 1 to 5.
        // The fifth, recognizerOptions, is the highest.
        FieldDescriptor.Builder of = FieldDescriptor.builder("errorCode");
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        errorCodeDescriptor = of.withProperty(fieldTagBuilder.build()).build();
        FieldDescriptor.Builder of2 = FieldDescriptor.builder("hasResult");
        AtProtobuf fieldTagBuilder2 = new AtProtobuf();
        fieldTagBuilder2.tag(2);
        hasResultDescriptor = of2.withProperty(fieldTagBuilder2.build()).build();
        FieldDescriptor.Builder of3 = FieldDescriptor.builder("isColdCall");
        AtProtobuf fieldTagBuilder3 = new AtProtobuf();
        fieldTagBuilder3.tag(3);
        isColdCallDescriptor = of3.withProperty(fieldTagBuilder3.build()).build();
        FieldDescriptor.Builder of4 = FieldDescriptor.builder("imageInfo");
        AtProtobuf fieldTagBuilder4 = new AtProtobuf();
        fieldTagBuilder4.tag(4);
        imageInfoDescriptor = of4.withProperty(fieldTagBuilder4.build()).build();
        FieldDescriptor.Builder of5 = FieldDescriptor.builder("recognizerOptions");
        AtProtobuf fieldTagBuilder5 = new AtProtobuf();
        fieldTagBuilder5.tag(5);
        recognizerOptionsDescriptor = of5.withProperty(fieldTagBuilder5.build()).build();
    }
}
