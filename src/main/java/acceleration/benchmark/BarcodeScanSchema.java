/*
 * Declares a singleton Firebase ObjectEncoder for a barcode scan record with seven protobuf field
 * descriptors on tags 1 to 7. Three are built in field initializers and four in the static block,
 * and Java runs both in textual order during class initialization, so all seven are set before
 * code outside the class can reach INSTANCE.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class BarcodeScanSchema implements ObjectEncoder {

  static final BarcodeScanSchema INSTANCE = new BarcodeScanSchema();

  /**
   * Declaration order is alphabetical, not tag order: detectedBarcodeFormats is tag 6 and
   * detectedBarcodeValueTypes tag 7, after the static block's tags 2 to 5.
   */
  private static final FieldDescriptor detectedBarcodeFormatsDescriptor =
      FieldDescriptor.builder("detectedBarcodeFormats").withProperty(AtProtobuf.builder().tag(6).build()).build();
  private static final FieldDescriptor detectedBarcodeValueTypesDescriptor =
      FieldDescriptor.builder("detectedBarcodeValueTypes").withProperty(AtProtobuf.builder().tag(7).build()).build();
  private static final FieldDescriptor errorCodeDescriptor =
      FieldDescriptor.builder("errorCode").withProperty(AtProtobuf.builder().tag(1).build()).build();
  /**
   * Left blank here and assigned in the static block below; a static final field must be assigned
   * exactly once before initialization ends or the class does not compile.
   */
  private static final FieldDescriptor hasResultDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;
  private static final FieldDescriptor optionsDescriptor;


  private BarcodeScanSchema() {}

  @Override
  public final void encode(final Object obj, final Object ctx) {
    // Always throws a NullPointerException; no fields are written.
    android.support.v4.media.UncreatedTypeCast.check(obj);
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)ctx;
    throw null;
  }

  static {
    // Fills tags 2 to 5, so with errorCode on tag 1 the record uses tags 1 through 7 with no gap
    // or repeat.
    hasResultDescriptor =
        FieldDescriptor.builder("hasResult").withProperty(AtProtobuf.builder().tag(2).build()).build();
    isColdCallDescriptor =
        FieldDescriptor.builder("isColdCall").withProperty(AtProtobuf.builder().tag(3).build()).build();
    imageInfoDescriptor =
        FieldDescriptor.builder("imageInfo").withProperty(AtProtobuf.builder().tag(4).build()).build();
    optionsDescriptor =
        FieldDescriptor.builder("options").withProperty(AtProtobuf.builder().tag(5).build()).build();
  }
}
