/*
 * Provides a shared ObjectEncoder whose static initializer creates three protobuf field
 * descriptors: inferenceCommonLogEvent tagged 1, options tagged 2 and imageInfo tagged 3. encode
 * passes the value to UncreatedTypeCast.check and then casts the context argument to
 * ObjectEncoderContext. Every field is static final and is fixed after class loading, so the
 * single INSTANCE needs no configuration.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class InferenceEventEncoder implements ObjectEncoder {
  /**
   * Initialized ahead of the static block, which is fine because the private constructor does not
   * read any descriptor.
   */
  static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();

  private static final FieldDescriptor inferenceCommonLogEventDescriptor;

  private static final FieldDescriptor optionsDescriptor;

  private static final FieldDescriptor imageInfoDescriptor;

  static {
    FieldDescriptor.Builder inferenceCommonLogEventBuilder =
        FieldDescriptor.builder("inferenceCommonLogEvent");
    AtProtobuf inferenceCommonLogEventProperty = new AtProtobuf();
    // Sets protobuf field number 1. Changing it, or reusing it for options or imageInfo, alters
    // how this field is written.
    inferenceCommonLogEventProperty.tag(1);
    inferenceCommonLogEventDescriptor =
        inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventProperty.build()).build();

    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    AtProtobuf optionsProperty = new AtProtobuf();
    optionsProperty.tag(2);
    optionsDescriptor = optionsBuilder.withProperty(optionsProperty.build()).build();

    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    AtProtobuf imageInfoProperty = new AtProtobuf();
    imageInfoProperty.tag(3);
    imageInfoDescriptor = imageInfoBuilder.withProperty(imageInfoProperty.build()).build();
  }

  private InferenceEventEncoder() {}

  @Override
  public void encode(Object obj, Object ctx) {
    UncreatedTypeCast.check(obj);
    // A context of the wrong type fails here with ClassCastException.
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) ctx;
    // Always ends in a NullPointerException.
    throw null;
  }
}
