/*
 * Declares a renderer-info protobuf message of seven fields, renderer, vendor, version, maxImages,
 * maxSsbo, workGroupSizes and errorCode, with tags 1 through 7 in that order. The static
 * initializer builds every descriptor once. The private constructor makes INSTANCE the only object
 * on which encode is invoked.
 */
package telemetry.encoders;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * {@link ObjectEncoder} declaring renderer info fields; encoding always fails.
 */
final class RendererInfoEncoder implements ObjectEncoder {
  /**
   * INSTANCE is initialised ahead of the static block, so the constructor would see null
   * descriptors if it ever read them.
   */
  static final RendererInfoEncoder INSTANCE = new RendererInfoEncoder();
  private static final FieldDescriptor rendererDescriptor;
  private static final FieldDescriptor vendorDescriptor;
  private static final FieldDescriptor versionDescriptor;
  private static final FieldDescriptor maxImagesDescriptor;
  private static final FieldDescriptor maxSsboDescriptor;
  private static final FieldDescriptor workGroupSizesDescriptor;
  /**
   * errorCode is tag 7 of this message. It is a separate descriptor from the errorCode fields that
   * other encoders in the package declare with tags 1 and 3, because tags are scoped to their own
   * message.
   */
  private static final FieldDescriptor errorCodeDescriptor;

  static {
    // Each descriptor pairs a field name with an AtProtobuf property holding its tag. On the
    // protobuf wire the tag, not the name, identifies the field, so the tag must stay unique and
    // stable.
    FieldDescriptor.Builder rendererBuilder = FieldDescriptor.builder("renderer");
    AtProtobuf rendererTag = new AtProtobuf();
    rendererTag.tag(1);
    rendererDescriptor = rendererBuilder.withProperty(rendererTag.build()).build();
    FieldDescriptor.Builder vendorBuilder = FieldDescriptor.builder("vendor");
    AtProtobuf vendorTag = new AtProtobuf();
    vendorTag.tag(2);
    vendorDescriptor = vendorBuilder.withProperty(vendorTag.build()).build();
    FieldDescriptor.Builder versionBuilder = FieldDescriptor.builder("version");
    AtProtobuf versionTag = new AtProtobuf();
    versionTag.tag(3);
    versionDescriptor = versionBuilder.withProperty(versionTag.build()).build();
    FieldDescriptor.Builder maxImagesBuilder = FieldDescriptor.builder("maxImages");
    AtProtobuf maxImagesTag = new AtProtobuf();
    maxImagesTag.tag(4);
    maxImagesDescriptor = maxImagesBuilder.withProperty(maxImagesTag.build()).build();
    FieldDescriptor.Builder maxSsboBuilder = FieldDescriptor.builder("maxSsbo");
    AtProtobuf maxSsboTag = new AtProtobuf();
    maxSsboTag.tag(5);
    maxSsboDescriptor = maxSsboBuilder.withProperty(maxSsboTag.build()).build();
    FieldDescriptor.Builder workGroupSizesBuilder = FieldDescriptor.builder("workGroupSizes");
    AtProtobuf workGroupSizesTag = new AtProtobuf();
    workGroupSizesTag.tag(6);
    workGroupSizesDescriptor =
        workGroupSizesBuilder.withProperty(workGroupSizesTag.build()).build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = new AtProtobuf();
    errorCodeTag.tag(7);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  private RendererInfoEncoder() {
  }

  @Override
  public void encode(Object obj, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // The context parameter is declared as Object, so this cast binds the call to
    // ObjectEncoderContext and raises ClassCastException for any other type.
    ObjectEncoderContext ctx = (ObjectEncoderContext) context;
    // always fails with a NullPointerException
    throw null;
  }
}
