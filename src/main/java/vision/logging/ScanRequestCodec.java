/*
 * Describes a scan request record for the Firebase object encoder API as a protobuf message with
 * four fields, tagged 1 to 4: calling source, supported formats, durationMs and error code. A
 * shared instance is exposed, and the static block builds each descriptor once when the class
 * loads.
 */
package vision.logging;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class ScanRequestCodec implements ObjectEncoder {
    /**
     * Built before the descriptors are assigned, which is harmless only while the constructor
     * stays empty.
     */
    static final ScanRequestCodec instance = new ScanRequestCodec();
    private static final FieldDescriptor callingSourceKey;

    private static final FieldDescriptor supportedFormatsKey;

    private static final FieldDescriptor durationMsKey;

    private static final FieldDescriptor errorCodeKey;

    private ScanRequestCodec() {
    }

    @Override
    public final void encode(Object obj,Object context) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // A context that is not an ObjectEncoderContext fails here with ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    static {
        AtProtobuf callingSourceTag = AtProtobuf.builder();
        callingSourceTag.tag(1);
        callingSourceKey =
                FieldDescriptor.builder("callingSource")
                        .withProperty(callingSourceTag.build())
                        .build();
        AtProtobuf supportedFormatsTag = AtProtobuf.builder();
        supportedFormatsTag.tag(2);
        supportedFormatsKey =
                FieldDescriptor.builder("supportedFormats")
                        .withProperty(supportedFormatsTag.build())
                        .build();
        AtProtobuf durationMsTag = AtProtobuf.builder();
        durationMsTag.tag(3);
        durationMsKey =
                FieldDescriptor.builder("durationMs")
                        .withProperty(durationMsTag.build())
                        .build();
        AtProtobuf errorCodeTag = AtProtobuf.builder();
        errorCodeTag.tag(4);
        // This is the last of the four descriptors. Java requires each static final field to be
        // assigned exactly once in this block.
        errorCodeKey =
                FieldDescriptor.builder("errorCode")
                        .withProperty(errorCodeTag.build())
                        .build();
    }
}
