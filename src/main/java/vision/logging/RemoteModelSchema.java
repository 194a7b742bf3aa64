package vision.logging;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for model loading details: remote and local options, error codes and init time, tagged 1
 * to 4.
 */
final class RemoteModelSchema implements ObjectEncoder {
    static final RemoteModelSchema INSTANCE = new RemoteModelSchema();
    private static final FieldDescriptor remoteModelOptions;
    private static final FieldDescriptor localModelOptions;
    private static final FieldDescriptor errorCodes;
    private static final FieldDescriptor modelInitializationMs;

    static {
        FieldDescriptor.Builder remoteModelOptionsBuilder = FieldDescriptor.of("remoteModelOptions");
        FieldOptionsBuilder remoteModelOptionsOptions = new FieldOptionsBuilder();
        remoteModelOptionsOptions.tag(1);
        remoteModelOptions = remoteModelOptionsBuilder.withProperty(remoteModelOptionsOptions.build()).build();
        FieldDescriptor.Builder localModelOptionsBuilder = FieldDescriptor.of("localModelOptions");
        FieldOptionsBuilder localModelOptionsOptions = new FieldOptionsBuilder();
        localModelOptionsOptions.tag(2);
        localModelOptions = localModelOptionsBuilder.withProperty(localModelOptionsOptions.build()).build();
        FieldDescriptor.Builder errorCodesBuilder = FieldDescriptor.of("errorCodes");
        FieldOptionsBuilder errorCodesOptions = new FieldOptionsBuilder();
        errorCodesOptions.tag(3);
        errorCodes = errorCodesBuilder.withProperty(errorCodesOptions.build()).build();
        FieldDescriptor.Builder modelInitializationMsBuilder = FieldDescriptor.of("modelInitializationMs");
        FieldOptionsBuilder modelInitializationMsOptions = new FieldOptionsBuilder();
        modelInitializationMsOptions.tag(4);
        modelInitializationMs = modelInitializationMsBuilder.withProperty(modelInitializationMsOptions.build()).build();
    }

    private RemoteModelSchema() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
         throw null ;
    }
}
