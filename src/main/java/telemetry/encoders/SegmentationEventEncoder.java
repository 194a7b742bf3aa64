/*
 * Sets up one shared protobuf encoder for a message with request at tag 1, result at tag 2 and
 * durationMs at tag 3; encode checks the value and casts the context, then throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class SegmentationEventEncoder implements ObjectEncoder {

  /**
   * Created ahead of the three descriptors by text-order static initialization; this is harmless
   * because the private constructor is empty.
   */
  static final SegmentationEventEncoder INSTANCE = new SegmentationEventEncoder();

  private static final FieldDescriptor requestDescriptor =
      FieldDescriptor.builder("request")
          .withProperty(new AtProtobuf()
            .tag(1)
            .build())
          .build();

  private static final FieldDescriptor resultDescriptor =
      FieldDescriptor.builder("result")
          .withProperty(new AtProtobuf()
            .tag(2)
            .build())
          .build();

  private static final FieldDescriptor durationMsDescriptor =
      FieldDescriptor.builder("durationMs")
          .withProperty(new AtProtobuf()
            .tag(3)
            .build())
          .build();

  private SegmentationEventEncoder() {}

  @Override
  public void encode(Object object, Object context) {
    // Always throws; no fields of the value are written.
    android.support.v4.media.UncreatedTypeCast.check(object);
    // Casting null succeeds, so only a non-null context of another type fails here.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}
