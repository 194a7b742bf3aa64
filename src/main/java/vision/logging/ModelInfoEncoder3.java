/*
 * Defines a singleton ObjectEncoder with FieldDescriptors "modelType", "isDownloaded" and
 * "modelName" at protobuf tags 1, 2 and 3. They are assigned once in the static block when the
 * class is initialized.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelInfoEncoder3 implements ObjectEncoder {
    /**
     * All callers share this instance, which is created ahead of the static block, and the private
     * constructor prevents any other instance.
     */
    static final ModelInfoEncoder3 INSTANCE = new ModelInfoEncoder3();
private static final FieldDescriptor modelTypeDescriptor;
private static final FieldDescriptor isDownloadedDescriptor;
private static final FieldDescriptor modelNameDescriptor;

static {
// Each field name gets a new AtProtobuf builder, so its tag is set apart from the other fields'
// builders.
FieldDescriptor.Builder fieldBuilder = FieldDescriptor.builder("modelType");
AtProtobuf fieldOptions = AtProtobuf.builder();
fieldOptions.tag(1);
modelTypeDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("isDownloaded");
fieldOptions = AtProtobuf.builder();
fieldOptions.tag(2);
isDownloadedDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("modelName");
fieldOptions = AtProtobuf.builder();
fieldOptions.tag(3);
modelNameDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
}

    private ModelInfoEncoder3() {

    }

    @Override // ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
