/*
 * Builds protobuf metadata for a four-field record, tagged 1 to 4, with fields named for model
 * info, two sets of download conditions and an update flag. It shares one encoder through
 * INSTANCE. The encode method checks the object with UncreatedTypeCast.check and casts the context
 * to ObjectEncoderContext before it throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelInfoEncoder implements ObjectEncoder {
  static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();
  private static final FieldDescriptor modelInfoDescriptor;
  private static final FieldDescriptor initialDownloadConditionsDescriptor;
  private static final FieldDescriptor updateDownloadConditionsDescriptor;
  private static final FieldDescriptor isModelUpdateEnabledDescriptor;

  private ModelInfoEncoder() {
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    // Always fails with a NullPointerException.
    throw null;
  }

  static {
    FieldDescriptor.Builder builder = FieldDescriptor.builder("modelInfo");
    AtProtobuf tagBuilder = new AtProtobuf();
    tagBuilder.tag(1);
    modelInfoDescriptor = builder.withProperty(tagBuilder.build()).build();
    // Initial and update conditions are distinct fields with tags 2 and 3. Since protobuf matches
    // values by tag, the two can be told apart even when their contents are equal.
    builder = FieldDescriptor.builder("initialDownloadConditions");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(2);
    initialDownloadConditionsDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("updateDownloadConditions");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(3);
    updateDownloadConditionsDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("isModelUpdateEnabled");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(4);
    isModelUpdateEnabledDescriptor = builder.withProperty(tagBuilder.build()).build();
  }
}
