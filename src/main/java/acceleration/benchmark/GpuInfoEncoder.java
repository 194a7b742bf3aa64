/*
 * Builds protobuf field descriptors for a seven-field message: renderer, vendor, version,
 * maxImages, maxSsbo, workGroupSizes and errorCode, with tags 1 through 7 in that order. The
 * static initializer builds each descriptor once when the class initializes. Each descriptor pairs
 * a field name with an AtProtobuf property holding its tag. Because the constructor is private,
 * INSTANCE is the single shared encoder.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class GpuInfoEncoder implements ObjectEncoder {
    /**
     * This field precedes the static block in textual order, so it is constructed while every
     * descriptor is still null. The constructor must stay independent of them.
     */
    static final GpuInfoEncoder INSTANCE = new GpuInfoEncoder();
    private static final FieldDescriptor rendererKey;
    private static final FieldDescriptor vendorKey;
    private static final FieldDescriptor versionKey;
    private static final FieldDescriptor maxImagesKey;
    private static final FieldDescriptor maxSsboKey;
    private static final FieldDescriptor workGroupSizesKey;
    private static final FieldDescriptor errorCodeKey;

    private GpuInfoEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    static {
        // Every descriptor is made the same way: builder with field name, AtProtobuf builder with
        // tag, then the built tag attached through withProperty. The tag, not the position of the
        // code, fixes the field's protobuf number.
        FieldDescriptor.Builder rendererBuilder = FieldDescriptor.builder("renderer");
        AtProtobuf rendererTag = AtProtobuf.builder();
        rendererTag.tag(1);
        rendererKey = rendererBuilder.withProperty(rendererTag.build()).build();
        FieldDescriptor.Builder vendorBuilder = FieldDescriptor.builder("vendor");
        AtProtobuf vendorTag = AtProtobuf.builder();
        vendorTag.tag(2);
        vendorKey = vendorBuilder.withProperty(vendorTag.build()).build();
        FieldDescriptor.Builder versionBuilder = FieldDescriptor.builder("version");
        AtProtobuf versionTag = AtProtobuf.builder();
        versionTag.tag(3);
        versionKey = versionBuilder.withProperty(versionTag.build()).build();
        FieldDescriptor.Builder maxImagesBuilder = FieldDescriptor.builder("maxImages");
        AtProtobuf maxImagesTag = AtProtobuf.builder();
        maxImagesTag.tag(4);
        maxImagesKey = maxImagesBuilder.withProperty(maxImagesTag.build()).build();
        FieldDescriptor.Builder maxSsboBuilder = FieldDescriptor.builder("maxSsbo");
        AtProtobuf maxSsboTag = AtProtobuf.builder();
        maxSsboTag.tag(5);
        maxSsboKey = maxSsboBuilder.withProperty(maxSsboTag.build()).build();
        FieldDescriptor.Builder workGroupSizesBuilder = FieldDescriptor.builder("workGroupSizes");
        AtProtobuf workGroupSizesTag = AtProtobuf.builder();
        workGroupSizesTag.tag(6);
        workGroupSizesKey = workGroupSizesBuilder.withProperty(workGroupSizesTag.build()).build();
        // errorCode takes the last tag, 7. Adding a field means choosing a new unused number
        // rather than renumbering these, since renumbering changes how every encoded message
        // reads.
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = AtProtobuf.builder();
        errorCodeTag.tag(7);
        errorCodeKey = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }
}
