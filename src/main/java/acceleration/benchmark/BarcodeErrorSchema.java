/*
 * Declares a singleton Firebase ObjectEncoder for a barcode error record and builds its three
 * protobuf field descriptors inline: errorCode on tag 1, imageInfo on tag 2 and isColdCall on tag
 * 3.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class BarcodeErrorSchema implements ObjectEncoder {

  /**
   * Single shared instance, created when the class is initialized; the private constructor keeps
   * it the only one.
   */
  static final BarcodeErrorSchema INSTANCE = new BarcodeErrorSchema();

  /**
   * On the protobuf wire the tag number identifies a field, not its name, so renumbering a tag
   * changes how records are read.
   */
  private static final FieldDescriptor errorCodeDescriptor =
      FieldDescriptor.builder("errorCode").withProperty(AtProtobuf.builder().tag(1).build()).build();
  private static final FieldDescriptor imageInfoDescriptor =
      FieldDescriptor.builder("imageInfo").withProperty(AtProtobuf.builder().tag(2).build()).build();
  private static final FieldDescriptor isColdCallDescriptor =
      FieldDescriptor.builder("isColdCall").withProperty(AtProtobuf.builder().tag(3).build()).build();


  private BarcodeErrorSchema() {}

  @Override
  public final void encode(final Object obj, final Object ctx) {
    // Always throws a NullPointerException; no fields are written.
    android.support.v4.media.UncreatedTypeCast.check(obj);
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)ctx;
    throw null;
  }
}
