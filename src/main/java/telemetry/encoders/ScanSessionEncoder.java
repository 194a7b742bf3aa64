/*
 * Describes a scan-session record of seven fields for protobuf encoding and shares it through one
 * INSTANCE behind a private constructor. The static block builds every descriptor once, on first
 * class initialization, each from a builder named for the field plus an AtProtobuf property
 * carrying its tag. The descriptors are static final constants, so the layout cannot change after
 * the class loads.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for a seven-field record with tags 1 to 7. The tags follow the declaration order of the
 * descriptors.
 */
final class ScanSessionEncoder implements ObjectEncoder {
  /**
   * Static initializers run top to bottom, so this instance is built before the descriptors are
   * assigned; the constructor reads none of them.
   */
  static final ScanSessionEncoder INSTANCE = new ScanSessionEncoder();
  private static final FieldDescriptor optionsDescriptor;
  private static final FieldDescriptor sessionIdDescriptor;
  private static final FieldDescriptor sessionDurationMsDescriptor;
  private static final FieldDescriptor callerAppIdDescriptor;
  private static final FieldDescriptor numRetakesDescriptor;
  private static final FieldDescriptor pagesDescriptor;
  private static final FieldDescriptor isSessionCanceledDescriptor;

  static {
    // "options" is tag 1 here and in OptionsErrorEncoder, but tag 2 in OptionsErrorCodeEncoder and
    // InferenceCommonLogEventEncoder; each number has meaning only inside its own message.
    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    AtProtobuf optionsTag = new AtProtobuf();
    optionsTag.tag(1);
    optionsDescriptor = optionsBuilder.withProperty(optionsTag.build()).build();
    FieldDescriptor.Builder sessionIdBuilder = FieldDescriptor.builder("sessionId");
    AtProtobuf sessionIdTag = new AtProtobuf();
    sessionIdTag.tag(2);
    sessionIdDescriptor = sessionIdBuilder.withProperty(sessionIdTag.build()).build();
    FieldDescriptor.Builder sessionDurationMsBuilder = FieldDescriptor.builder("sessionDurationMs");
    AtProtobuf sessionDurationMsTag = new AtProtobuf();
    sessionDurationMsTag.tag(3);
    sessionDurationMsDescriptor = sessionDurationMsBuilder.withProperty(sessionDurationMsTag.build()).build();
    FieldDescriptor.Builder callerAppIdBuilder = FieldDescriptor.builder("callerAppId");
    AtProtobuf callerAppIdTag = new AtProtobuf();
    callerAppIdTag.tag(4);
    callerAppIdDescriptor = callerAppIdBuilder.withProperty(callerAppIdTag.build()).build();
    FieldDescriptor.Builder numRetakesBuilder = FieldDescriptor.builder("numRetakes");
    AtProtobuf numRetakesTag = new AtProtobuf();
    numRetakesTag.tag(5);
    numRetakesDescriptor = numRetakesBuilder.withProperty(numRetakesTag.build()).build();
    FieldDescriptor.Builder pagesBuilder = FieldDescriptor.builder("pages");
    AtProtobuf pagesTag = new AtProtobuf();
    pagesTag.tag(6);
    pagesDescriptor = pagesBuilder.withProperty(pagesTag.build()).build();
    // With tags 1 to 7 in use, a field added later would take 8; reusing an earlier number would
    // place two fields under one protobuf field number.
    FieldDescriptor.Builder isSessionCanceledBuilder = FieldDescriptor.builder("isSessionCanceled");
    AtProtobuf isSessionCanceledTag = new AtProtobuf();
    isSessionCanceledTag.tag(7);
    isSessionCanceledDescriptor = isSessionCanceledBuilder.withProperty(isSessionCanceledTag.build()).build();
  }

  private ScanSessionEncoder() {
  }

  @Override
  public final void encode(Object value, Object encoderContext) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
    throw null;
  }
}
