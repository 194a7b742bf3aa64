package vision.logging;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Encoder for device info with ten fields, tagged 1 to 10 in the order the fields are declared.
 */
final class DeviceInfoSchema implements ObjectEncoder {
  static final DeviceInfoSchema INSTANCE = new DeviceInfoSchema();
  private static final FieldDescriptor sdkVersion;
  private static final FieldDescriptor osBuild;
  private static final FieldDescriptor brand;
  private static final FieldDescriptor device;
  private static final FieldDescriptor hardware;
  private static final FieldDescriptor manufacturer;
  private static final FieldDescriptor model;
  private static final FieldDescriptor product;
  private static final FieldDescriptor soc;
  private static final FieldDescriptor socMetaBuildId;

  static {
    // Each field follows the same three steps: name the builder, set a tag, then attach the tag as
    // a property and build.
    final FieldDescriptor.FieldDescriptorBuilder sdkVersionBuilder =
        FieldDescriptor.builder("sdkVersion");
    final FieldTagBuilder sdkVersionTagBuilder = new FieldTagBuilder();
    sdkVersionTagBuilder.tag(1);
    // sdkVersion gets tag 1. Every later field takes the next integer, with no gaps and no
    // repeats.
    sdkVersion = sdkVersionBuilder.withProperty(sdkVersionTagBuilder.build()).build();
    final FieldDescriptor.FieldDescriptorBuilder osBuildBuilder =
        FieldDescriptor.builder("osBuild");
    final FieldTagBuilder osBuildTagBuilder = new FieldTagBuilder();
    osBuildTagBuilder.tag(2);
    osBuild = osBuildBuilder.withProperty(osBuildTagBuilder.build()).build();
    final FieldDescriptor.FieldDescriptorBuilder brandBuilder =
        FieldDescriptor.builder("brand");
    final FieldTagBuilder brandTagBuilder = new FieldTagBuilder();
    brandTagBuilder.tag(3);
    brand = brandBuilder.withProperty(brandTagBuilder.build()).build();
    final FieldDescriptor.FieldDescriptorBuilder deviceBuilder =
        FieldDescriptor.builder("device");
    final FieldTagBuilder deviceTagBuilder = new FieldTagBuilder();
    deviceTagBuilder.tag(4);
    device = deviceBuilder.withProperty(deviceTagBuilder.build()).build();
    final FieldDescriptor.FieldDescriptorBuilder hardwareBuilder =
        FieldDescriptor.builder("hardware");
    final FieldTagBuilder hardwareTagBuilder = new FieldTagBuilder();
    hardwareTagBuilder.tag(5);
    hardware = hardwareBuilder.withProperty(hardwareTagBuilder.build()).build();
    final FieldDescriptor.FieldDescriptorBuilder manufacturerBuilder =
        FieldDescriptor.builder("manufacturer");
    final FieldTagBuilder manufacturerTagBuilder = new FieldTagBuilder();
    manufacturerTagBuilder.tag(6);
    manufacturer = manufacturerBuilder.withProperty(manufacturerTagBuilder.build()).build();
    final FieldDescriptor.FieldDescriptorBuilder modelBuilder =
        FieldDescriptor.builder("model");
    final FieldTagBuilder modelTagBuilder = new FieldTagBuilder();
    modelTagBuilder.tag(7);
    model = modelBuilder.withProperty(modelTagBuilder.build()).build();
    final FieldDescriptor.FieldDescriptorBuilder productBuilder =
        FieldDescriptor.builder("product");
    final FieldTagBuilder productTagBuilder = new FieldTagBuilder();
    productTagBuilder.tag(8);
    product = productBuilder.withProperty(productTagBuilder.build()).build();
    final FieldDescriptor.FieldDescriptorBuilder socBuilder =
        FieldDescriptor.builder("soc");
    final FieldTagBuilder socTagBuilder = new FieldTagBuilder();
    socTagBuilder.tag(9);
    soc = socBuilder.withProperty(socTagBuilder.build()).build();
    final FieldDescriptor.FieldDescriptorBuilder socMetaBuildIdBuilder =
        FieldDescriptor.builder("socMetaBuildId");
    final FieldTagBuilder socMetaBuildIdTagBuilder = new FieldTagBuilder();
    socMetaBuildIdTagBuilder.tag(10);
    // socMetaBuildId takes tag 10, the last one. New fields should start at 11 so the numbers of
    // existing fields do not shift.
    socMetaBuildId =
        socMetaBuildIdBuilder.withProperty(socMetaBuildIdTagBuilder.build()).build();
  }

  /**
   * The private constructor leaves INSTANCE as the only object of this class.
   */
  private DeviceInfoSchema() {}

  @Override
  public final void encode(java.lang.Object obj, java.lang.Object objectEncoderContext) {
    // The argument goes to this helper first, and only then is the context cast.
    android.support.v4.media.OooO00o_2.OooO00o(obj);
    final ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // Always fails with a NullPointerException.
    throw null;
  }
}
