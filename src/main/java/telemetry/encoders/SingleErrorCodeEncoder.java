/*
 * Holds the protobuf metadata for a record with a single field, built once in the static block,
 * and shares one encoder through INSTANCE. The encode method checks the object with
 * UncreatedTypeCast.check and casts the context before it throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder with a single descriptor, errorCode, under tag 1.
 */
final class SingleErrorCodeEncoder implements ObjectEncoder {
  static final SingleErrorCodeEncoder INSTANCE = new SingleErrorCodeEncoder();
  private static final FieldDescriptor errorCodeDescriptor;

  private SingleErrorCodeEncoder() {
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    // Always fails with a NullPointerException.
    throw null;
  }

  static {
    FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
    AtProtobuf tagBuilder = new AtProtobuf();
    // If errorCode is written as a varint, its key is (1 << 3) | 0 = 8.
    tagBuilder.tag(1);
    errorCodeDescriptor = builder.withProperty(tagBuilder.build()).build();
  }
}
