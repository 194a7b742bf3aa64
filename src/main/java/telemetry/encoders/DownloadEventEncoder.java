/*
 * Keeps the protobuf field metadata for a two-field download event, built once in the static
 * block. The encode method checks the object with UncreatedTypeCast.check and casts the context
 * before it throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder with two descriptors, eventType as tag 1 and errorCode as tag 2.
 */
final class DownloadEventEncoder implements ObjectEncoder {
  /**
   * Accessing INSTANCE initializes the class, so both descriptors are built by the time any caller
   * uses the instance.
   */
  static final DownloadEventEncoder INSTANCE = new DownloadEventEncoder();
  private static final FieldDescriptor eventTypeDescriptor;
  private static final FieldDescriptor errorCodeDescriptor;

  private DownloadEventEncoder() {
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    // Always fails with a NullPointerException.
    throw null;
  }

  static {
    FieldDescriptor.Builder builder = FieldDescriptor.builder("eventType");
    AtProtobuf tagBuilder = new AtProtobuf();
    tagBuilder.tag(1);
    eventTypeDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("errorCode");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(2);
    errorCodeDescriptor = builder.withProperty(tagBuilder.build()).build();
  }
}
