/*
 * Declares the encoding schema of a remote model event for the Firebase encoders library:
 * remoteModelOptions, localModelOptions, errorCodes and modelInitializationMs, tagged 1 to 4 in
 * protobuf output. Each descriptor is created once in the static block and read through the single
 * shared instance. encode receives the event and an ObjectEncoderContext.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class RemoteModelSchema implements ObjectEncoder {
    static final RemoteModelSchema INSTANCE = new RemoteModelSchema();
    private static final FieldDescriptor remoteModelOptions;
    private static final FieldDescriptor localModelOptions;
    private static final FieldDescriptor errorCodes;
    private static final FieldDescriptor modelInitializationMs;

    static {
        // Tags start again at 1 because they are scoped to this message, so reusing the same
        // numbers in the other schemas causes no clash. Within this schema they must stay
        // distinct.
        FieldDescriptor.Builder remoteModelOptionsBuilder = FieldDescriptor.builder("remoteModelOptions");
        AtProtobuf remoteModelOptionsOptions = AtProtobuf.builder();
        remoteModelOptionsOptions.tag(1);
        remoteModelOptions = remoteModelOptionsBuilder.withProperty(remoteModelOptionsOptions.build()).build();
        FieldDescriptor.Builder localModelOptionsBuilder = FieldDescriptor.builder("localModelOptions");
        AtProtobuf localModelOptionsOptions = AtProtobuf.builder();
        localModelOptionsOptions.tag(2);
        localModelOptions = localModelOptionsBuilder.withProperty(localModelOptionsOptions.build()).build();
        FieldDescriptor.Builder errorCodesBuilder = FieldDescriptor.builder("errorCodes");
        AtProtobuf errorCodesOptions = AtProtobuf.builder();
        errorCodesOptions.tag(3);
        errorCodes = errorCodesBuilder.withProperty(errorCodesOptions.build()).build();
        FieldDescriptor.Builder modelInitializationMsBuilder = FieldDescriptor.builder("modelInitializationMs");
        AtProtobuf modelInitializationMsOptions = AtProtobuf.builder();
        modelInitializationMsOptions.tag(4);
        modelInitializationMs = modelInitializationMsBuilder.withProperty(modelInitializationMsOptions.build()).build();
    }

    private RemoteModelSchema() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
         throw null ;
    }
}
