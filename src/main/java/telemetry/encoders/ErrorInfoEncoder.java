/*
 * Provides protobuf field metadata for a two-field error record, built once in the static block.
 * The encode method checks the object with UncreatedTypeCast.check and casts the context before it
 * throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for deviceInfos, tag 1, and errorInfo, tag 2.
 */
final class ErrorInfoEncoder implements ObjectEncoder {
  static final ErrorInfoEncoder INSTANCE = new ErrorInfoEncoder();
  private static final FieldDescriptor deviceInfosDescriptor;
  private static final FieldDescriptor errorInfoDescriptor;

  private ErrorInfoEncoder() {
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // A ctx that is not an ObjectEncoderContext fails here with ClassCastException, instead of at
    // the throw below.
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    // Always fails with a NullPointerException.
    throw null;
  }

  static {
    FieldDescriptor.Builder builder = FieldDescriptor.builder("deviceInfos");
    AtProtobuf tagBuilder = new AtProtobuf();
    tagBuilder.tag(1);
    deviceInfosDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("errorInfo");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(2);
    errorInfoDescriptor = builder.withProperty(tagBuilder.build()).build();
  }
}
