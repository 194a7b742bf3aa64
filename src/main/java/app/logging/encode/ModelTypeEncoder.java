/*
 * Declares a two-field protobuf layout, maxResults as field 1 and modelType as field 2, built once
 * at class load. One shared INSTANCE is the only object, since the constructor is private.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class ModelTypeEncoder implements ObjectEncoder {

    static final ModelTypeEncoder INSTANCE = new ModelTypeEncoder();
    private static final FieldDescriptor maxResultsKey;
    private static final FieldDescriptor modelTypeKey;

    private ModelTypeEncoder() {
    }

    static {
        // The tag set on AtProtobuf becomes the field number attached to the name. Giving
        // modelType tag 1 as well would collide with maxResults.
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder("maxResults");
        AtProtobuf builder2 = new AtProtobuf();
        builder2.tag(1);
        maxResultsKey = builder1.withProperty(builder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("modelType");
        AtProtobuf builder4 = new AtProtobuf();
        builder4.tag(2);
        modelTypeKey = builder3.withProperty(builder4.build()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
