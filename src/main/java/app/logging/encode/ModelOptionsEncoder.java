/*
 * Declares the protobuf field layout of model options. It builds four FieldDescriptors once at
 * class load: remoteModelOptions, localModelOptions, errorCodes and modelInitializationMs,
 * numbered 1 to 4. All uses go through one shared INSTANCE, because the constructor is private and
 * the keys are static.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class ModelOptionsEncoder implements ObjectEncoder {

    /**
     * Built before the static block assigns the keys; the empty constructor reads none, so this is
     * harmless.
     */
    static final ModelOptionsEncoder INSTANCE = new ModelOptionsEncoder();
    private static final FieldDescriptor remoteModelOptionsKey;
    private static final FieldDescriptor localModelOptionsKey;
    private static final FieldDescriptor errorCodesKey;
    private static final FieldDescriptor modelInitializationMsKey;

    private ModelOptionsEncoder() {
    }

    static {
        // AtProtobuf supplies the protobuf field number for each name, so remoteModelOptions is
        // field 1 and modelInitializationMs field 4. Numbers must stay distinct within this
        // message.
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder("remoteModelOptions");
        AtProtobuf builder2 = new AtProtobuf();
        builder2.tag(1);
        remoteModelOptionsKey = builder1.withProperty(builder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("localModelOptions");
        AtProtobuf builder4 = new AtProtobuf();
        builder4.tag(2);
        localModelOptionsKey = builder3.withProperty(builder4.build()).build();
        FieldDescriptor.Builder builder5 = FieldDescriptor.builder("errorCodes");
        AtProtobuf builder6 = new AtProtobuf();
        builder6.tag(3);
        errorCodesKey = builder5.withProperty(builder6.build()).build();
        FieldDescriptor.Builder builder7 = FieldDescriptor.builder("modelInitializationMs");
        AtProtobuf builder8 = new AtProtobuf();
        builder8.tag(4);
        modelInitializationMsKey = builder7.withProperty(builder8.build()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
