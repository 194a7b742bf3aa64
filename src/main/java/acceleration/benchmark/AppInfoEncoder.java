/*
 * Encodes a ModelOptions object as a protobuf message of fourteen numbered fields using the
 * Firebase encoders API. Each descriptor pairs a field label with a protobuf tag. On each call,
 * encode casts its two arguments and adds every descriptor to the context in ascending tag order,
 * with one ModelOptions getter or a null behind each. The descriptors are static and immutable,
 * and the single instance holds no per-call state, so one object serves every call.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;

final class AppInfoEncoder implements ObjectEncoder {

  /**
   * This is the only instance, because the constructor is private, and encode reads only the
   * static descriptors and its own arguments.
   */
  static final AppInfoEncoder INSTANCE = new AppInfoEncoder();

  /**
   * The label is the field's name and the AtProtobuf tag is its protobuf field number. Only the
   * number identifies the field in binary output, so changing a tag breaks readers of earlier
   * output, while changing a label does not affect the protobuf bytes.
   */
  private static final FieldDescriptor appIdDescriptor = FieldDescriptor.builder("appId")
      .withProperty(AtProtobuf.builder().tag(1).build()).build();

  private static final FieldDescriptor appVersionDescriptor = FieldDescriptor.builder("appVersion")
      .withProperty(AtProtobuf.builder().tag(2).build()).build();

  private static final FieldDescriptor firebaseProjectIdDescriptor =
      FieldDescriptor.builder("firebaseProjectId")
          .withProperty(AtProtobuf.builder().tag(3).build()).build();

  private static final FieldDescriptor mlSdkVersionDescriptor =
      FieldDescriptor.builder("mlSdkVersion")
          .withProperty(AtProtobuf.builder().tag(4).build()).build();

  private static final FieldDescriptor tfliteSchemaVersionDescriptor =
      FieldDescriptor.builder("tfliteSchemaVersion")
          .withProperty(AtProtobuf.builder().tag(5).build()).build();

  private static final FieldDescriptor gcmSenderIdDescriptor =
      FieldDescriptor.builder("gcmSenderId").withProperty(AtProtobuf.builder().tag(6).build())
          .build();

  private static final FieldDescriptor apiKeyDescriptor = FieldDescriptor.builder("apiKey")
      .withProperty(AtProtobuf.builder().tag(7).build()).build();

  private static final FieldDescriptor languagesDescriptor = FieldDescriptor.builder("languages")
      .withProperty(AtProtobuf.builder().tag(8).build()).build();

  private static final FieldDescriptor mlSdkInstanceIdDescriptor =
      FieldDescriptor.builder("mlSdkInstanceId")
          .withProperty(AtProtobuf.builder().tag(9).build()).build();

  private static final FieldDescriptor isClearcutClientDescriptor =
      FieldDescriptor.builder("isClearcutClient")
          .withProperty(AtProtobuf.builder().tag(10).build()).build();

  private static final FieldDescriptor isStandaloneMlkitDescriptor =
      FieldDescriptor.builder("isStandaloneMlkit")
          .withProperty(AtProtobuf.builder().tag(11).build()).build();

  private static final FieldDescriptor isJsonLoggingDescriptor =
      FieldDescriptor.builder("isJsonLogging")
          .withProperty(AtProtobuf.builder().tag(12).build()).build();

  private static final FieldDescriptor buildLevelDescriptor = FieldDescriptor.builder("buildLevel")
      .withProperty(AtProtobuf.builder().tag(13).build()).build();

  /**
   * Tag 14 is the highest here. Tags up to 15 keep the protobuf key to one byte: (14 << 3) |
   * wireType is at most 119, below the one-byte varint limit of 128, while tag 16 would need two
   * bytes.
   */
  private static final FieldDescriptor optionalModuleVersionDescriptor =
      FieldDescriptor.builder("optionalModuleVersion")
          .withProperty(AtProtobuf.builder().tag(14).build()).build();

  private AppInfoEncoder() {
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    // Any argument that is not a ModelOptions raises ClassCastException. A null passes the cast
    // but fails at the first getter call.
    ModelOptions modelOptions = (ModelOptions) obj;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    // The labels do not match the getters. The field labelled appId carries the file name, and
    // appVersion carries the model hash. Only the tag number ties each value to its slot in the
    // message.
    objectEncoderContext.add(appIdDescriptor, modelOptions.getFileName());
    objectEncoderContext.add(appVersionDescriptor, modelOptions.getModelHash());
    // Null is passed for tags 3, 6 and 7, so ModelOptions supplies no value for these fields.
    objectEncoderContext.add(firebaseProjectIdDescriptor, null);
    objectEncoderContext.add(mlSdkVersionDescriptor, modelOptions.getPackageName());
    objectEncoderContext.add(tfliteSchemaVersionDescriptor, modelOptions.getAppVersion());
    objectEncoderContext.add(gcmSenderIdDescriptor, null);
    objectEncoderContext.add(apiKeyDescriptor, null);
    objectEncoderContext.add(languagesDescriptor, modelOptions.getFrameType());
    objectEncoderContext.add(mlSdkInstanceIdDescriptor, modelOptions.getImagePath());
    // Tags 10 to 14 take the GPU, cache and debug flags, then the label limit and the threshold,
    // in that order.
    objectEncoderContext.add(isClearcutClientDescriptor, modelOptions.getUseGpu());
    objectEncoderContext.add(isStandaloneMlkitDescriptor, modelOptions.getEnableCache());
    objectEncoderContext.add(isJsonLoggingDescriptor, modelOptions.getDebugMode());
    objectEncoderContext.add(buildLevelDescriptor, modelOptions.getMaxLabels());
    // If any add throws IOException, it propagates out of encode at once, and the fields after it
    // are not added.
    objectEncoderContext.add(optionalModuleVersionDescriptor, modelOptions.getThreshold());
  }
}
