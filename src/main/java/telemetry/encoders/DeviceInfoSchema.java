/*
 * Describes a device-information record for the Firebase encoders library as one shared
 * ObjectEncoder. Its static descriptors pair a field name with a protobuf tag through AtProtobuf.
 * Class loading builds the descriptors once, and callers reach the schema only through INSTANCE
 * because the constructor is private. The encode entry point takes the record and an encoder
 * context as plain Object parameters and casts the context to ObjectEncoderContext itself. All
 * fields are static and final, so the class keeps no per-call state and one instance can serve
 * every encoding.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder schema for device information with eleven fields. Each field is tagged 1 to 11 in the
 * order the fields are declared.
 */
final class DeviceInfoSchema implements ObjectEncoder {

  /**
   * Static initializers run in textual order, so this instance is created before the static block
   * below assigns the descriptors. The constructor must therefore not read them, or it would see
   * null.
   */
  static final DeviceInfoSchema INSTANCE = new DeviceInfoSchema();

  /**
   * Built once in the static block and never reassigned. The tag inside each descriptor, not the
   * order of declaration, sets the protobuf field number, so renumbering a tag changes the encoded
   * output.
   */
  private static final FieldDescriptor sdkVersionField;
  private static final FieldDescriptor osBuildField;
  private static final FieldDescriptor brandField;
  private static final FieldDescriptor deviceField;
  private static final FieldDescriptor hardwareField;
  private static final FieldDescriptor manufacturerField;
  private static final FieldDescriptor modelField;
  private static final FieldDescriptor productField;
  private static final FieldDescriptor socField;
  private static final FieldDescriptor socMetaBuildIdField;
  private static final FieldDescriptor fingerprintField;

  static {
    // Every descriptor follows the same three steps: name the field, set its protobuf tag on a
    // fresh AtProtobuf, then attach the built annotation with withProperty. Tags must stay unique
    // within this schema; for example, sdkVersion takes 1 and fingerprint takes 11.
    FieldDescriptor.Builder sdkVersionBuilder = FieldDescriptor.builder("sdkVersion");
    AtProtobuf sdkVersionTag = new AtProtobuf();
    sdkVersionTag.tag(1);
    sdkVersionField = sdkVersionBuilder.withProperty(sdkVersionTag.build()).build();
    FieldDescriptor.Builder osBuildBuilder = FieldDescriptor.builder("osBuild");
    AtProtobuf osBuildTag = new AtProtobuf();
    osBuildTag.tag(2);
    osBuildField = osBuildBuilder.withProperty(osBuildTag.build()).build();
    FieldDescriptor.Builder brandBuilder = FieldDescriptor.builder("brand");
    AtProtobuf brandTag = new AtProtobuf();
    brandTag.tag(3);
    brandField = brandBuilder.withProperty(brandTag.build()).build();
    FieldDescriptor.Builder deviceBuilder = FieldDescriptor.builder("device");
    AtProtobuf deviceTag = new AtProtobuf();
    deviceTag.tag(4);
    deviceField = deviceBuilder.withProperty(deviceTag.build()).build();
    FieldDescriptor.Builder hardwareBuilder = FieldDescriptor.builder("hardware");
    AtProtobuf hardwareTag = new AtProtobuf();
    hardwareTag.tag(5);
    hardwareField = hardwareBuilder.withProperty(hardwareTag.build()).build();
    FieldDescriptor.Builder manufacturerBuilder = FieldDescriptor.builder("manufacturer");
    AtProtobuf manufacturerTag = new AtProtobuf();
    manufacturerTag.tag(6);
    manufacturerField = manufacturerBuilder.withProperty(manufacturerTag.build()).build();
    FieldDescriptor.Builder modelBuilder = FieldDescriptor.builder("model");
    AtProtobuf modelTag = new AtProtobuf();
    modelTag.tag(7);
    modelField = modelBuilder.withProperty(modelTag.build()).build();
    FieldDescriptor.Builder productBuilder = FieldDescriptor.builder("product");
    AtProtobuf productTag = new AtProtobuf();
    productTag.tag(8);
    productField = productBuilder.withProperty(productTag.build()).build();
    FieldDescriptor.Builder socBuilder = FieldDescriptor.builder("soc");
    AtProtobuf socTag = new AtProtobuf();
    socTag.tag(9);
    socField = socBuilder.withProperty(socTag.build()).build();
    FieldDescriptor.Builder socMetaBuildIdBuilder = FieldDescriptor.builder("socMetaBuildId");
    AtProtobuf socMetaBuildIdTag = new AtProtobuf();
    socMetaBuildIdTag.tag(10);
    socMetaBuildIdField = socMetaBuildIdBuilder.withProperty(socMetaBuildIdTag.build()).build();
    FieldDescriptor.Builder fingerprintBuilder = FieldDescriptor.builder("fingerprint");
    AtProtobuf fingerprintTag = new AtProtobuf();
    fingerprintTag.tag(11);
    fingerprintField = fingerprintBuilder.withProperty(fingerprintTag.build()).build();
  }

  /**
   * Private so that INSTANCE stays the only instance.
   */
  private DeviceInfoSchema() {}

  @Override
  public final void encode(Object obj, Object objectEncoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
    // Always fails with a NullPointerException.
    throw null;
  }
}
