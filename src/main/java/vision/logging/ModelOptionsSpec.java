/*
 * Defines protobuf field descriptors for two fields: maxResults with tag 1 and modelType with tag
 * 2. The static block pairs each name with an AtProtobuf tag and stores each descriptor in a
 * static final field. One shared instance is exposed.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelOptionsSpec implements ObjectEncoder {
    /**
     * Instantiated before the descriptors are assigned, so the private constructor must stay free
     * of descriptor reads.
     */
    final static ModelOptionsSpec instance = new ModelOptionsSpec();

    private ModelOptionsSpec() {
    }

    static {
        // Tags 1 and 2 are the protobuf field numbers and must stay distinct.
        FieldDescriptor.Builder maxResultsB = 
        FieldDescriptor.builder("maxResults");
        AtProtobuf maxResultsT = AtProtobuf.builder();
        maxResultsT.tag(1);
        maxResultsField = maxResultsB.withProperty(maxResultsT.build()).build();

        FieldDescriptor.Builder modelTypeB = 
        FieldDescriptor.builder("modelType");
        AtProtobuf modelTypeT = AtProtobuf.builder();
        modelTypeT.tag(2);
        modelTypeField = modelTypeB.withProperty(modelTypeT.build()).build();
    }
    private final static FieldDescriptor maxResultsField;
    private final static FieldDescriptor modelTypeField;

    @Override
    public final void encode(Object obj, Object ctxObj) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext ctx = (ObjectEncoderContext) ctxObj;
        throw null;
    }
}
