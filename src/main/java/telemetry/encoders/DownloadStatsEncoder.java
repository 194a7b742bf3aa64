/*
 * Gathers protobuf field metadata for a download statistics record, with options, status and error
 * fields and two duration measures. Each field is fixed to a tag in the static block, which runs
 * when the class first initializes. The encode method checks the object with
 * UncreatedTypeCast.check and casts the context to ObjectEncoderContext before it throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder with seven descriptors tagged 1 to 7; the rough and exact durations are separate fields
 * with tags 2 and 4.
 */
final class DownloadStatsEncoder implements ObjectEncoder {
  static final DownloadStatsEncoder INSTANCE = new DownloadStatsEncoder();
  private static final FieldDescriptor optionsDescriptor;
  /**
   * Values are matched by tag on the wire, so swapping tags 2 and 4 would make readers of existing
   * data take each duration for the other.
   */
  private static final FieldDescriptor roughDownloadDurationMsDescriptor;
  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor exactDownloadDurationMsDescriptor;
  private static final FieldDescriptor downloadStatusDescriptor;
  private static final FieldDescriptor downloadFailureStatusDescriptor;
  private static final FieldDescriptor mddDownloadErrorCodesDescriptor;

  private DownloadStatsEncoder() {
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    // Always fails with a NullPointerException.
    throw null;
  }

  static {
    FieldDescriptor.Builder builder = FieldDescriptor.builder("options");
    AtProtobuf tagBuilder = new AtProtobuf();
    tagBuilder.tag(1);
    optionsDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("roughDownloadDurationMs");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(2);
    roughDownloadDurationMsDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("errorCode");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(3);
    errorCodeDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("exactDownloadDurationMs");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(4);
    exactDownloadDurationMsDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("downloadStatus");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(5);
    downloadStatusDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("downloadFailureStatus");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(6);
    downloadFailureStatusDescriptor = builder.withProperty(tagBuilder.build()).build();
    builder = FieldDescriptor.builder("mddDownloadErrorCodes");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(7);
    // Tag 7 is the highest used here, so an added field needs an unused number such as 8. Tags up
    // to 15 keep a one-byte key, since (15 << 3) | 7 = 127.
    mddDownloadErrorCodesDescriptor = builder.withProperty(tagBuilder.build()).build();
  }
}
