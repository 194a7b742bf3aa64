/*
 * Declares four static FieldDescriptors for download conditions, each tied to its own AtProtobuf
 * tag from 1 to 4, and one shared encoder through INSTANCE. All four are built in the static block
 * during class initialization. They are final, so the name-to-tag mapping is fixed for the life of
 * the process.
 */
package app.logging.encode;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * ObjectEncoder for download conditions, with four boolean-named fields under tags 1 to 4.
 */
final class DownloadConditionsEncoder implements ObjectEncoder {
    static final DownloadConditionsEncoder INSTANCE = new DownloadConditionsEncoder();
    private static final FieldDescriptor isChargingRequired;
    private static final FieldDescriptor isWifiRequired;
    private static final FieldDescriptor isDeviceIdleRequired;
    private static final FieldDescriptor canDownloadInBackground;

    static {
        // The descriptor records no value type. It fixes only the name and the tag, and the wire
        // type comes from whatever value is written under it.
        isChargingRequired = FieldDescriptor.builder("isChargingRequired")
                .withProperty(
                        new AtProtobuf().tag(1)
                                .build()
                )
                .build();
        isWifiRequired = FieldDescriptor.builder("isWifiRequired")
                .withProperty(
                        new AtProtobuf().tag(2)
                                .build()
                )
                .build();
        isDeviceIdleRequired = FieldDescriptor.builder("isDeviceIdleRequired")
                .withProperty(
                        new AtProtobuf().tag(3)
                                .build()
                )
                .build();
        // Tags 1 to 4 are each used once here. A fifth condition would need tag 5 or above to stay
        // distinct in the protobuf output.
        canDownloadInBackground = FieldDescriptor.builder("canDownloadInBackground")
                .withProperty(
                        new AtProtobuf().tag(4)
                                .build()
                )
                .build();
    }

    /**
     * Private, so the class has no instances beyond INSTANCE.
     */
    private DownloadConditionsEncoder() {}

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
