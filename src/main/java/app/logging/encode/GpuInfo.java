/*
 * Describes GPU info for protobuf encoding through one shared ObjectEncoder. Seven field names,
 * from renderer to errorCode, are bound to tags 1 to 7 in the static block when the class loads.
 * The encode method adds none of these fields to the context and ends by throwing.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/** ObjectEncoder holding the field descriptors of GPU info. */
final class GpuInfo implements ObjectEncoder {

    /**
     * This instance is built before the static block assigns the descriptors, because static
     * initializers run in textual order. The constructor must therefore not read them.
     */
    static final GpuInfo INSTANCE = new GpuInfo();

    /**
     * renderer, vendor and version take tags 1 to 3, and the remaining fields continue upward to
     * 7.
     */
    private static final FieldDescriptor rendererDescriptor;

    private static final FieldDescriptor vendorDescriptor;

    private static final FieldDescriptor versionDescriptor;

    private static final FieldDescriptor maxImagesDescriptor;

    private static final FieldDescriptor maxSsboDescriptor;

    private static final FieldDescriptor workGroupSizesDescriptor;

    /**
     * errorCode has tag 7 here, but tag 3 in DetectorEvent and tag 2 in ModelEventEncoder. Each
     * class builds its own descriptor, so the field number depends on which encoder is used.
     */
    private static final FieldDescriptor errorCodeDescriptor;

    static {
        // Each block chains a named builder, an AtProtobuf with the tag, withProperty and build.
        FieldDescriptor.Builder rendererBuilder =
                FieldDescriptor.builder("renderer");
        AtProtobuf rendererTag = new AtProtobuf();
        rendererTag.tag(1);
        rendererDescriptor =
                rendererBuilder.withProperty(rendererTag.build()).build();

        FieldDescriptor.Builder vendorBuilder =
                FieldDescriptor.builder("vendor");
        AtProtobuf vendorTag = new AtProtobuf();
        vendorTag.tag(2);
        vendorDescriptor =
                vendorBuilder.withProperty(vendorTag.build()).build();

        FieldDescriptor.Builder versionBuilder =
                FieldDescriptor.builder("version");
        AtProtobuf versionTag = new AtProtobuf();
        versionTag.tag(3);
        versionDescriptor =
                versionBuilder.withProperty(versionTag.build()).build();

        FieldDescriptor.Builder maxImagesBuilder =
                FieldDescriptor.builder("maxImages");
        AtProtobuf maxImagesTag = new AtProtobuf();
        maxImagesTag.tag(4);
        maxImagesDescriptor =
                maxImagesBuilder.withProperty(maxImagesTag.build()).build();

        FieldDescriptor.Builder maxSsboBuilder =
                FieldDescriptor.builder("maxSsbo");
        AtProtobuf maxSsboTag = new AtProtobuf();
        maxSsboTag.tag(5);
        maxSsboDescriptor =
                maxSsboBuilder.withProperty(maxSsboTag.build()).build();

        FieldDescriptor.Builder workGroupSizesBuilder =
                FieldDescriptor.builder("workGroupSizes");
        AtProtobuf workGroupSizesTag = new AtProtobuf();
        workGroupSizesTag.tag(6);
        workGroupSizesDescriptor =
                workGroupSizesBuilder.withProperty(workGroupSizesTag.build()).build();

        FieldDescriptor.Builder errorCodeBuilder =
                FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = new AtProtobuf();
        errorCodeTag.tag(7);
        errorCodeDescriptor =
                errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    private GpuInfo() {}

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // A context that is not an ObjectEncoderContext fails here with ClassCastException, before
        // the throw of null raises a NullPointerException.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Encoding this type is not supported; it always throws.
        throw null;
    }

}
