/*
 * Provides a shared protobuf encoder for a message pairing sampledSegmentations at tag 1 with
 * actualCount at tag 2; encode checks the value, casts the context and throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class SampledSegmentationsEncoder implements ObjectEncoder {

  static final SampledSegmentationsEncoder INSTANCE = new SampledSegmentationsEncoder();

  private static final FieldDescriptor sampledSegmentationsDescriptor =
      FieldDescriptor.builder("sampledSegmentations")
          .withProperty(new AtProtobuf()
            .tag(1)
            .build())
          .build();

  /**
   * Each AtProtobuf tag becomes the field number in the protobuf key, which is the number times 8
   * plus the wire type, so tag 2 yields keys from 16 to 21.
   */
  private static final FieldDescriptor actualCountDescriptor =
      FieldDescriptor.builder("actualCount")
          .withProperty(new AtProtobuf()
            .tag(2)
            .build())
          .build();

  private SampledSegmentationsEncoder() {}

  @Override
  public void encode(Object object, Object context) {
    // Always throws; no fields of the value are written.
    android.support.v4.media.UncreatedTypeCast.check(object);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}
