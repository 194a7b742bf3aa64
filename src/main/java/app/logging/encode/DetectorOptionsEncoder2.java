package app.logging.encode;

/**
 * Stateless singleton encoder; use INSTANCE, since the private constructor prevents other
 * instances.
 */
final class DetectorOptionsEncoder2 implements DataEncoding.Encoder {

  static final DetectorOptionsEncoder2 INSTANCE = new DetectorOptionsEncoder2();
  /**
   * Assigned once in the static block below with tags 1 to 4 in declaration order.
   */
  private static final DataEncoding.FieldDescriptor errorCodeDescriptor;
  private static final DataEncoding.FieldDescriptor isColdCallDescriptor;
  private static final DataEncoding.FieldDescriptor imageInfoDescriptor;
  private static final DataEncoding.FieldDescriptor detectorOptionsDescriptor;

  private DetectorOptionsEncoder2() {}

  @Override
  public final void encode(Object obj, Object context) {
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    // The cast throws ClassCastException if the context is not an EncodingContext.
    DataEncoding.EncodingContext encodingContext = (DataEncoding.EncodingContext) context;
    // encoding is not implemented; always fails with a NullPointerException
    throw null;
  }

  static {
    // Each field gets a fresh attributes builder so tags stay distinct per descriptor.
    FieldAttributesBuilder errorCodeAttributes = new FieldAttributesBuilder();
    errorCodeAttributes.tag(1);
    errorCodeDescriptor =
        DataEncoding.FieldDescriptor.of("errorCode")
            .withAttributes(errorCodeAttributes.build())
            .build();
    FieldAttributesBuilder isColdCallAttributes = new FieldAttributesBuilder();
    isColdCallAttributes.tag(2);
    isColdCallDescriptor =
        DataEncoding.FieldDescriptor.of("isColdCall")
            .withAttributes(isColdCallAttributes.build())
            .build();
    FieldAttributesBuilder imageInfoAttributes = new FieldAttributesBuilder();
    imageInfoAttributes.tag(3);
    imageInfoDescriptor =
        DataEncoding.FieldDescriptor.of("imageInfo")
            .withAttributes(imageInfoAttributes.build())
            .build();
    FieldAttributesBuilder detectorOptionsAttributes = new FieldAttributesBuilder();
    detectorOptionsAttributes.tag(4);
    detectorOptionsDescriptor =
        DataEncoding.FieldDescriptor.of("detectorOptions")
            .withAttributes(detectorOptionsAttributes.build())
            .build();
  }
}
