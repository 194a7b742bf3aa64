/*
 * Describes a twelve-field device-event record for the Firebase protobuf encoders. A static
 * initializer builds one field descriptor per field, each pairing a field name with a protobuf tag
 * from 1 to 12, and one shared INSTANCE serves as the ObjectEncoder. Because the class implements
 * the raw ObjectEncoder type, encode receives both the value and the encoder context as Object. It
 * passes the value to UncreatedTypeCast.check and casts the context, but writes none of the
 * descriptors.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DeviceEventEncoder implements ObjectEncoder {
  /**
   * Static fields initialise in textual order, so this instance exists before the descriptors
   * below are set; that is harmless only while the constructor reads none of them.
   */
  static final DeviceEventEncoder INSTANCE = new DeviceEventEncoder();

  /**
   * Set once in the static block and shared by every use of INSTANCE; in protobuf output the tag,
   * not the name, identifies a field, so changing a tag breaks any decoder that expects the
   * current numbers.
   */
  private static final FieldDescriptor deviceInfoField;
  private static final FieldDescriptor nnapiInfoField;
  private static final FieldDescriptor gpuInfoField;
  private static final FieldDescriptor pipelineIdentifierField;
  private static final FieldDescriptor acceptedConfigurationsField;
  private static final FieldDescriptor actionField;
  private static final FieldDescriptor statusField;
  private static final FieldDescriptor customErrorsField;
  private static final FieldDescriptor benchmarkStatusField;
  private static final FieldDescriptor validationTestResultField;
  private static final FieldDescriptor timestampUsField;
  private static final FieldDescriptor elapsedUsField;

  static {
    // Each descriptor follows the same four steps: start a builder with the field name, give a
    // fresh AtProtobuf its tag, build that annotation and attach it with withProperty, then build
    // the descriptor.
    FieldDescriptor.Builder deviceInfoBuilder = FieldDescriptor.builder("deviceInfo");
    AtProtobuf deviceInfoTagBuilder = new AtProtobuf();
    deviceInfoTagBuilder.tag(1);
    deviceInfoField = deviceInfoBuilder.withProperty(deviceInfoTagBuilder.build()).build();
    FieldDescriptor.Builder nnapiInfoBuilder = FieldDescriptor.builder("nnapiInfo");
    AtProtobuf nnapiInfoTagBuilder = new AtProtobuf();
    nnapiInfoTagBuilder.tag(2);
    nnapiInfoField = nnapiInfoBuilder.withProperty(nnapiInfoTagBuilder.build()).build();
    FieldDescriptor.Builder gpuInfoBuilder = FieldDescriptor.builder("gpuInfo");
    AtProtobuf gpuInfoTagBuilder = new AtProtobuf();
    gpuInfoTagBuilder.tag(3);
    gpuInfoField = gpuInfoBuilder.withProperty(gpuInfoTagBuilder.build()).build();
    FieldDescriptor.Builder pipelineIdentifierBuilder = FieldDescriptor.builder("pipelineIdentifier");
    AtProtobuf pipelineIdentifierTagBuilder = new AtProtobuf();
    pipelineIdentifierTagBuilder.tag(4);
    pipelineIdentifierField = pipelineIdentifierBuilder.withProperty(pipelineIdentifierTagBuilder.build()).build();
    FieldDescriptor.Builder acceptedConfigurationsBuilder = FieldDescriptor.builder("acceptedConfigurations");
    AtProtobuf acceptedConfigurationsTagBuilder = new AtProtobuf();
    acceptedConfigurationsTagBuilder.tag(5);
    acceptedConfigurationsField = acceptedConfigurationsBuilder.withProperty(acceptedConfigurationsTagBuilder.build()).build();
    FieldDescriptor.Builder actionBuilder = FieldDescriptor.builder("action");
    AtProtobuf actionTagBuilder = new AtProtobuf();
    actionTagBuilder.tag(6);
    actionField = actionBuilder.withProperty(actionTagBuilder.build()).build();
    FieldDescriptor.Builder statusBuilder = FieldDescriptor.builder("status");
    AtProtobuf statusTagBuilder = new AtProtobuf();
    statusTagBuilder.tag(7);
    statusField = statusBuilder.withProperty(statusTagBuilder.build()).build();
    FieldDescriptor.Builder customErrorsBuilder = FieldDescriptor.builder("customErrors");
    AtProtobuf customErrorsTagBuilder = new AtProtobuf();
    customErrorsTagBuilder.tag(8);
    customErrorsField = customErrorsBuilder.withProperty(customErrorsTagBuilder.build()).build();
    FieldDescriptor.Builder benchmarkStatusBuilder = FieldDescriptor.builder("benchmarkStatus");
    AtProtobuf benchmarkStatusTagBuilder = new AtProtobuf();
    benchmarkStatusTagBuilder.tag(9);
    benchmarkStatusField = benchmarkStatusBuilder.withProperty(benchmarkStatusTagBuilder.build()).build();
    FieldDescriptor.Builder validationTestResultBuilder = FieldDescriptor.builder("validationTestResult");
    AtProtobuf validationTestResultTagBuilder = new AtProtobuf();
    validationTestResultTagBuilder.tag(10);
    validationTestResultField = validationTestResultBuilder.withProperty(validationTestResultTagBuilder.build()).build();
    FieldDescriptor.Builder timestampUsBuilder = FieldDescriptor.builder("timestampUs");
    AtProtobuf timestampUsTagBuilder = new AtProtobuf();
    timestampUsTagBuilder.tag(11);
    timestampUsField = timestampUsBuilder.withProperty(timestampUsTagBuilder.build()).build();
    FieldDescriptor.Builder elapsedUsBuilder = FieldDescriptor.builder("elapsedUs");
    AtProtobuf elapsedUsTagBuilder = new AtProtobuf();
    elapsedUsTagBuilder.tag(12);
    // elapsedUs takes tag 12, the highest here, so a new field needs a tag not yet used, for
    // example 13.
    elapsedUsField = elapsedUsBuilder.withProperty(elapsedUsTagBuilder.build()).build();
  }

  /**
   * Private so that INSTANCE remains the only instance.
   */
  private DeviceEventEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    // The first parameter is the object being encoded; it goes to UncreatedTypeCast.check instead
    // of being cast to a model type.
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // The second parameter must be the encoder context; any other object makes this cast throw
    // ClassCastException.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    // No fields are written; encoding always throws.
    throw null;
  }
}
