/*
 * Builds ten protobuf field descriptors for a device-information message and exposes one shared
 * encoder instance for it. Each descriptor pairs a field name with an AtProtobuf tag, numbered 1
 * to 10 in declaration order. The descriptors are created once in the static initializer, after
 * INSTANCE, and are final from then on. encode receives the value and a context typed as Object,
 * and casts the context to ObjectEncoderContext.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DeviceInfoSchema implements ObjectEncoder {
  /**
   * INSTANCE is created during class initialization, before the static block below assigns the
   * descriptors. The private constructor must therefore not read them, since they are still null
   * at that point.
   */
  static final DeviceInfoSchema INSTANCE = new DeviceInfoSchema();
  /**
   * Each descriptor is final and set exactly once in the static block. In protobuf output, the tag
   * number it carries is what identifies the field.
   */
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
    // Each field follows the same three steps: name the descriptor, set the protobuf field number
    // on an AtProtobuf builder, then attach the built annotation with withProperty and build.
    final FieldDescriptor.Builder sdkVersionBuilder =
        FieldDescriptor.builder("sdkVersion");
    final AtProtobuf sdkVersionTagBuilder = AtProtobuf.builder();
    // Field numbers must stay unique within this message and must not change once data has been
    // written, because readers match fields by number. For example, tag 1 written as a varint
    // gives the key byte (1 << 3) | 0 = 8.
    sdkVersionTagBuilder.tag(1);
    sdkVersion = sdkVersionBuilder.withProperty(sdkVersionTagBuilder.build()).build();
    final FieldDescriptor.Builder osBuildBuilder =
        FieldDescriptor.builder("osBuild");
    final AtProtobuf osBuildTagBuilder = AtProtobuf.builder();
    osBuildTagBuilder.tag(2);
    osBuild = osBuildBuilder.withProperty(osBuildTagBuilder.build()).build();
    final FieldDescriptor.Builder brandBuilder =
        FieldDescriptor.builder("brand");
    final AtProtobuf brandTagBuilder = AtProtobuf.builder();
    brandTagBuilder.tag(3);
    brand = brandBuilder.withProperty(brandTagBuilder.build()).build();
    final FieldDescriptor.Builder deviceBuilder =
        FieldDescriptor.builder("device");
    final AtProtobuf deviceTagBuilder = AtProtobuf.builder();
    deviceTagBuilder.tag(4);
    device = deviceBuilder.withProperty(deviceTagBuilder.build()).build();
    final FieldDescriptor.Builder hardwareBuilder =
        FieldDescriptor.builder("hardware");
    final AtProtobuf hardwareTagBuilder = AtProtobuf.builder();
    hardwareTagBuilder.tag(5);
    hardware = hardwareBuilder.withProperty(hardwareTagBuilder.build()).build();
    final FieldDescriptor.Builder manufacturerBuilder =
        FieldDescriptor.builder("manufacturer");
    final AtProtobuf manufacturerTagBuilder = AtProtobuf.builder();
    manufacturerTagBuilder.tag(6);
    manufacturer = manufacturerBuilder.withProperty(manufacturerTagBuilder.build()).build();
    final FieldDescriptor.Builder modelBuilder =
        FieldDescriptor.builder("model");
    final AtProtobuf modelTagBuilder = AtProtobuf.builder();
    modelTagBuilder.tag(7);
    model = modelBuilder.withProperty(modelTagBuilder.build()).build();
    final FieldDescriptor.Builder productBuilder =
        FieldDescriptor.builder("product");
    final AtProtobuf productTagBuilder = AtProtobuf.builder();
    productTagBuilder.tag(8);
    product = productBuilder.withProperty(productTagBuilder.build()).build();
    final FieldDescriptor.Builder socBuilder =
        FieldDescriptor.builder("soc");
    final AtProtobuf socTagBuilder = AtProtobuf.builder();
    socTagBuilder.tag(9);
    soc = socBuilder.withProperty(socTagBuilder.build()).build();
    final FieldDescriptor.Builder socMetaBuildIdBuilder =
        FieldDescriptor.builder("socMetaBuildId");
    final AtProtobuf socMetaBuildIdTagBuilder = AtProtobuf.builder();
    socMetaBuildIdTagBuilder.tag(10);
    // Tag 10 still fits a one-byte protobuf key, as do all numbers up to 15. A field numbered 16
    // or more would need two key bytes.
    socMetaBuildId =
        socMetaBuildIdBuilder.withProperty(socMetaBuildIdTagBuilder.build()).build();
  }

  /**
   * The constructor is private so INSTANCE stays the only instance. It does no work, which keeps
   * it independent of the descriptors that are still unset when it runs.
   */
  private DeviceInfoSchema() {}

  @Override
  public final void encode(java.lang.Object obj, java.lang.Object objectEncoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // The cast throws ClassCastException if the context is not an ObjectEncoderContext. A null
    // context passes the cast unchanged.
    final ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    // Always fails with a NullPointerException.
    throw null;
  }
}
