/*
 * Builds protobuf metadata for a two-field model event, with eventType under tag 1 and errorCode
 * under tag 2, and shares one encoder through INSTANCE. The encode method checks the object with
 * UncreatedTypeCast.check and casts the context before it throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelEventEncoder implements ObjectEncoder {
  static final ModelEventEncoder INSTANCE = new ModelEventEncoder();
  private static final FieldDescriptor eventTypeDescriptor;
  private static final FieldDescriptor errorCodeDescriptor;

  private ModelEventEncoder() {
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
    // These names and tags match those in DownloadEventEncoder, but the descriptors are separate
    // static fields of this class.
    eventTypeDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("errorCode");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(2);
    errorCodeDescriptor = builder.withProperty(tagBuilder.build()).build();
  }
}
