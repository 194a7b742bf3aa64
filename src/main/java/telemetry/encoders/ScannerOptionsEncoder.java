/*
 * Describes a record of twelve scanner options for protobuf encoding and shares it through one
 * INSTANCE created behind a private constructor. The static block runs once, on first class
 * initialization, and builds every descriptor from a builder named after the option plus an
 * AtProtobuf property carrying its tag. The descriptors are static final, so the whole layout is
 * fixed for the life of the class and is the same for every caller of INSTANCE.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for twelve option fields with tags 1 to 12. The tags follow the order in which the
 * descriptors are declared.
 */
final class ScannerOptionsEncoder implements ObjectEncoder {
  /**
   * Static initializers run in textual order, so this instance exists before any descriptor below
   * is assigned; the constructor reads none, so nothing sees a null descriptor during
   * construction.
   */
  static final ScannerOptionsEncoder INSTANCE = new ScannerOptionsEncoder();
  private static final FieldDescriptor initialImageUriCountDescriptor;
  private static final FieldDescriptor defaultCaptureModeDescriptor;
  private static final FieldDescriptor flashModeChangeAllowedDescriptor;
  private static final FieldDescriptor galleryImportAllowedDescriptor;
  private static final FieldDescriptor multiPageAllowedDescriptor;
  private static final FieldDescriptor filterAllowedDescriptor;
  private static final FieldDescriptor targetResolutionWidthDescriptor;
  private static final FieldDescriptor targetResolutionHeightDescriptor;
  private static final FieldDescriptor resultFormatsDescriptor;
  private static final FieldDescriptor pageEditListenerSetDescriptor;
  private static final FieldDescriptor shadowRemovalAllowedDescriptor;
  private static final FieldDescriptor stainRemovalAllowedDescriptor;

  static {
    // Each option repeats the same three steps: a named builder, an AtProtobuf set to the next
    // tag, and withProperty attaching the built annotation before build produces the descriptor.
    FieldDescriptor.Builder initialImageUriCountBuilder = FieldDescriptor.builder("initialImageUriCount");
    AtProtobuf initialImageUriCountTag = new AtProtobuf();
    initialImageUriCountTag.tag(1);
    initialImageUriCountDescriptor = initialImageUriCountBuilder.withProperty(initialImageUriCountTag.build()).build();
    FieldDescriptor.Builder defaultCaptureModeBuilder = FieldDescriptor.builder("defaultCaptureMode");
    AtProtobuf defaultCaptureModeTag = new AtProtobuf();
    defaultCaptureModeTag.tag(2);
    defaultCaptureModeDescriptor = defaultCaptureModeBuilder.withProperty(defaultCaptureModeTag.build()).build();
    FieldDescriptor.Builder flashModeChangeAllowedBuilder = FieldDescriptor.builder("flashModeChangeAllowed");
    AtProtobuf flashModeChangeAllowedTag = new AtProtobuf();
    flashModeChangeAllowedTag.tag(3);
    flashModeChangeAllowedDescriptor = flashModeChangeAllowedBuilder.withProperty(flashModeChangeAllowedTag.build()).build();
    FieldDescriptor.Builder galleryImportAllowedBuilder = FieldDescriptor.builder("galleryImportAllowed");
    AtProtobuf galleryImportAllowedTag = new AtProtobuf();
    galleryImportAllowedTag.tag(4);
    galleryImportAllowedDescriptor = galleryImportAllowedBuilder.withProperty(galleryImportAllowedTag.build()).build();
    FieldDescriptor.Builder multiPageAllowedBuilder = FieldDescriptor.builder("multiPageAllowed");
    AtProtobuf multiPageAllowedTag = new AtProtobuf();
    multiPageAllowedTag.tag(5);
    multiPageAllowedDescriptor = multiPageAllowedBuilder.withProperty(multiPageAllowedTag.build()).build();
    FieldDescriptor.Builder filterAllowedBuilder = FieldDescriptor.builder("filterAllowed");
    AtProtobuf filterAllowedTag = new AtProtobuf();
    filterAllowedTag.tag(6);
    filterAllowedDescriptor = filterAllowedBuilder.withProperty(filterAllowedTag.build()).build();
    // Width and height sit on adjacent tags 7 and 8 as two separate fields, so each is written and
    // read on its own rather than as one pair.
    FieldDescriptor.Builder targetResolutionWidthBuilder = FieldDescriptor.builder("targetResolutionWidth");
    AtProtobuf targetResolutionWidthTag = new AtProtobuf();
    targetResolutionWidthTag.tag(7);
    targetResolutionWidthDescriptor = targetResolutionWidthBuilder.withProperty(targetResolutionWidthTag.build()).build();
    FieldDescriptor.Builder targetResolutionHeightBuilder = FieldDescriptor.builder("targetResolutionHeight");
    AtProtobuf targetResolutionHeightTag = new AtProtobuf();
    targetResolutionHeightTag.tag(8);
    targetResolutionHeightDescriptor = targetResolutionHeightBuilder.withProperty(targetResolutionHeightTag.build()).build();
    FieldDescriptor.Builder resultFormatsBuilder = FieldDescriptor.builder("resultFormats");
    AtProtobuf resultFormatsTag = new AtProtobuf();
    resultFormatsTag.tag(9);
    resultFormatsDescriptor = resultFormatsBuilder.withProperty(resultFormatsTag.build()).build();
    FieldDescriptor.Builder pageEditListenerSetBuilder = FieldDescriptor.builder("pageEditListenerSet");
    AtProtobuf pageEditListenerSetTag = new AtProtobuf();
    pageEditListenerSetTag.tag(10);
    pageEditListenerSetDescriptor = pageEditListenerSetBuilder.withProperty(pageEditListenerSetTag.build()).build();
    FieldDescriptor.Builder shadowRemovalAllowedBuilder = FieldDescriptor.builder("shadowRemovalAllowed");
    AtProtobuf shadowRemovalAllowedTag = new AtProtobuf();
    shadowRemovalAllowedTag.tag(11);
    shadowRemovalAllowedDescriptor = shadowRemovalAllowedBuilder.withProperty(shadowRemovalAllowedTag.build()).build();
    // The largest tag is 12. A protobuf key is (tag << 3) | wireType, so for tag 12 with wire type
    // 0 the key is 96, which is under 128 and fits in one varint byte. Every tag up to 15 fits in
    // one byte this way, while tag 16 would need two.
    FieldDescriptor.Builder stainRemovalAllowedBuilder = FieldDescriptor.builder("stainRemovalAllowed");
    AtProtobuf stainRemovalAllowedTag = new AtProtobuf();
    stainRemovalAllowedTag.tag(12);
    // A thirteenth option would take tag 13; reusing any of 1 to 12 would write two options under
    // one protobuf field number.
    stainRemovalAllowedDescriptor = stainRemovalAllowedBuilder.withProperty(stainRemovalAllowedTag.build()).build();
  }

  /**
   * The constructor is private, so INSTANCE is the only object of this class made through normal
   * construction.
   */
  private ScannerOptionsEncoder() {
  }

  @Override
  public final void encode(Object value, Object encoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
    throw null;
  }
}
