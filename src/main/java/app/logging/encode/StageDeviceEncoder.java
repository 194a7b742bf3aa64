/*
 * Holds a two-field protobuf message for the encoders library, stageId at tag 1 and device at tag
 * 2, behind a single shared ObjectEncoder instance.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class StageDeviceEncoder implements ObjectEncoder {
    static final StageDeviceEncoder instance = new StageDeviceEncoder();
    private static final FieldDescriptor stageIdDescriptor;
    private static final FieldDescriptor deviceDescriptor;

    private StageDeviceEncoder() {
    }

    static {
        // Each descriptor joins a field name to a tag set on its own AtProtobuf. The tags must
        // stay distinct, since in protobuf output the tag, not the name, marks the field.
        FieldDescriptor.Builder descriptorBuilder;
        FieldDescriptor.Builder ofResult = FieldDescriptor.builder("stageId");
        AtProtobuf fieldDescriptorBuilder = new AtProtobuf();
        fieldDescriptorBuilder.tag(1);
        descriptorBuilder = ofResult.withProperty(fieldDescriptorBuilder.build());
        stageIdDescriptor = descriptorBuilder.build();
        FieldDescriptor.Builder ofResult2 = FieldDescriptor.builder("device");
        AtProtobuf fieldDescriptorBuilder2 = new AtProtobuf();
        fieldDescriptorBuilder2.tag(2);
        descriptorBuilder = ofResult2.withProperty(fieldDescriptorBuilder2.build());
        deviceDescriptor = descriptorBuilder.build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // This cast throws ClassCastException unless the second argument is an
        // ObjectEncoderContext.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Always fails with a NullPointerException.
        throw null;
    }
}
